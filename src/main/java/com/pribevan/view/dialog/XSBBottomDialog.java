package com.pribevan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A sheet at the bottom of the screen: subclasses give its layout and bind it in initView. */
public abstract class XSBBottomDialog<T> extends Dialog {

    /** A click on one item of the sheet, with the sheet it came from. */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position, XSBBottomDialog dialog);
    }

    public XSBBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The layout resource that onCreate sets as the content.
     */
    public abstract int getLayoutId();

    public void initView() {
    }

    /**
     * Full screen width, only as tall as its content, and at the bottom; a null window is left
     * alone.
     */
    public void initWindow(Window window) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs after setContentView, so findViewById works inside it.
        setContentView(getLayoutId());
        initView();
    }
}
