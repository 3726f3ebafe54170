/*
 * The launch screen activity. initView finds the views and asks the presenter for the splash
 * config. Request 1's success or failure is stored and reported to the presenter.
 * hideLaunchAndHandleResponse picks the ad picture or the configured one and either shows it or
 * goes straight to the main screen. The remaining methods let the presenter drive fades,
 * visibility, the skip countdown text and finishing. onResume and onPause tell the presenter to
 * cancel or start its countdown.
 */
package com.pribevan.xsb_splash.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.presenter.SplashPresenter;
import com.pribevan.xsb_splash.response.SplashResponse;

import java.util.List;

/**
 * The launcher: shows the launch page while SplashPresenter waits for the splash config and the
 * ads, then the ad or the configured picture with a skip countdown, then the main screen.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements IBaseView {
    public boolean isNews_CommunityVideoActivity;
    private View launchLayout;
    private View splashLayout;
    private ImageView splashImage;
    private TextView countDown;
    private SplashResponse splash;
    private List<AdResult> hzResult;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initView(SplashPresenter presenter) {
        launchLayout = findViewById(R.id.splash_launch);
        splashLayout = findViewById(R.id.splash_layout);
        splashImage = findViewById(R.id.splash_image);
        countDown = findViewById(R.id.splash_countDown);
        // Tapping the countdown skips the splash and goes to the main screen.
        countDown.setOnClickListener(v -> presenter.hideSplashAndTurnMain());
        presenter.getSplash();
    }

    /**
     * Receives the result of request code 1, the splash config call, when it succeeds.
     */
    @MvpNetResult(netRequestCode = 1)
    public void getSplashSuccess(SplashResponse response) {
        // Stored for hideLaunchAndHandleResponse, which reads the picture, countdown and config
        // from it.
        splash = response;
        presenter.setLoadSuccess(true);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void getSplashFail(String message, int code) {
        // A failed config call only reports the failure; splash stays as it was.
        presenter.setLoadSuccess(false);
    }

    /** Shows the ad if one came, else the configured picture; with neither, goes to the main screen. */
    public void hideLaunchAndHandleResponse() {
        // The first ad picture takes priority over the configured picture.
        boolean hasAd = hzResult != null && !hzResult.isEmpty();
        // Without ads and with no config response the picture is null, which leads to the main
        // screen below.
        String picture = hasAd ? hzResult.get(0).imageUrl : splash == null ? null : splash.pic_url;
        if (TextUtils.isEmpty(picture)) {
            presenter.hideLaunchAndTurnMain(true, true);
            return;
        }
        // Reached without an ad only when the config picture was non-empty, so splash is non-null
        // here. Its seconds become milliseconds: 5 gives 5000.
        if (!hasAd && splash.countdown > 0) {
            presenter.setSplashCountDownTime(splash.countdown * 1000L);
        }
        Glide.with(this).load(picture).into(splashImage);
        presenter.hideLaunchAndShowSplash(true);
    }

    public void setHzResult(List<AdResult> result) {
        hzResult = result;
    }

    public void showCountDownTimer(boolean showSplash, boolean showCountDown) {
        splashLayout.setVisibility(showSplash ? View.VISIBLE : View.GONE);
        countDown.setVisibility(showCountDown ? View.VISIBLE : View.GONE);
    }

    public void setCountDown(long millisUntilFinished) {
        // Whole seconds remain, rounded down: 4500 ms shows 4.
        countDown.setText(getString(R.string.splash_skip, millisUntilFinished / 1000));
    }

    public void showSplash(float alpha, boolean showCountDown) {
        splashLayout.setAlpha(alpha);
    }

    /** alpha -1 with running false: the launch page is done and leaves the screen. */
    public void hideLaunch(float alpha, boolean running) {
        // While running, only the alpha changes; when not running, the launch layout is removed
        // from view.
        if (running) {
            launchLayout.setAlpha(alpha);
        } else {
            launchLayout.setVisibility(View.GONE);
        }
    }

    public void hideSplash(float alpha, boolean running) {
        if (running) {
            splashLayout.setAlpha(alpha);
        } else {
            splashLayout.setVisibility(View.GONE);
        }
    }

    public Context getMyContext() {
        return this;
    }

    /** The splash shows pictures only, so there is no video to stop. */
    public void stopVideo() {
    }

    public void finishActivity() {
        // Posted to the UI thread so the presenter may call this from any thread.
        runOnUiThread(this::finish);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground cancels the presenter's background countdown.
        presenter.cancelBackgroundCountDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground hands the countdown to the presenter's tryCountDown.
        presenter.tryCountDown();
    }
}
