/*
 * Adds a floating entry button to an activity's content frame, at the end edge just above the
 * bottom bar. Its text follows the play reports of ListenNewsServiceManager, and a tap opens the
 * listen-news dialog through the plugin. Its visibility follows Integer values posted on an event
 * bus key named after the activity class. One shared helper serves every activity, and each button
 * is held only by its own activity's views and observers.
 */
package com.lorvivan.listen_news.floatview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvivan.base.plugin.PluginManager;
import com.lorvivan.base.plugin.imp.ListenNewsPlugin;
import com.lorvivan.base.utils.EventBusUtils;
import com.lorvivan.listen_news.service.ListenNewsServiceManager;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * The listen-news entry of a screen with a bottom bar: a button above the bar that opens the
 * panel and names what is playing. The screen shows it by posting 1 (hides it by 0) on the bus key
 * of its class name.
 */
public class BottomFloatHelper {
    private static final String TAG = "listen_news_bottom_float";
    private static BottomFloatHelper instance;

    public static synchronized BottomFloatHelper getInstance() {
        if (instance == null) instance = new BottomFloatHelper();
        return instance;
    }

    public void initToastEventBus(FragmentActivity activity, int bottomDimen) {
        if (activity == null) return;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The tag check turns a second call for the same activity into a no-op, so each content
        // frame gets one button.
        if (content == null || content.findViewWithTag(TAG) != null) return;
        float density = activity.getResources().getDisplayMetrics().density;
        TextView view = new TextView(activity);
        view.setTag(TAG);
        view.setTextColor(Color.WHITE);
        view.setMaxWidth((int) (200 * density));
        view.setSingleLine(true);
        view.setPadding((int) (14 * density), (int) (8 * density), (int) (14 * density), (int) (8 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCCFF3C2C);
        background.setCornerRadius(18 * density);
        view.setBackground(background);
        // Stays hidden until the screen posts 1 on its bus key.
        view.setVisibility(View.GONE);
        show(view, ListenNewsServiceManager.getInstance().getPlayData(), ListenNewsServiceManager.getInstance().isPlaying());
        view.setOnClickListener(v -> PluginManager.getPlugin(ListenNewsPlugin.class).showListenNewsDialog());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // bottomDimen is the bar's height resource. With density 3 and a 150px dimension, the
        // margin is 150 + 36 = 186px, so the button clears the bar by 12dp.
        lp.bottomMargin = activity.getResources().getDimensionPixelSize(bottomDimen) + (int) (12 * density);
        lp.rightMargin = (int) (12 * density);
        content.addView(view, lp);
        EventBusUtils.INSTANCE.get(activity.getClass().getName(), Integer.class)
                .observe(activity, shown -> view.setVisibility(shown != null && shown == 1 ? View.VISIBLE : View.GONE));
        // Tied to the activity lifecycle, so the manager drops this listener on ON_DESTROY.
        ListenNewsServiceManager.getInstance().addOnPlayListener(activity.getLifecycle(), new ListenNewsServiceManager.OnPlayListener() {
            @Override
            public void onPlay(NewsBean bean, boolean isPlaying) {
                show(view, bean, isPlaying);
            }

            @Override
            public void onPause(NewsBean bean) {
                show(view, bean, false);
            }

            @Override
            public void updateTimeOneMinute() {
            }
        });
    }

    /**
     * Shows the title after the listening prefix only while playing with a known item; a paused or
     * empty state falls back to the plain label.
     */
    private static void show(TextView view, NewsBean bean, boolean isPlaying) {
        view.setText(isPlaying && bean != null ? "正在听：" + bean.doc_title : "听新闻");
    }
}
