/*
 * Result class 40001 with a default message; the HybridCode setters can refine code and message.
 */
package com.dranotec.heracles.hybrid.code;

/**
 * 小程序接口请求失败
 */
public class ApiErrCode extends HybridCode {
    public ApiErrCode() {
        super(40001, "接口请求失败");
    }
}
