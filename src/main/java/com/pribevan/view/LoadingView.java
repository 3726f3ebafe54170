package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribevan.xsb_news.R;

/**
 * Covers a page while its data loads; after a failure it shows the error, and a tap on it asks
 * the listener to load again.
 */
public class LoadingView extends FrameLayout {
    public interface OnLoadingListener {
        boolean onReload(android.view.View view);
    }

    private final ProgressBar progress;
    private final TextView errorText;
    private OnLoadingListener listener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        errorText = new TextView(context);
        errorText.setText(R.string.news_loading_error);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorText.setVisibility(GONE);
        // Clickable so taps do not reach the page underneath while it is covered.
        setClickable(true);
        setOnClickListener(v -> {
            // Reloads only while the message text shows and the listener returns true, then shows
            // the spinner again. startLoading(message) also shows that text, so a tap then reloads
            // too.
            if (errorText.getVisibility() == VISIBLE && listener != null && listener.onReload(v)) startLoading();
        });
    }

    public void setListener(OnLoadingListener listener) {
        this.listener = listener;
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        errorText.setVisibility(GONE);
    }

    /** Loading with a message under the spinner's place. */
    public void startLoading(String message) {
        startLoading();
        errorText.setText(message);
        // Clears any picture left by stopLoadingError.
        errorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        errorText.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }

    public void showError(int code) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        // The text keeps the last message set, not necessarily the default error.
        errorText.setVisibility(VISIBLE);
    }

    /** The error page with the given picture and message; a tap reloads only when canRetry. */
    public void stopLoadingError(int imageRes, String message, boolean canRetry) {
        showError(0);
        errorText.setText(message);
        errorText.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        // Only this changes clickability, so after canRetry false, taps pass through even on later
        // loads and errors.
        setClickable(canRetry);
    }
}
