package com.mivolia.sbg.morningnews.view;

import static org.junit.Assert.assertEquals;

import android.app.*;
import android.widget.EditText;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.dao.AlarmDao_;
import com.mivolia.sbg.morningnews.model.Alarm;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AlarmListViewItemTest {

    private final Activity mActivity = Robolectric.setupActivity(Activity.class);
    private final AlarmListViewItem mRow = AlarmListViewItem_.build(mActivity);

    private void check(String expected) {
        Alarm saved = AlarmDao_.getInstance_(mActivity).getAll().get(0);
        assertEquals(expected, saved.label + saved.hour + saved.enabled + saved.vibrate + saved.days
                + mRow.mTimeTextView.getText() + mRow.mMeridianTextView.getText() + mRow.mLabelTextView.getText()
                + mRow.mRepeatSummaryTextView.getText() + mRow.mRingtoneButton.getText());
    }

    @Test
    public void showsEditsAndDeletesAnAlarm() {
        Alarm alarm = new Alarm();
        alarm.hour = 19;
        alarm.days = 2;
        AlarmDao_.getInstance_(mActivity).save(alarm);
        mActivity.setContentView(mRow);
        mRow.bind(alarm);
        check("null19falsefalse27:00PMMonDefault");
        mRow.mTimeTextView.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestDialog();
        picker.updateTime(6, 5);
        picker.onClick(picker, -1);
        check("null6falsefalse26:05AMMonDefault");
        for (int button = -2; button < 0; button++) {
            mRow.mLabelTextView.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) ((ShadowAlertDialog) Shadow.extract(dialog)).getView()).setText("Run" + button);
            dialog.getButton(button).performClick();
        }
        ShadowLooper.idleMainLooper();
        check("Run-16falsefalse26:05AMRun-1MonDefault");
        mRow.mRepeatCheckBox.performClick();
        mRow.mAlarmToggle.performClick();
        check("Run-16truefalse06:05AMRun-1Default");
        mRow.mVibrateCheckbox.performClick();
        check("Run-16truetrue06:05AMRun-1Default");
        mRow.mRepeatCheckBox.performClick();
        mRow.mDetailToggle.performClick();
        mRow.mRepeatContainer.getChildAt(5).performClick();
        check("Run-16truetrue326:05AMRun-1FriDefault");
        assertEquals(0, mRow.mRepeatContainer.getVisibility() + mRow.mDetailContainer.getVisibility());
        mRow.mRingtoneButton.performClick();
        assertEquals(1, ((ShadowActivity) Shadow.extract(mActivity)).getNextStartedActivityForResult().requestCode);
        mRow.findViewById(R.id.alarm_delete_button).performClick();
        assertEquals("null[]", mRow.getParent() + "" + AlarmDao_.getInstance_(mActivity).getAll());
    }
}
