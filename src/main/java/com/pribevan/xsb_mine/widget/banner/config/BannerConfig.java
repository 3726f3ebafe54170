/*
 * Fixed indicator sizes in pixels, each a dp count times the system density, which is read once at
 * class load and cut to an int; at density 1.5 the 5 dp width gives 7.5, stored as 7.
 */
package com.pribevan.xsb_mine.widget.banner.config;

import android.content.res.Resources;

/**
 * Default sizes (px) and position of a banner indicator.
 */
public class BannerConfig {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    public static final int INDICATOR_NORMAL_WIDTH = (int) (5 * DENSITY);
    public static final int INDICATOR_SELECTED_WIDTH = (int) (7 * DENSITY);
    public static final int INDICATOR_RADIUS = (int) (3 * DENSITY);
    public static final int INDICATOR_SPACE = (int) (5 * DENSITY);
    public static final int INDICATOR_MARGIN = (int) (5 * DENSITY);
    public static final int INDICATOR_POSITION = IndicatorConfig.Direction.CENTER;
}
