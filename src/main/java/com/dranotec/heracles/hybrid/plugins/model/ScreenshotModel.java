/*
 * Plain holder carrying the file path of a screenshot.
 */
package com.dranotec.heracles.hybrid.plugins.model;

public class ScreenshotModel {

    public String filePath;

}
