/*
 * Success results, all with code 0, come only from the two factories. The private constructor sets
 * bizCode and bizMessage so the two results can be told apart.
 */
package com.dranotec.heracles.hybrid.code;

/**
 * 小程序打开成功：bizCode 0 为下载后打开，1 为直接打开已安装的版本
 */
public class SucceedCode extends HybridCode {
    private SucceedCode(int bizCode, String bizMessage) {
        super(0, "打开成功");
        setBizCode(bizCode).setBizMessage(bizMessage);
    }

    public static HybridCode factoryOpen() {
        return new SucceedCode(0, "open");
    }

    public static HybridCode factoryOpenCache() {
        return new SucceedCode(1, "open cache");
    }
}
