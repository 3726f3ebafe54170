/*
 * One applet's id paired with its icon address, as an entry of PluginIconListModel.
 */
package com.dranotec.heracles.hybrid.applets.request.model;

public class PluginIconItemModel {
    public String package_id;
    public String icon;
}
