package com.pribevan.view.dialog;

import android.content.Context;

/** A bottom sheet of icon items. */
public abstract class XSBBottomGridDialog extends XSBBottomDialog<XSBBottomGridDialog.GridItem> {

    /** One item: its title and icon resource. */
    public static class GridItem {
        public String title;
        public int iconRes;
    }

    public XSBBottomGridDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Icon comes first here, even though the title is the first field.
     */
    public static GridItem createItem(int iconRes, String title) {
        GridItem item = new GridItem();
        item.title = title;
        item.iconRes = iconRes;
        return item;
    }
}
