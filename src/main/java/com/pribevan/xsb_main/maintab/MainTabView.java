package com.pribevan.xsb_main.maintab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pribevan.xsb_main.R;

/** One tab of the main screen's bottom bar: its icon, its name, a badge and an optional tip bubble. */
public class MainTabView extends FrameLayout {
    private final ImageView icon;
    private final TextView text;
    private final TextView point;
    private final String iconUrl;
    private final String iconCheckedUrl;
    private PopupWindow popupWindow;
    private boolean alwaysDismiss;
    /**
     * One shared instance, so removeCallbacks in dismissAfterSecond can cancel a dismissal that is
     * still pending.
     */
    private final Runnable dismissPopup = () -> {
        if (popupWindow != null) popupWindow.dismiss();
    };

    public MainTabView(Context context, String name, String iconUrl, String iconCheckedUrl) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.main_tab_view, this);
        icon = findViewById(R.id.main_tab_icon);
        text = findViewById(R.id.main_tab_text);
        point = findViewById(R.id.main_tab_point);
        text.setText(name);
        this.iconUrl = iconUrl;
        this.iconCheckedUrl = iconCheckedUrl;
        // Runs after both icon URLs are set, because setCheck reads them.
        setCheck(false);
    }

    public TextView getRtv_TabText() {
        return text;
    }

    public void setCheck(boolean checked) {
        setSelected(checked);
        text.setTextColor(ContextCompat.getColor(getContext(), checked ? R.color.main_tab_textColor_checked : R.color.main_tab_textColor));
        // A checked tab falls back to the plain icon when it has no checked icon. With neither
        // URL, the icon keeps whatever it already shows.
        String url = checked && !TextUtils.isEmpty(iconCheckedUrl) ? iconCheckedUrl : iconUrl;
        if (!TextUtils.isEmpty(url)) {
            Glide.with(icon).load(url).placeholder(R.drawable.main_tab_icon_default).into(icon);
        }
    }

    /** A dot on the tab. */
    public void showPoint() {
        // Empty text turns the badge into a bare dot instead of a number.
        point.setText("");
        point.setVisibility(VISIBLE);
    }

    /** A count on the tab; 0 or less hides the badge. */
    public void setPointCount(int count) {
        // Counts above 99 are capped, so 150 shows "99+".
        point.setText(count > 99 ? "99+" : String.valueOf(count));
        point.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** Shows the tip in a bubble above the tab once it is on screen, unless tips are off for good. */
    public void showTip(String tip) {
        // Posted so that it runs after layout, when the tab has a height and a window.
        post(() -> {
            // alwaysDismiss is read when the post runs, not when showTip is called. A tab that is
            // not attached has no window token, and the bubble is skipped.
            if (alwaysDismiss || getWindowToken() == null) return;
            TextView bubble = new TextView(getContext());
            bubble.setText(tip);
            bubble.setBackgroundResource(R.drawable.main_tab_point_bg);
            bubble.setTextColor(Color.WHITE);
            bubble.setPadding(16, 8, 16, 8);
            popupWindow = new PopupWindow(bubble, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // showAsDropDown puts the bubble under the tab, and -2 × height lifts it above. For
            // example, a 147 px tab moves it up 294 px.
            popupWindow.showAsDropDown(this, 0, -2 * getHeight());
        });
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void dismissPopupAfter5Second() {
        dismissAfterSecond(5);
    }

    public void dismissAfterSecond(int seconds) {
        // Cancels any pending dismissal first, so only the latest call sets the time.
        removeCallbacks(dismissPopup);
        // Converted to milliseconds as a long, so 5 seconds gives 5000 ms.
        postDelayed(dismissPopup, seconds * 1000L);
    }

    /** True: no tip bubble shows on this tab again. */
    public void setAlwaysDismiss(boolean alwaysDismiss) {
        this.alwaysDismiss = alwaysDismiss;
    }

    /** Draws the view in grey (mourning mode) or in colour again. */
    public void setBlackMode(View view, boolean blackMode) {
        if (blackMode) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every colour grey.
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            // The filter applies to the whole hardware layer, so the view and all its children
            // draw grey.
            view.setLayerType(LAYER_TYPE_HARDWARE, paint);
        } else {
            // Removing the layer also removes the grey filter.
            view.setLayerType(LAYER_TYPE_NONE, null);
        }
    }
}
