/*
 * Result class 40005, numbered after 40004, the package release failure.
 */
package com.dranotec.heracles.hybrid.code;

/**
 * 小程序打开失败
 */
public class OpenErrCode extends HybridCode {
    public OpenErrCode() {
        super(40005, "小程序打开失败");
    }
}
