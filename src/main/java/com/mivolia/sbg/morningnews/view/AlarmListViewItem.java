/*
 * One alarm row. bind copies an Alarm into the views, and each handler changes the bound Alarm,
 * saves it through AlarmDao, then rebinds. The seven day boxes are created once in
 * onFinishInflate, and bind depends on them being there. A ringtone choice comes back through the
 * hosting activity's onActivityResult, not here.
 */
package com.mivolia.sbg.morningnews.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean;
import com.mivolia.sbg.morningnews.dao.AlarmDao;
import com.mivolia.sbg.morningnews.model.Alarm;

public class AlarmListViewItem extends TableLayout {

    AlarmDao mAlarmDao;
    AlarmTimePickerBean mAlarmTimePickerBean;
    TextView mTimeTextView;
    View mDetailToggle;
    View mDetailContainer;
    ViewGroup mRepeatContainer;
    TextView mLabelTextView;
    CompoundButton mAlarmToggle;
    TextView mMeridianTextView;
    ImageView mExpandContractView;
    TextView mRepeatSummaryTextView;
    CheckBox mVibrateCheckbox;
    CheckBox mRepeatCheckBox;
    Button mRingtoneButton;
    Alarm mAlarm;

    public AlarmListViewItem(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Box i stands for bit 1 << i. For i = 5, day is 32 and the label is substring(15, 18),
        // "Fri".
        for (int i = 0; i < 7; i++) {
            int day = 1 << i;
            CheckBox dayBox = new CheckBox(getContext());
            dayBox.setText("SunMonTueWedThuFriSat".substring(3 * i, 3 * i + 3));
            dayBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Sets or clears this day's bit. Ticking Fri on days = 0 gives 32, and unticking
                // it gives 0 again.
                mAlarm.days = isChecked ? mAlarm.days | day : mAlarm.days & ~day;
                // The rebind calls setChecked on every box. Only a real state change fires this
                // listener, and the value it writes matches days already, so the repeat does not
                // change the mask.
                save();
            });
            mRepeatContainer.addView(dayBox);
        }
        mDetailToggle.setOnClickListener(view -> {
            mDetailContainer.setVisibility(mDetailContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
            // Turns the arrow between 0 and 180 degrees on each tap, starting from 0.
            mExpandContractView.setRotation(180 - mExpandContractView.getRotation());
        });
    }

    public void bind(Alarm alarm) {
        mAlarm = alarm;
        // Converts to 12-hour time: hour 0 gives (11 % 12) + 1 = 12, and hour 19 gives (30 % 12) +
        // 1 = 7, so 19:05 shows as "7:05".
        mTimeTextView.setText(String.format("%d:%02d", (alarm.hour + 11) % 12 + 1, alarm.minute));
        mMeridianTextView.setText(alarm.hour < 12 ? "AM" : "PM");
        mLabelTextView.setText(alarm.label);
        mAlarmToggle.setChecked(alarm.enabled);
        mVibrateCheckbox.setChecked(alarm.vibrate);
        // Any set day bit counts as repeating.
        mRepeatCheckBox.setChecked(alarm.days != 0);
        String summary = "";
        for (int i = 0; i < 7; i++) {
            CheckBox dayBox = (CheckBox) mRepeatContainer.getChildAt(i);
            dayBox.setChecked((alarm.days & 1 << i) != 0);
            // Builds the names of the ticked days, so days = 32 gives "Fri" after the trim.
            summary += dayBox.isChecked() ? dayBox.getText() + " " : "";
        }
        mRepeatSummaryTextView.setText(summary.trim());
        // Shows the stored ringtone URI string as-is, or "Default" when none is set.
        mRingtoneButton.setText(alarm.ringtone == null ? "Default" : alarm.ringtone);
    }

    private void save() {
        mAlarmDao.save(mAlarm);
        // Rebinding refreshes the derived text, such as the 12-hour time and the day summary,
        // after every change.
        bind(mAlarm);
    }

    void onLabelClicked() {
        EditText labelEdit = new EditText(getContext());
        labelEdit.setText(mAlarm.label);
        new AlertDialog.Builder(getContext()).setView(labelEdit).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    mAlarm.label = labelEdit.getText().toString();
                    save();
                }).show();
    }

    void onTimeClicked() {
        // The picker reports hour 0–23, which is stored directly.
        mAlarmTimePickerBean.show(mAlarm, (view, hourOfDay, minute) -> {
            mAlarm.hour = hourOfDay;
            mAlarm.minute = minute;
            save();
        });
    }

    void onRingtoneClicked() {
        ((Activity) getContext()).startActivityForResult(new Intent(RingtoneManager.ACTION_RINGTONE_PICKER), (int) mAlarm.id);
    }

    void onDeleteClicked() {
        // Removes just this row instead of rebuilding the list.
        mAlarmDao.delete(mAlarm);
        ((ViewGroup) getParent()).removeView(this);
    }

    void onVibrateChanged(CompoundButton buttonView, boolean isChecked) {
        mAlarm.vibrate = isChecked;
        save();
    }

    void onEnabledChanged(CompoundButton buttonView, boolean isChecked) {
        mAlarm.enabled = isChecked;
        save();
    }

    void onRepeatChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking clears every day and saves. Checking only shows the boxes; days stays 0 until
        // a box is ticked.
        mRepeatContainer.setVisibility(isChecked ? VISIBLE : GONE);
        if (!isChecked) {
            mAlarm.days = 0;
            save();
        }
    }

}
