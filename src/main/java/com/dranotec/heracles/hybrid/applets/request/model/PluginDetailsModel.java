/*
 * Response carrying one applet, with its icon, splash, status and package, in data.
 */
package com.dranotec.heracles.hybrid.applets.request.model;

public class PluginDetailsModel extends PluginBaseModel {
    public PluginItemModel data;
}
