/*
 * Result class 40003; code starts equal to it until setCode changes it.
 */
package com.dranotec.heracles.hybrid.code;

/**
 * 下载文件读写失败
 */
public class DownloadIOErrCode extends HybridCode {
    public DownloadIOErrCode() {
        super(40003, "下载文件失败");
    }
}
