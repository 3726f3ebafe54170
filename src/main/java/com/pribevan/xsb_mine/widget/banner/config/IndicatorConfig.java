/*
 * Holds the display settings for a banner's page indicator, such as size, colour, spacing,
 * placement, margins and visibility. The constructor fills most fields from BannerConfig
 * constants. Each setter returns the same instance, so settings can be chained, for example new
 * IndicatorConfig().setSpace(10).setRadius(4). Margins are created only when first read, and the
 * nested Margins type is a plain mutable holder for the four edge distances.
 */
package com.pribevan.xsb_mine.widget.banner.config;

import androidx.annotation.ColorInt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 指示器配置类
 */
public class IndicatorConfig {

    /**
     * 当前页指示
     */
    private int currentIndex;
    /**
     * 指示器样式
     */
    private int style;
    /**
     * 位置
     */
    private int position;
    /**
     * 方向
     */
    private int gravity;
    /**
     * 圆点正常size
     */
    private int normalWidth;

    /**
     * 外边距
     */

    private Margins margins;
    /**
     * 圆点正常颜色
     */
    @ColorInt
    private int normalColor;

    /**
     * 圆点选中时size
     */
    private int selectedWidth;

    /**
     * 圆点之间的距离
     */
    private int space;

    /**
     * 圆点选中颜色
     */
    @ColorInt
    private int selectedColor;

    /**
     * 矩形圆角角度
     */
    private int radius;

    /**
     * Starts as true; the constructor sets it to true again, so a new config is visible until
     * setVisible(false) is called.
     */
    private boolean visible = true;

    /**
     * 指示器方向
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
        /**
         * 向左
         */
        int LEFT = 0;

        /**
         * 居中
         */
        int CENTER = 1;

        /**
         * 向右
         */
        int RIGHT = 2;
    }

    /**
     * Only style, the two widths, radius, both colours, space, position and visibility are set
     * here. currentIndex and gravity stay at the Java default 0, which is the value Direction.LEFT
     * holds, and margins stays null until getMargins first runs.
     */
    public IndicatorConfig() {
        this.style = 1;
        this.normalWidth = BannerConfig.INDICATOR_NORMAL_WIDTH;
        this.selectedWidth = BannerConfig.INDICATOR_SELECTED_WIDTH;
        this.radius = BannerConfig.INDICATOR_RADIUS;
        this.normalColor = 0x88FFFFFF;
        this.selectedColor = 0x88000000;
        this.space = BannerConfig.INDICATOR_SPACE;
        this.position = BannerConfig.INDICATOR_POSITION;
        this.visible = true;
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getStyle() {
        return style;
    }

    public int getPosition() {
        return position;
    }

    public int getGravity() {
        return gravity;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    /**
     * Creates margins lazily. The first call builds a Margins that uses
     * BannerConfig.INDICATOR_MARGIN on all four sides and stores it, so later calls return that
     * same object and changes to its public fields persist. After setMargins(null), the next call
     * builds a fresh default again.
     */
    public Margins getMargins() {
        if (margins == null) {
            setMargins(new Margins());
        }
        return margins;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public int getSpace() {
        return space;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getRadius() {
        return radius;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Every setter in this class assigns the field with no range check and returns this, which is
     * what makes chained configuration work.
     */
    public IndicatorConfig setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public IndicatorConfig setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public IndicatorConfig setStyle(int style) {
        this.style = style;
        return this;
    }

    public IndicatorConfig setPosition(int position) {
        this.position = position;
        return this;
    }

    public IndicatorConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public IndicatorConfig setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
        return this;
    }

    public IndicatorConfig setMargins(Margins margins) {
        this.margins = margins;
        return this;
    }

    public IndicatorConfig setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public IndicatorConfig setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        return this;
    }

    public IndicatorConfig setSpace(int space) {
        this.space = space;
        return this;
    }

    public IndicatorConfig setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public IndicatorConfig setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Edge distances for the indicator. The fields are public and mutable, so a caller holding the
     * object returned by getMargins can change them directly.
     */
    public static class Margins {
        /**
         * 距离左边的距离
         */
        public int left;
        /**
         * 距离顶部的距离
         */
        public int top;
        /**
         * 距离右边的距离
         */
        public int right;
        /**
         * 距离底部的距离
         */
        public int bottom;

        /**
         * Chains through Margins(int) to the four-argument constructor, so each side gets
         * BannerConfig.INDICATOR_MARGIN.
         */
        public Margins() {
            this(BannerConfig.INDICATOR_MARGIN);
        }

        /**
         * Uses one value for every edge; for example, Margins(8) gives left, top, right and bottom
         * all equal to 8.
         */
        public Margins(int all) {
            this(all, all, all, all);
        }


        /**
         * 指示器外边距
         *
         * @param left   距离左边
         * @param top    距离顶部
         * @param right  距离右边
         * @param bottom 距离底部
         */
        public Margins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

}
