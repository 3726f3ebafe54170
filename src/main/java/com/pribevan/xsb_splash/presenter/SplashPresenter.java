/*
 * Drives the launch, splash and main-screen sequence for a SplashActivity view. getSplash starts a
 * splash config request and an ad chain (config fetch, then ad request), plus a 2-second timer
 * that polls their two AdStatus fields every 20 ms. That timer then either hands over to the view
 * to show the splash or goes straight to the main screen. The splash path fades the launch out,
 * fades the splash in with a countdown, and calls turnMain when time is up. turnMain, guarded by
 * hasStartMain, opens the main screen once and finishes the view, while tryCountDown arms a
 * separate 10-second timer that finishes the screen if nothing else has.
 */
package com.pribevan.xsb_splash.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.pribevan.hz_ads.AdCallback;
import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.hz_ads.model.ErrorEnum;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.xsb_splash.application.SplashApplication;
import com.pribevan.xsb_splash.bean.SplashRequest;
import com.pribevan.xsb_splash.i.ValueAnimCallback;
import com.pribevan.xsb_splash.response.HzResponse;
import com.pribevan.xsb_splash.utils.AnimUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashPresenter extends IBasePresenter<SplashActivity> {
    /**
     * Progress of one source: NONE before any request, LOADING while waiting, then SUCCESS or
     * FAILED; the timeout timer in getSplash branches on these.
     */
    public enum AdStatus {
        NONE, LOADING, SUCCESS, FAILED
    }

    private CountDownTimer countDownTimer;
    /**
     * Duration in ms of each fade animation.
     */
    private long animTime = 500;
    /**
     * Total splash display time in ms; showSplash derives both its countdown length and the moment
     * it calls turnMain from this.
     */
    private long splashCountDownTime = 3000;

    private boolean isLoadSuccess = false;
    private CountDownTimer connectionOutCountDownTimer;
    /**
     * Length in ms of the timeout timer started by getSplash.
     */
    private long connectionTimeout = 2000;
    /**
     * hasStartMain makes the main-screen jump happen at most once; hasHideSplash stops a second
     * hide animation from starting.
     */
    private boolean hasHideSplash, hasStartMain;
    private boolean countdownFinish = false;

    /**
     * State of the ad chain: the config fetch followed by the ad request.
     */
    private AdStatus hzStatus = AdStatus.NONE;
    /**
     * State of the splash config request; set to LOADING in getSplash and resolved through
     * setLoadSuccess.
     */
    private AdStatus splashStatus = AdStatus.NONE;

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        // Each timer is nulled after cancelling, so a repeated call does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (connectionOutCountDownTimer != null) {
            connectionOutCountDownTimer.cancel();
            connectionOutCountDownTimer = null;
        }
    }

    private void fetchHzConfig() {
        // Request code 9 ties this request to the two annotated handlers below.
        CreateTaskFactory.createTask(new NetCallBack() {

            @MvpNetResult(netRequestCode = 9)
            public void getHzAdsSuccess(List<HzResponse> response) {
                // Stores the received config as a JSON string, then asks for ads 30 ms later;
                // requestHzAds ignores that call if the timeout timer has already started a
                // request or marked the chain failed.
                String config = JSON.toJSONString(response);
                AdsUtil.INSTANCE.saveAdsConfig(config);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestHzAds();
                    }
                }, 30);
            }

            @MvpNetResult(netRequestCode = 9, isSuccess = false)
            public void getHzAdsFailed(String message, int code) {
                // A failed config fetch ends the ad chain, so the timeout timer stops waiting on
                // it.
                hzStatus = AdStatus.FAILED;
            }
        }, SplashApplication.getApi().getHzConfig(), 9);
    }

    private void hotStartFinish() {
        cancelCountDown();
        if (v != null) {
            v.stopVideo();
            v.finishActivity();
        }
    }

    private void requestHzAds() {
        // Only the first call runs, since both the config callback and the timeout timer can reach
        // this.
        if (hzStatus != AdStatus.NONE) {
            return;
        }
        hzStatus = AdStatus.LOADING;
        AdsUtil.INSTANCE.getSplashAds(new AdCallback() {
            @Override
            public void onError(@NonNull String message) {
                hzStatus = AdStatus.FAILED;
            }

            @Override
            public void onGetAds(@NonNull List<AdResult> list) {
                // The result reaches the view before the status turns SUCCESS, so the timer never
                // sees SUCCESS without data. A screen already left has no view to take it.
                if (v != null) {
                    v.setHzResult(list);
                }
                hzStatus = AdStatus.SUCCESS;

            }

            @Override
            public void onNoAds(@NonNull ErrorEnum errorEnum) {
                // Errors and empty results both end the chain as FAILED, which lets the timer
                // decide without ads.
                hzStatus = AdStatus.FAILED;
            }

        }, false);

    }

    /**
     * Ten-second timer armed by tryCountDown; its task runs on the Timer's own thread.
     */
    private Timer backgroundCountDownTimer;
    /**
     * Set once turnMain or the background task has ended the screen; tryCountDown and its task
     * check it.
     */
    private boolean hasFinished = false;

    /**
     * 显示闪屏页
     *
     * @param showCountDownTimer true 显示倒计时
     */
    private void showSplash(final boolean showCountDownTimer) {
        LogUtils.log("---------showSplash----------->");
        if (v != null) {
            v.showCountDownTimer(true, showCountDownTimer);
        }

        // Runs 100 ms longer than the splash time and ticks each second to update the shown count;
        // with the default 3000 ms it lasts 3100 ms, so turnMain at 2900 ms cancels it before it
        // would finish.
        countDownTimer = new CountDownTimer(splashCountDownTime + 100, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (v != null) {
                    v.setCountDown(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();

        // Fades the splash in from 0 to 1 over animTime, passing each progress value to the view.
        AnimUtils.createValueAnim(0, 1, animTime, new ValueAnimCallback<Float>() {
            @Override
            public void onProgress(Float progress) {
                if (v != null) {
                    v.showSplash(progress, showCountDownTimer);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {

            }
        });

        // Leaves for the main screen 100 ms before the configured time: the default 3000 ms gives
        // 2900 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                turnMain(true, true);
            }
        }, splashCountDownTime - 100);
    }

    /**
     * 隐藏启动页，开始倒计时和闪屏页
     *
     * @param showCountDownTimer true 显示倒计时
     */
    public void hideLaunchAndShowSplash(final boolean showCountDownTimer) {
        // Fades the launch view out from 1 to 0; the splash starts only in onEnd, so the two
        // animations never overlap.
        AnimUtils.createValueAnim(1, 0, animTime, new ValueAnimCallback<Float>() {
            @Override
            public void onProgress(Float progress) {
                if (v != null) {
                    v.hideLaunch(progress, true);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                if (v != null) {
                    v.hideLaunch(-1, false);
                }
                showSplash(showCountDownTimer);
            }
        });
    }

    /**
     * 隐藏启动页，跳转到首页
     */
    public void hideLaunchAndTurnMain(boolean showCountDownTimer, boolean createGuide) {
        // Goes straight to turnMain; with showCountDownTimer false no activity is opened and the
        // view is only finished.
        turnMain(showCountDownTimer, createGuide);
    }

    /**
     * 隐藏闪屏页，跳转到首页
     */
    public void hideSplashAndTurnMain() {
        // Skips everything if main has already been started or a hide is under way.
        if (!hasStartMain && !hasHideSplash) {
            AnimUtils.createValueAnim(1, 1, animTime, new ValueAnimCallback<Float>() {
                @Override
                public void onProgress(Float progress) {
                    if (v != null) {
                        v.hideSplash(progress, true);
                    }

                }

                @Override
                public void onStart() {
                    // Set at animation start, so a second call during the animation is ignored.
                    hasHideSplash = true;
                }

                @Override
                public void onEnd() {
                    if (v != null) {
                        v.hideSplash(-1, false);
                    }

                    // Passes true so the main-screen jump actually happens.
                    turnMain(true, true);
                }
            });
        }
    }

    /**
     * 跳转到主界面
     *
     * @param showCountDownTimer true 已经显示倒计时
     * @param createGuide        是否进入主界面创建新手引导page
     */
    public void turnMain(boolean showCountDownTimer, boolean createGuide) {
        // Marks the screen ended first, so a pending background task does nothing, then stops that
        // timer.
        hasFinished = true;
        cancelBackgroundCountDown();
        // Without the flag or a view, nothing is opened; the timers are still cancelled and the
        // view finished below.
        if (showCountDownTimer && v != null) {
            v.stopVideo();
            if (!hasStartMain) {
                JumpUtils.activityJump((IBaseView) v, R.string.MainActivity);
            }
            if (createGuide && !hasStartMain) {
                jumpToVideoActivityIfNeeded();
            }

            // Set after both jumps so later calls open neither activity again.
            hasStartMain = true;
        }
        // Stops the splash countdown and the timeout timer, so neither reaches the view after the
        // jump.
        cancelCountDown();
        if (v != null) {
            v.finish();
        }
    }

    /**
     * 是否需要跳转到视频界面
     */
    public void jumpToVideoActivityIfNeeded() {
        // Opens the video screen only when the view's flag asks for it; turnMain calls this right
        // after opening main, on the first call with createGuide.
        if (v != null && v.isNews_CommunityVideoActivity) {//如果需要跳转到视频界面
            JumpUtils.activityJump((Context) v, R.string.news_CommunityVideoActivity);
        }
    }

    @Override
    public void onDestroy() {
        // Stops both countdowns before the base presenter's teardown.
        cancelCountDown();
        super.onDestroy();
    }

    public void setLoadSuccess(boolean loadSuccess) {
        isLoadSuccess = loadSuccess;
        // Resolves the splash request for the timeout timer; isLoadSuccess keeps the raw flag.
        splashStatus = loadSuccess ? AdStatus.SUCCESS : AdStatus.FAILED;
    }

    /**
     * Takes effect only if set before showSplash runs, since that is when the timers are built
     * from it.
     */
    public void setSplashCountDownTime(long splashCountDownTime) {
        this.splashCountDownTime = splashCountDownTime;
    }

    public void getSplash() {
        // The whole sequence starts 300 ms after this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashRequest request = new SplashRequest();
                // Screen size goes into the request only when a view is attached; otherwise the
                // request keeps its default fields.
                if (v != null) {
                    int width = DensityUtil.getScreenWidth(v.getMyContext());
                    int height = DensityUtil.getScreenHeight(v.getMyContext());
                    request.height = String.valueOf(height);
                    request.width = String.valueOf(width);
                    request.launchType = 1;
                }
                // LOADING is set before the request so the timer below waits for a result.
                splashStatus = AdStatus.LOADING;
                fetchHzConfig();
                // Request code 1 identifies the splash config response.
                getHttpData(SplashApplication.getApi().getSplashConfig(request), 1);
                // Polls both statuses every 20 ms for up to connectionTimeout, 2000 ms by default.
                connectionOutCountDownTimer = new CountDownTimer(connectionTimeout, 20) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Until the ad chain leaves NONE, only ad handling runs. A saved config
                        // lets the ad request start early; once 400 ms or less remain (about 1600
                        // ms in, by default), the chain is marked FAILED so the splash result can
                        // be acted on.
                        if (hzStatus == AdStatus.NONE) {
                            if (millisUntilFinished > 400) {
                                if (AdsUtil.INSTANCE.hasSavedConfig()) {
                                    new StringBuilder().append("有广告配置").append(millisUntilFinished);
                                    requestHzAds();
                                } else {
                                    new StringBuilder().append("没有广告配置").append(millisUntilFinished);
                                }
                            } else {
                                hzStatus = AdStatus.FAILED;
                                new StringBuilder().append("没有广告配置，超时").append(millisUntilFinished);
                            }
                            return;
                        }
                        // Waits while the splash request has no result.
                        if (splashStatus == AdStatus.NONE || splashStatus == AdStatus.LOADING) {
                            return;
                        }
                        // Splash failed: wait for a loading ad, then go to main if the ads failed
                        // too; otherwise let the view show the ad result.
                        if (splashStatus == AdStatus.FAILED) {
                            if (hzStatus == AdStatus.LOADING) {
                                return;
                            }
                            if (connectionOutCountDownTimer != null) {
                                connectionOutCountDownTimer.cancel();
                            }
                            if (hzStatus == AdStatus.FAILED) {
                                if (!hasStartMain) {
                                    hideLaunchAndTurnMain(true, true);
                                }
                            } else {
                                if (v != null) {
                                    v.hideLaunchAndHandleResponse();
                                }
                            }
                            return;
                        }
                        // Splash succeeded: once the ads are no longer loading, hand over to the
                        // view.
                        if (splashStatus == AdStatus.SUCCESS) {
                            if (hzStatus == AdStatus.LOADING) {
                                return;
                            }
                            if (connectionOutCountDownTimer != null) {
                                connectionOutCountDownTimer.cancel();
                            }
                            if (v != null) {
                                v.hideLaunchAndHandleResponse();
                            }
                            return;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reached only when polling did not already cancel the timer.
                        countdownFinish = true;
                        // Splash still loading: show the splash only if ads arrived; otherwise,
                        // even with ads still loading, go to main.
                        if (splashStatus == AdStatus.LOADING) {
                            if (hzStatus == AdStatus.SUCCESS) {
                                if (v != null) {
                                    v.hideLaunchAndHandleResponse();
                                }
                                return;
                            }
                            if (!hasStartMain) {
                                hideLaunchAndTurnMain(true, true);
                            }
                            if (connectionOutCountDownTimer != null) {
                                connectionOutCountDownTimer.cancel();
                            }
                            return;
                        }
                        // Both failed, so there is nothing to show.
                        if (splashStatus == AdStatus.FAILED && hzStatus == AdStatus.FAILED) {
                            if (!hasStartMain) {
                                hideLaunchAndTurnMain(true, true);
                            }
                            return;
                        }
                        // Any other mix, such as a failed splash with ads that arrived after the
                        // last tick, goes to the view.
                        if (v != null) {
                            v.hideLaunchAndHandleResponse();
                        }
                    }
                };
                connectionOutCountDownTimer.start();
            }
        }, 300);
    }

    public void tryCountDown() {
        // Does nothing once the screen has ended.
        if (hasFinished) {
            return;
        }
        // Replaces any earlier timer, so each call restarts the full ten seconds.
        if (this.backgroundCountDownTimer != null) {
            this.backgroundCountDownTimer.cancel();
        }
        this.backgroundCountDownTimer = new Timer();
        backgroundCountDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so the finish is handed to the main thread. It re-checks
                // hasFinished there because turnMain may have run after scheduling.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasFinished) {
                            return;
                        }
                        hasFinished = true;
                        hotStartFinish();
                    }
                });
            }
        }, 10 * 1000);
    }

    /**
     * Cancels and drops the ten-second timer; does nothing when none is armed.
     */
    public void cancelBackgroundCountDown() {
        if (this.backgroundCountDownTimer != null) {
            this.backgroundCountDownTimer.cancel();
            this.backgroundCountDownTimer = null;
        }
    }
}
