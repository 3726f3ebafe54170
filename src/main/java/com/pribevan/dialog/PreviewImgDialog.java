/*
 * A black full-screen dialog whose only content is a fit-centered image, which closes the dialog
 * when tapped. Call setBitmap before showCard: showCard shows the stored bitmap when there is one
 * and otherwise loads the URL with Glide.
 */
package com.pribevan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Full-screen preview of a share card: its snapshot when there is one, else the card's image URL. */
public class PreviewImgDialog extends Dialog {
    private final ImageView imageView;
    private Bitmap bitmap;

    public PreviewImgDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // getWindow can be null, hence the check. The black background fills the space around a
        // fitted image.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void showCard(String url) {
        // Once set, a bitmap takes precedence over every later URL.
        if (bitmap != null) imageView.setImageBitmap(bitmap);
        else Glide.with(imageView).load(url).into(imageView);
    }
}
