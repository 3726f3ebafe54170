package com.pribevan.xsb_splash.i;

/** Steps of a value animation made by AnimUtils. */
public interface ValueAnimCallback<T> {
    /**
     * Receives the animated value on each animation update.
     */
    void onProgress(T value);

    void onStart();

    void onEnd();
}
