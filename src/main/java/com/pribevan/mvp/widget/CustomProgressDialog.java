/*
 * Builds its content in code: a LinearLayout with a spinning ProgressBar followed by a message
 * TextView, padded 16dp on every side. ProgressDialogUtils creates and reuses it, setting the
 * message before each show.
 */
package com.pribevan.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small waiting dialog: a spinner and a message. */
public class CustomProgressDialog extends Dialog {
    private final TextView message;

    public CustomProgressDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in pixels, truncated: 48px at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        message = new TextView(context);
        // Only the start is padded, which spaces the text from the spinner.
        message.setPadding(padding, 0, 0, 0);
        root.addView(message);
        setContentView(root);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}
