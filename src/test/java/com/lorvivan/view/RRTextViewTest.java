/*
 * Checks RRTextView's text scaling and its response to the font-switch local broadcast. The view
 * under test is inflated from a test layout into a FrameLayout of a bare Activity. setUp adds it
 * and idles the looper, so the view has been laid out and has a width before a test reads it.
 */
package com.lorvivan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pribevan.utils.DensityUtil;
import com.pribevan.view.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RRTextViewTest {
    private Activity activity;
    private FrameLayout content;
    private RRTextView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);
        // Inflated with attachToRoot false and then added, so the layout's own parameters apply
        // and the view ends up attached, which the broadcast test depends on.
        view = (RRTextView) LayoutInflater.from(activity).inflate(R.layout.test_rr_text_view, content, false);
        content.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longTextShrinksToWidthButNotBelowMinimum() {
        // Twelve characters are expected to fill the width at a size of width / 12, e.g. 480 px
        // gives 40 px.
        int width = view.getWidth();
        float min = DensityUtil.dip2px(activity, 12);
        view.setTextWithScale("一二三四五六七八九十一二", width);
        assertEquals(width / 12f, view.getTextSize(), 0.01f);
        // Forty characters would need width / 40, which the assert expects to fall below the 12 dp
        // floor, so the size is held at that floor.
        view.setTextWithScale("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十", width);
        assertEquals(min, view.getTextSize(), 0.01f);
    }

    @Test
    public void fontSwitchBroadcastChangesTypefaceOnlyWhileAttached() {
        Intent intent = new Intent("com.tormenix.font.switch")
                .putExtra("font_name", "DejaVu Sans Mono Oblique")
                .putExtra("font_file", "fonts/DejaVuSansMono-Oblique.ttf");
        // The receiver loads the named font file from assets; idling the looper delivers the
        // broadcast.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSansMono-Oblique.ttf"), view.getTypeface());

        // Once removed from its parent the view ignores the same broadcast, so the typeface set by
        // hand stays.
        content.removeView(view);
        view.setTypeface(Typeface.DEFAULT);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.DEFAULT, view.getTypeface());
    }
}
