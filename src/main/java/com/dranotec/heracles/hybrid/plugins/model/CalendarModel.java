/*
 * Holds one calendar event's fields plus the text to show for it, taken from an explicit override
 * or built as a scheme URL from params.
 */
package com.dranotec.heracles.hybrid.plugins.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dranotec.heracles.hybrid.HeraclesHybridManager;

import java.util.List;
import java.util.Map;

public class CalendarModel {

    public String eventId;     //日历事件id
    public String title;       //日历标题
    public String description; //日历说明
    public String location;    //日历地址
    public long startTime;     //日历开始时间
    public long endTime;       //日历结束时间
    public List<Long> reminderTimes;//日历提醒时间
    public String overrideText; //scheme自定义字段值
    public Map<String, Object> params;  //scheme生成参数

    /**
     * A non-empty overrideText wins; otherwise the hybrid manager builds the text from params,
     * using defaultText as its fallback input.
     */
    public String resolveText(@NonNull String defaultText){
        if (!TextUtils.isEmpty(overrideText)){
            return overrideText;
        }
        return HeraclesHybridManager.getInstance().buildSchemeUrl(params, defaultText);
    }

}
