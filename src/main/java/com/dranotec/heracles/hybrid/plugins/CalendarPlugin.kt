/*
 * Lets applets add and remove device calendar events and check calendar write access. Add and
 * remove each parse the JSON params into a CalendarModel, then launch a permission activity for
 * WRITE_CALENDAR through AppletsManager under the applet's id. The calendar work and the JS reply
 * happen in that activity's onGranted or onDenied callback. Failures carry a numeric "type": -1
 * means permission was denied, and other values mark parse or provider errors.
 * addEventWriteCalendar inserts the event and its reminders through the calendar content provider.
 */
package com.dranotec.heracles.hybrid.plugins

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.dranotec.heracles.hybrid.HeraclesHybridManager
import com.dranotec.heracles.hybrid.HeraclesHybridUtils
import com.dranotec.heracles.hybrid.activitys.HeraclesPermissionActivity
import com.dranotec.heracles.hybrid.applets.AppletsManager
import com.dranotec.heracles.hybrid.base.BaseHybridPlugin
import com.dranotec.heracles.hybrid.base.HybridMethodParam
import com.dranotec.heracles.hybrid.base.HybridPluginMethod
import com.dranotec.heracles.hybrid.plugins.model.CalendarModel

/**
 * 日历插件
 */
class CalendarPlugin(hybridPluginType: String) : BaseHybridPlugin(hybridPluginType) {

    override fun name(): String = "calendar"

    @HybridPluginMethod
    fun addCalendarEvent(method: HybridMethodParam) {
        // Params that cannot be parsed fail at once, with no type field and no permission prompt.
        val calendarModel = HeraclesHybridUtils.parseJson(method.params, CalendarModel::class.java)
        if (calendarModel == null) {
            callbackFailed(method.jsCallback)
            return
        }
        val context = HeraclesHybridManager.getInstance().getContext()
        val intent = HeraclesPermissionActivity.requestPermissionIntent(
            context,
            object : HeraclesPermissionActivity.PermissionCallback {
                override fun onDenied() {
                    callbackFailed(method.jsCallback, hashMapOf("type" to -1))
                }

                override fun onGranted() {
                    // This runs only after permission is granted; type 1 means the provider
                    // returned no event URI.
                    val eventId = addEventWriteCalendar(context, method.id, calendarModel)
                    if (eventId == null) {
                        callbackFailed(method.jsCallback, hashMapOf("type" to 1))
                    } else {
                        callbackSucceed(method.jsCallback, hashMapOf("eventId" to eventId))
                    }
                }
            },
            Manifest.permission.WRITE_CALENDAR
        )
        AppletsManager.startActivityForAppletTask(method.id, intent)
    }

    @HybridPluginMethod
    fun removeCalendarEvent(method: HybridMethodParam) {
        val calendar = HeraclesHybridUtils.parseJson(method.params, CalendarModel::class.java)
        // type 0 marks a missing model or eventId, and the delete is never attempted.
        if (calendar == null || TextUtils.isEmpty(calendar.eventId)) {
            callbackFailed(method.jsCallback, hashMapOf("type" to 0))
            return
        }
        val context = HeraclesHybridManager.getInstance().getContext()
        val intent = HeraclesPermissionActivity.requestPermissionIntent(
            context,
            object : HeraclesPermissionActivity.PermissionCallback {
                override fun onDenied() {
                    callbackFailed(method.jsCallback, hashMapOf("type" to -1))
                }

                override fun onGranted() {
                    try {
                        // toLong throws for a non-numeric eventId; the catch below turns that,
                        // like any provider error, into type 2.
                        val uri =
                            ContentUris.withAppendedId(
                                CalendarContract.Events.CONTENT_URI,
                                calendar.eventId.toLong()
                            )
                        val rows = context.contentResolver.delete(uri, null, null)
                        // Zero deleted rows, as for an id that was already removed, gives type 1
                        // rather than success.
                        if (rows > 0) {
                            callbackSucceed(method.jsCallback)
                        } else {
                            callbackFailed(
                                method.jsCallback, hashMapOf("type" to 1))
                        }
                    } catch (e: Exception) {
                        callbackFailed(method.jsCallback, hashMapOf("type" to 2))
                    }
                }
            }, Manifest.permission.WRITE_CALENDAR
        )
        AppletsManager.startActivityForAppletTask(method.id, intent)
    }

    /**
     * 插入事件 写入日历
     * @param context Context
     * @param packageId String
     * @param calendar CalendarModel
     * @return 事件id，插入失败时为 null
     */
    fun addEventWriteCalendar(
        context: Context,
        packageId: String,
        calendar: CalendarModel
    ): Long? {
        val contentResolver = context.contentResolver
        val values = ContentValues()
        // The event goes into the calendar with id 1, and its time zone is pinned to Asia/Shanghai
        // whatever the device zone is; the description comes from resolveText with the applet's
        // id.
        values.put(CalendarContract.Events.CALENDAR_ID, 1)
        values.put(CalendarContract.Events.TITLE, calendar.title)
        values.put(CalendarContract.Events.DTSTART, calendar.startTime)
        values.put(CalendarContract.Events.DTEND, calendar.endTime)
        values.put(CalendarContract.Events.EVENT_LOCATION, calendar.location)
        values.put(CalendarContract.Events.DESCRIPTION, calendar.resolveText(packageId))
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
        val eventUri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        // The new event's id is the last segment of the returned URI, for example 42 from
        // .../events/42; a null URI makes the method return null before any reminder is written.
        val eventId = eventUri?.lastPathSegment?.toLong() ?: return null
        calendar.reminderTimes?.forEach { reminderMillis ->
            val reminderValues = ContentValues()
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId)
            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            // Reminder times arrive in milliseconds and are stored as whole minutes: 900000
            // becomes 15, and 90000 becomes 1 after integer division.
            reminderValues.put(CalendarContract.Reminders.MINUTES, reminderMillis / (60 * 1000))
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
        }
        return eventId
    }

    /**
     * 检查当前是否有授权
     * @param method HybridMethodParam
     */
    @HybridPluginMethod
    fun checkAuth(method: HybridMethodParam) {
        // This only reports the current grant state; unlike the other methods, it never prompts
        // the user and always replies with success.
        val context = HeraclesHybridManager.getInstance().getContext()
        val isAuth = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED
        callbackSucceed(method.jsCallback, hashMapOf("isAuth" to isAuth))
    }

}
