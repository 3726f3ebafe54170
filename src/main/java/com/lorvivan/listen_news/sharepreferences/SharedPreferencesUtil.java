/*
 * Stores listening settings in one SecurePreferences instance built on the core application
 * instance. The settings are playback speed, MP3 playback permission, phone-call playback, and
 * listen time kept per logged-in user. getInstance must be called before any accessor, because it
 * creates both the singleton and the preferences field. Every write uses commit, so it returns
 * only after the value has been written.
 */
package com.lorvivan.listen_news.sharepreferences;

import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

public class SharedPreferencesUtil {

    /**
     * Static, so every accessor reads and writes this one store. It stays null until getInstance
     * runs.
     */
    private static SharedPreferences preferences;

    private static SharedPreferencesUtil instance;


    private SharedPreferencesUtil() {

    }

    //单例模式
    public static SharedPreferencesUtil getInstance() {
        // The instance and the preferences are created separately; each check creates only the one
        // that is missing.
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        if (preferences == null) {

            preferences = new SecurePreferences(XSBCoreApplication.getInstance());
        }
        return instance;
    }


    /**
     * 播放速度
     **/
    public float getListenSpeed() {
        // Returns 1.0 when no speed has been saved.
        return preferences.getFloat("listen_speed", 1.0f);
    }

    public void setListenSpeed(float speed) {
        // commit writes synchronously, unlike apply.
        preferences.edit().putFloat("listen_speed", speed).commit();
    }


    /**
     * 播放MP3许可
     **/
    public boolean getPlayMp3Permission() {
        return preferences.getBoolean("play_mp3_permission", false);
    }

    public void setPlayMp3Permission(boolean permission) {
        preferences.edit().putBoolean("play_mp3_permission", permission).commit();
    }


    /**
     * 收听时长
     **/
    public int getListenTime() {


        try {
            if (XSBCoreApplication.getInstance().isLogin()) {
                // The key includes the account id, so user "7" reads "listen_time_7". Logged-out
                // users always get 0.
                String userId = XSBCoreApplication.getInstance().getAccount().id;
                return preferences.getInt("listen_time_" + userId, 0);
            }
        } catch (Exception e) {
            // Any failure here, such as a missing account, falls through to a return of 0.
            e.fillInStackTrace();
        }
        return 0;
    }

    public void setListenTime(int time) {
        try {
            // When no user is logged in the value is not saved, and any exception is caught and
            // dropped.
            if (XSBCoreApplication.getInstance().isLogin()) {
                String userId = XSBCoreApplication.getInstance().getAccount().id;
                preferences.edit().putInt("listen_time_" + userId, time).commit();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }


    /**
     * 播放是否来电播放
     * **/
    public boolean getPlayPhoneCall() {
        return preferences.getBoolean("PlayPhoneCall", false);
    }

    public void setPlayPhoneCall(boolean permission) {
        preferences.edit().putBoolean("PlayPhoneCall", permission).commit();
    }


}
