/*
 * Inserts an event into the system calendar provider and then attaches an alert reminder to it. It
 * returns the new event id, or -1 when the event insert yields no URI; the caller needs calendar
 * write permission.
 */
package com.dranotec.heracles.hybrid.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;

public class CalendarHelper {
    /**
     * Every event goes into the calendar whose row id is 1.
     */
    private static final long CALENDAR_ID = 1; // 日历的ID

    public static long addCalendarEvent(@NonNull Context context, String title, String description, long startMillis, long endMillis, long reminderMillis, String location) {
        ContentResolver contentResolver = context.getContentResolver();

        // 准备事件的相关信息
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, CALENDAR_ID);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, startMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        // 插入事件
        Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values);
        if (uri == null) return -1; // 插入失败

        // 弹出提醒
        long eventID = Long.parseLong(uri.getLastPathSegment());
        ContentValues reminderValues = new ContentValues();
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventID);
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // Milliseconds become whole minutes by integer division, so 900000 gives 15 and 59999
        // gives 0; zero or negative input stores -1, the provider's default reminder time.
        reminderValues.put(CalendarContract.Reminders.MINUTES, reminderMillis > 0 ? (reminderMillis / (60 * 1000)) : -1);
        // The reminder insert result is not checked, so the event id is returned even if no
        // reminder was stored.
        contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);

        return eventID;
    }

}
