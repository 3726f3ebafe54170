/*
 * Response carrying a list of applet id and icon pairs in its data field.
 */
package com.dranotec.heracles.hybrid.applets.request.model;

import java.util.List;

public class PluginIconListModel extends PluginBaseModel {
    public List<PluginIconItemModel> data;
}
