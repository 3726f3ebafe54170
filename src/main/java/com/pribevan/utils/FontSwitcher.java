package com.pribevan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvivan.view.RRTextView;

/**
 * Switches the app's text views to another font: registered views receive the in-app broadcast
 * "com.tormenix.font.switch" (extras font_name, font_file); the font file is one of the app's
 * assets.
 */
public class FontSwitcher {
    private static final String ACTION_FONT_SWITCH = "com.tormenix.font.switch";

    @SuppressLint("StaticFieldLeak")
    private static FontSwitcher instance;
    private final Context context;

    private FontSwitcher(Context context) {
        this.context = context;
    }

    public static synchronized FontSwitcher getInstance(Context context) {
        // Only the application context is kept, so this static instance does not hold an activity.
        if (instance == null) instance = new FontSwitcher(context.getApplicationContext());
        return instance;
    }

    public void register(RRTextView view) {
        // Local broadcasts reach only receivers in this process. Each registered view has to be
        // unregistered again.
        LocalBroadcastManager.getInstance(context).registerReceiver(view.getReceiver(), new IntentFilter(ACTION_FONT_SWITCH));
    }

    public void unregister(RRTextView view) {
        // Removal matches the receiver by identity, so it takes effect only if getReceiver returns
        // the object given to register.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(view.getReceiver());
    }

    /** Sets the typeface of the asset fontFile on view; fontName is the font's display name. */
    public void switchFont(TextView view, String fontName, String fontFile) {
        // A fontFile missing from the assets makes createFromAsset throw.
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), fontFile));
    }
}
