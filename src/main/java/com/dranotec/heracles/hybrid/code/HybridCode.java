/*
 * Result of the applet opening flow, created only through subclasses because the constructor is
 * protected. code starts equal to defaultCode and can be changed with the fluent setters, while
 * defaultCode stays fixed. bizCode starts at 0 and bizMessage at null.
 */
package com.dranotec.heracles.hybrid.code;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 打开小程序流程的结果码：defaultCode 为结果类别，code/message 为具体结果，bizCode/bizMessage 为来源的原始信息
 */
public class HybridCode {
    private final int defaultCode;
    private int code;
    private String message;
    private int bizCode;
    private String bizMessage;

    protected HybridCode(int defaultCode, @Nullable String message) {
        this.defaultCode = defaultCode;
        this.code = defaultCode;
        this.message = message;
    }

    public int getDefaultCode() {
        return defaultCode;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public int getBizCode() {
        return bizCode;
    }

    @Nullable
    public String getBizMessage() {
        return bizMessage;
    }

    public HybridCode setCode(int code) {
        this.code = code;
        return this;
    }

    public HybridCode setMessage(@Nullable String message) {
        this.message = message;
        return this;
    }

    public HybridCode setBizCode(int bizCode) {
        this.bizCode = bizCode;
        return this;
    }

    public HybridCode setBizMessage(@Nullable String bizMessage) {
        this.bizMessage = bizMessage;
        return this;
    }

    @NonNull
    public String toJson() {
        // Insertion order fixes the JSON key order as code, message, bizCode, bizMessage, and
        // defaultCode is not written. fastjson omits null values by default, so a null message or
        // bizMessage is absent from the JSON.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("bizCode", bizCode);
        map.put("bizMessage", bizMessage);
        return JSON.toJSONString(map);
    }
}
