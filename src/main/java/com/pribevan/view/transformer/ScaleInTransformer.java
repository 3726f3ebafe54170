package com.pribevan.view.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Shows the neighbouring pages of a ViewPager2 at its sides, shrunk to a scale.
 */
public class ScaleInTransformer implements ViewPager2.PageTransformer {
    private final float scale;

    public ScaleInTransformer(float scale) {
        this.scale = scale;
    }

    /**
     * Leaves startInset and endInset for the side pages, puts pageMargin between pages and shrinks
     * the pages that are not centred to scale.
     */
    public static void setup(ViewPager2 viewPager2, int startInset, int endInset, int pageMargin, float scale) {
        // The first child of a ViewPager2 is its RecyclerView; padding it leaves room for the side
        // pages.
        RecyclerView list = (RecyclerView) viewPager2.getChildAt(0);
        list.setPadding(startInset, 0, endInset, 0);
        // Pages lying in the padding are drawn instead of cut off.
        list.setClipToPadding(false);
        // Keeps one page laid out on each side so it shows before a swipe.
        viewPager2.setOffscreenPageLimit(1);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        transformer.addTransformer(new ScaleInTransformer(scale));
        viewPager2.setPageTransformer(transformer);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // With scale 0.85: centred page 1, halfway 0.925, one page or more away 0.85.
        float s = 1 - (1 - scale) * Math.min(1, Math.abs(position));
        // Only the height shrinks; the width is left unchanged.
        page.setScaleY(s);
    }
}
