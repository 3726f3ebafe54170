/*
 * Gives each plugin host the fixed string it is compared by; isAppletPlugin matches "applet".
 */
package com.dranotec.heracles.hybrid;

/**
 * 插件的宿主：H5页面或小程序
 */
public enum HybridPluginsType {
    WEB_PLUGIN("web"), APPLET_PLUGIN("applet");

    private final String pluginType;

    HybridPluginsType(String pluginType) {
        this.pluginType = pluginType;
    }

    public String getPluginType() {
        return pluginType;
    }
}
