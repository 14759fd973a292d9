/*
 * Stores alarms in a one-table SQLite database. getAll reads every row sorted by time into Alarm
 * objects, save inserts or overwrites a row and writes its id back into the object, and delete
 * removes a row by id.
 */
package com.mivolia.sbg.morningnews.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivolia.sbg.morningnews.model.Alarm;

import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class AlarmDao extends SQLiteOpenHelper {

    public AlarmDao(Context context) {
        super(context, "alarms.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only _id is typed. The column order here must match both the positional reads in getAll
        // and the VALUES order in save.
        db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY, hour, minute, label, enabled, vibrate, days, ringtone)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Alarm> getAll() {
        // Null columns select all columns in table order, which the index-based reads below depend
        // on. Rows are ordered by hour, then minute.
        Cursor cursor = getReadableDatabase().query("alarm", null, null, null, null, null, "hour, minute");
        ArrayList<Alarm> alarms = new ArrayList<>();
        while (cursor.moveToNext()) {
            Alarm alarm = new Alarm();
            alarm.id = cursor.getLong(0);
            alarm.hour = cursor.getInt(1);
            alarm.minute = cursor.getInt(2);
            alarm.label = cursor.getString(3);
            // Booleans bound from Java are stored as 1 or 0, so any non-zero value reads as true.
            alarm.enabled = cursor.getInt(4) != 0;
            alarm.vibrate = cursor.getInt(5) != 0;
            alarm.days = cursor.getInt(6);
            alarm.ringtone = cursor.getString(7);
            alarms.add(alarm);
        }
        cursor.close();
        return alarms;
    }

    public void save(Alarm alarm) {
        SQLiteDatabase db = getWritableDatabase();
        // A null id lets SQLite assign a new rowid. An existing id makes REPLACE overwrite that
        // row instead of adding a second one.
        db.execSQL("REPLACE INTO alarm VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {alarm.id == 0 ? null : alarm.id,
                alarm.hour, alarm.minute, alarm.label, alarm.enabled, alarm.vibrate, alarm.days, alarm.ringtone});
        // The rowid of the row just written goes back into the object. A new alarm thus learns its
        // id, and an existing one keeps the same id.
        alarm.id = DatabaseUtils.longForQuery(db, "SELECT last_insert_rowid()", null);
    }

    public void delete(Alarm alarm) {
        // Deleting an id that is not in the table removes nothing.
        getWritableDatabase().delete("alarm", "_id = ?", new String[] {"" + alarm.id});
    }

}
