/*
 * Result class 40002; setCode may narrow it while getDefaultCode keeps returning 40002.
 */
package com.dranotec.heracles.hybrid.code;

/**
 * 下载地址响应失败
 */
public class DownloadApiErr extends HybridCode {
    public DownloadApiErr() {
        super(40002, "下载失败");
    }
}
