/*
 * Response fields shared by the list and detail models, which extend it with a typed data field.
 */
package com.dranotec.heracles.hybrid.applets.request.model;

/**
 * 小程序接口的应答：code 为 0 表示成功
 */
public class PluginBaseModel {
    public int code;
    public String message;
}
