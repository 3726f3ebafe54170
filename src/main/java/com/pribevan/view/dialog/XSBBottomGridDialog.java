package com.pribevan.view.dialog;

import android.content.Context;

/** A bottom sheet of icon items. */
public abstract class XSBBottomGridDialog extends XSBBottomDialog<XSBBottomGridDialog.GridItem> {

    /** One item: its title (a) and icon resource (b). */
    public static class GridItem {
        public String a;
        public int b;
    }

    public XSBBottomGridDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static GridItem c(int iconRes, String title) {
        GridItem item = new GridItem();
        item.a = title;
        item.b = iconRes;
        return item;
    }
}
