/*
 * Environment of an applet package, numbered 1 to 3 like HybridEnvironment. getEnvironment(int)
 * scans values() for a matching number, so 2 gives PRE.
 */
package com.dranotec.heracles.hybrid.applets;

import androidx.annotation.NonNull;

/**
 * 小程序包的环境
 */
public enum AppletsEnvironment {
    DEV(1), PRE(2), PROD(3);

    private final int environment;

    AppletsEnvironment(int environment) {
        this.environment = environment;
    }

    public int getEnvironment() {
        return environment;
    }

    /**
     * 未知的值按正式环境处理
     */
    @NonNull
    public static AppletsEnvironment getEnvironment(int environment) {
        for (AppletsEnvironment value : values()) {
            if (value.environment == environment) return value;
        }
        return PROD;
    }
}
