/*
 * Result class 40004, between the download failures 40002 and 40003 and the open failure 40005.
 */
package com.dranotec.heracles.hybrid.code;

/**
 * 小程序包释放失败
 */
public class ReleaseErrCode extends HybridCode {
    public ReleaseErrCode() {
        super(40004, "小程序释放失败");
    }
}
