/*
 * Mutable record of one alarm row; its fields match AlarmDao's columns in order.
 */
package com.mivolia.sbg.morningnews.model;

public class Alarm {

    public long id;
    public int hour;
    public int minute;
    public String label;
    public boolean enabled;
    public boolean vibrate;
    /**
     * Bit mask of repeat days: bit i is set for day i, counting from Sunday.
     */
    public int days;
    public String ringtone;

}
