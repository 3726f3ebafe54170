package com.pribevan.xsb_news_common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/** View animations of the news pages. */
public class AnimationUtils {
    /** Turns the view around its centre, one turn in 10 s, until stopped. */
    public static void startCenterRotate(View view) {
        // A rotation that is already running is left alone, so repeated calls do not restart it
        // from 0 degrees and make it jump.
        if (view.getAnimation() != null && view.getAnimation().hasStarted() && !view.getAnimation().hasEnded()) return;
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(10000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    public static void stopCenterRotate(View view) {
        // This clears any animation on the view, not just the rotation.
        view.clearAnimation();
    }
}
