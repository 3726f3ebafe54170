/*
 * Text view built on RTextView that follows app-wide font switching. It registers with
 * FontSwitcher when attached to a window, unless that was turned off, and unregisters when
 * detached. Its inner receiver applies the font named in a font-switch broadcast. It also shrinks
 * text to fit a width without going below a minimum size, truncates text with "...", and can
 * restore the typeface it was first given.
 */
package com.lorvivan.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ruffian.library.widget.RTextView;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.FontSwitcher;
import com.pribevan.view.R;

public class RRTextView extends RTextView {
    private FontBroadcastReceiver receiver;
    private Typeface typeface;
    public int textStyle;

    /**
     * Given in dp; the constructor and setMinTextSize store it converted to pixels.
     */
    private int minTextSize = 12;

    public RRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        typedArray.recycle();

        minTextSize = DensityUtil.dip2px(getContext(), minTextSize);

        receiver = new FontBroadcastReceiver();
        // Captured after the superclass has applied the XML attributes, so setXmlTypeface can
        // restore this typeface later.
        typeface = getTypeface();
        if (typeface != null) {
            textStyle = typeface.getStyle();
        }
        // A resource value of 1 forces font padding on, 2 forces it off, and any other value keeps
        // the default.
        int includeFontPadding = getResources().getInteger(R.integer.xsb_view_setIncludeFontPadding);
        if (includeFontPadding == 1){
            setIncludeFontPadding(true);
        }else if (includeFontPadding == 2){
            setIncludeFontPadding(false);
        }
    }


    private float[] getArr(float left, float top, float right, float bottom) {
        return left == -1 && top == -1 && right == -1 && bottom == -1
                ? null : new float[]{left, top, bottom, right};
    }

    public BroadcastReceiver getReceiver() {
        return receiver;
    }

    /**
     * Reacts only to the font-switch action and passes the font name and file extras to
     * FontSwitcher for this view.
     */
    public class FontBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.tormenix.font.switch".equals(intent.getAction())) {
                FontSwitcher.getInstance(context.getApplicationContext()).switchFont(RRTextView.this, intent.getStringExtra("font_name"), intent.getStringExtra("font_file"));
            }
        }
    }

    /**
     * Must be set before the view is attached to take effect. The view is unregistered on detach
     * either way.
     */
    boolean isFontAttachedToWindow = true;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isFontAttachedToWindow) {
            FontSwitcher.getInstance(getContext().getApplicationContext()).register(RRTextView.this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FontSwitcher.getInstance(getContext().getApplicationContext()).unregister(RRTextView.this);
    }


    public void setIsFontAttachedToWindow(boolean isFontAttachedToWindow){
        this.isFontAttachedToWindow = isFontAttachedToWindow;
    }


    /**
     * The argument is in dp and is converted to pixels before it is stored.
     */
    public void setMinTextSize(int minTextSize) {
        this.minTextSize = DensityUtil.dip2px(getContext(), minTextSize);
    }

    public void setTextWithScale(CharSequence text, int width) {
        setTextWithScale(text, width, getTextSize());
    }

    /**
     * Keeps length - 1 characters and adds "..."; for example, "abcdef" with length 4 becomes
     * "abc...".
     */
    public void setText(CharSequence text, int length) {
        if (text != null && text.length() > length) {
            setText(String.format("%s...", text.subSequence(0, length - 1)));
        } else {
            super.setText(text);
        }
    }

    /**
     * Null text counts as one character. For example, 10 characters at 40px in a 300px width need
     * 400px, so the size drops to 30px; if the minimum is 36px, 36px is used instead.
     */
    public void setTextWithScale(CharSequence text, int width, float textSize) {
        float length = text == null ? 1 : text.length();
        if (textSize * length > width) {
            float size = width * 1.0f / length;
            if (size < minTextSize) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        setText(text);
    }

    public void setXmlTypeface(){
        if (typeface != null) {
            setTypeface(typeface);
        } else {
            // With no captured typeface, the default typeface is used with the style recorded in
            // the constructor.
            setTypeface(Typeface.DEFAULT, textStyle);
        }
    }
}
