/*
 * Opens a time picker preset to an alarm's hour and minute, using the device's 12/24-hour setting,
 * and hands the chosen time to the caller's listener.
 */
package com.mivolia.sbg.morningnews.bean;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import com.mivolia.sbg.morningnews.model.Alarm;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class AlarmTimePickerBean {

    @RootContext
    Context mContext;

    public void show(Alarm alarm, TimePickerDialog.OnTimeSetListener listener) {
        // The caller's listener receives hourOfDay in 0–23 whatever the display mode.
        new TimePickerDialog(mContext, listener, alarm.hour, alarm.minute, DateFormat.is24HourFormat(mContext)).show();
    }

}
