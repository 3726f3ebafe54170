/*
 * Creates and starts float ValueAnimators that send each step to a ValueAnimCallback, with start
 * and end reported too.
 */
package com.pribevan.xsb_splash.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.pribevan.xsb_splash.i.ValueAnimCallback;

public class AnimUtils {
    /** Animates a float from `from` to `to` over `duration` ms, reporting each step to callback. */
    public static ValueAnimator createValueAnim(float from, float to, long duration, ValueAnimCallback<Float> callback) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        // ofFloat produces Float values, so the cast fits.
        animator.addUpdateListener(a -> callback.onProgress((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onEnd();
            }
        });
        // Started before it is returned, so onStart fires right away and the caller gets a running
        // animator it can cancel.
        animator.start();
        return animator;
    }
}
