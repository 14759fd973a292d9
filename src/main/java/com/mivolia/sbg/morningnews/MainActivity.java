/*
 * Lists the stored alarms as rows, adds new ones, stores a picked ringtone, and asks for weather
 * for the typed place. Alarms travel from AlarmDao into AlarmListViewItem rows. The list is
 * rebuilt from the database after every change made here. Weather answers come back asynchronously
 * through the singleton WeatherProducer, which calls onWeather on this activity.
 */
package com.mivolia.sbg.morningnews;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivolia.sbg.morningnews.dao.AlarmDao;
import com.mivolia.sbg.morningnews.model.Alarm;
import com.mivolia.sbg.morningnews.producer.WeatherProducer;
import com.mivolia.sbg.morningnews.rest.WeatherClient_;
import com.mivolia.sbg.morningnews.view.AlarmListViewItem;
import com.mivolia.sbg.morningnews.view.AlarmListViewItem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import java.util.Objects;

@EActivity(R.layout.activity_main)
public class MainActivity extends Activity implements WeatherProducer.Listener {

    @ViewById(R.id.place_edit)
    TextView mPlaceEdit;
    @ViewById(R.id.conditions_textview)
    TextView mConditionsTextView;
    @ViewById(R.id.weather_textview)
    TextView mWeatherTextView;
    @ViewById(R.id.alarm_list)
    ViewGroup mAlarmList;
    @Bean
    AlarmDao mAlarmDao;
    @Bean
    WeatherProducer mWeatherProducer;

    @AfterViews
    void showAlarms() {
        // The producer is a singleton, so re-registering on every rebuild keeps it pointed at the
        // current activity; the last caller of setListener wins.
        mWeatherProducer.setListener(this);
        // Clearing first is needed because this runs again after each save; without it, rows would
        // be duplicated.
        mAlarmList.removeAllViews();
        for (Alarm alarm : mAlarmDao.getAll()) {
            AlarmListViewItem row = AlarmListViewItem_.build(this);
            row.bind(alarm);
            mAlarmList.addView(row);
        }
    }

    @Click(R.id.add_button)
    void onAddClicked() {
        // A fresh Alarm has id 0, which save turns into a new database row, and hour 0, minute 0,
        // so it shows as 12:00 AM.
        mAlarmDao.save(new Alarm());
        showAlarms();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Alarm alarm : mAlarmDao.getAll()) {
            // The ringtone picker is started with the alarm id as request code, so the matching id
            // picks the alarm to update. Objects.toString stores null when no URI came back, and
            // the row then shows "Default".
            if (alarm.id == requestCode && resultCode == RESULT_OK) {
                alarm.ringtone = Objects.toString(data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI), null);
                mAlarmDao.save(alarm);
                showAlarms();
            }
        }
    }

    @Click(R.id.weather_button)
    void onWeatherClicked() {
        String place = mPlaceEdit.getText().toString();
        if (place.isEmpty()) {
            mPlaceEdit.setError("Enter a place");
            return;
        }
        // Each request reports back separately through the producer, flagged true for conditions
        // and false for weather.
        WeatherClient_ client = WeatherClient_.getInstance_(this);
        client.getCurrentConditions(place);
        client.getWeather(place);
    }

    /**
     * A null answer means the fetch failed. opt yields null for a missing key, and concatenation
     * prints that as "null".
     */
    @Override
    public void onWeather(boolean conditions, JSONObject answer) {
        (conditions ? mConditionsTextView : mWeatherTextView).setText(answer == null ? "Weather unavailable"
                : answer.opt("place") + " " + answer.opt("temperature") + "° " + answer.opt("description"));
    }

}
