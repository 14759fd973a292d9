/*
 * Robolectric tests that drive MainActivity_ through its views. One adds an alarm and edits each
 * field, restarting the activity between steps so every value has to come back from the database,
 * then deletes the alarm. The other checks the empty-place error and the failure text shown for
 * weather.
 */
package com.mivolia.sbg.morningnews;

import static com.mivolia.sbg.morningnews.R.id.*;
import static org.junit.Assert.assertEquals;

import android.app.*;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each start builds a new activity over the same database, so rows saved before a restart
     * reappear.
     */
    private MainActivity mActivity = start();

    private MainActivity start() {
        return Robolectric.setupActivity(MainActivity_.class);
    }

    private View view(int id) {
        return mActivity.findViewById(id);
    }

    @Test
    public void addsEditsKeepsAndDeletesAnAlarm() {
        view(add_button).performClick();
        view(alarm_label_textview).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ShadowAlertDialog) Shadow.extract(dialog)).getView()).setText("Run");
        // -1 is the dialog's positive button, which saves the label.
        dialog.getButton(-1).performClick();
        // Runs pending main-looper work so the dialog's effects finish before the next step.
        ShadowLooper.idleMainLooper();
        // Each pass restarts the activity and clicks one control. When id is 5, the next line
        // clicks child 5 of the repeat container instead: the Fri box, bit 32.
        for (int id : new int[] {alarm_toggle, alarm_vibrate_checkbox, 5, alarm_ringtone_button}) {
            mActivity = start();
            (id == 5 ? ((ViewGroup) view(alarm_repeat_container)).getChildAt(5) : view(id)).performClick();
        }
        ShadowActivity shadow = Shadow.extract(mActivity);
        // Replies to the picker intent started by the ringtone click with result -1, RESULT_OK.
        // The URI "tone" then shows as the button text.
        shadow.receiveResult(shadow.getNextStartedActivity(), -1,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse("tone")));
        view(alarm_time_textview).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 19:05 and confirms it, which the row shows as "7:05".
        picker.updateTime(19, 5);
        picker.onClick(picker, -1);
        // This restart proves the time, like the earlier edits, was read back from storage.
        mActivity = start();
        view(alarm_detail_toggle).performClick();
        // Expects enabled and vibrate both true, and the repeat container visible once details are
        // opened.
        String shown = mActivity.mAlarmDao.getAll().get(0).enabled + " " + mActivity.mAlarmDao.getAll().get(0).vibrate + " "
                + view(alarm_repeat_container).isShown();
        for (int id : new int[] {alarm_time_textview, alarm_label_textview, alarm_repeat_summary_textview, alarm_ringtone_button}) {
            shown += " " + ((TextView) view(id)).getText();
        }
        view(alarm_delete_button).performClick();
        // Expects the summary "Fri" from bit 32, zero rows after delete, and an empty list printed
        // as "[]".
        assertEquals("true true true 7:05 Run Fri tone 0[]",
                shown + " " + mActivity.mAlarmList.getChildCount() + mActivity.mAlarmDao.getAll());
    }

    @Test
    public void asksWeatherOnlyForAPlaceAndShowsFailures() {
        // Runs background-executor tasks on the calling thread, so fetches finish before the
        // looper is idled.
        BackgroundExecutor.setExecutor(Runnable::run);
        view(weather_button).performClick();
        String shown = mActivity.mPlaceEdit.getError() + " ";
        mActivity.mPlaceEdit.setText("Nowhere");
        // Both fetches here are expected to yield no answer, so each view shows the failure text.
        view(weather_button).performClick();
        // Delivers the producer's UI-thread calls so the text views are updated before the
        // assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("Enter a place Weather unavailable Weather unavailable",
                shown + mActivity.mConditionsTextView.getText() + " " + mActivity.mWeatherTextView.getText());
    }

}
