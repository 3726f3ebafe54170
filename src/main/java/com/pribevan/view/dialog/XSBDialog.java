/*
 * Builds a confirm dialog entirely in code. create stacks the title, the message and a
 * right-aligned row of two buttons in a padded vertical layout, making each part with text. Only
 * the two buttons get click handlers. A click goes to the listener along with whether it was the
 * confirm button, and with no listener it just dismisses the dialog. The listener can be set after
 * create, because each click reads the field at the moment it happens.
 */
package com.pribevan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The app's confirm dialog: a title, a message and a cancel and a confirm button. */
public class XSBDialog extends Dialog {
    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onClick(XSBDialog dialog, boolean confirmButtonClick);
    }

    public XSBDialog(Context context) {
        super(context);
    }

    /** Creates the dialog; an empty message or button text leaves that part out. */
    public static XSBDialog create(Context context, String title, String msg, String cancel, String confirm) {
        XSBDialog dialog = new XSBDialog(context);
        // 16 dp in pixels; at density 2 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        // Null as the last argument gives a plain text with no click handler.
        dialog.text(root, title, 17, null);
        dialog.text(root, msg, 14, null);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // false marks cancel and true marks confirm. Cancel keeps right padding to space it from
        // confirm, which ends at the layout's own padding.
        dialog.text(buttons, cancel, 15, false).setPadding(padding, padding, padding, 0);
        dialog.text(buttons, confirm, 15, true).setPadding(padding, padding, 0, 0);
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }

    private TextView text(LinearLayout parent, String text, int sp, Boolean confirm) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        // Null or empty text uses GONE, so the part takes no space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (confirm != null) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(this, confirm);
                } else {
                    // With a listener set, the dialog stays open unless the listener closes it.
                    dismiss();
                }
            });
        }
        parent.addView(view);
        return view;
    }

    /** Sets who hears the buttons; without one a button just closes the dialog. */
    public XSBDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }
}
