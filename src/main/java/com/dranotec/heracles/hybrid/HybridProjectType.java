/*
 * Numbers each integration kind 1 to 3; getType returns that fixed number.
 */
package com.dranotec.heracles.hybrid;

/**
 * 接入项目类型，type 随启动参数传给小程序（hls_project）
 */
public enum HybridProjectType {
    JSP(1), GAN_YUN(2), SDK(3);

    private final int type;

    HybridProjectType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
