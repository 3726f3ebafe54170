/*
 * Response carrying a list of applets, each a PluginItemModel, in its data field.
 */
package com.dranotec.heracles.hybrid.applets.request.model;

import java.util.List;

public class PluginListModel extends PluginBaseModel {
    public List<PluginItemModel> data;
}
