/*
 * Obtains the device OAID through MdidSdkHelper and caches it in static state, together with the
 * certificate file that SDK needs. The certificate's version is persisted in the app's
 * SharedPreferences. startOaid records the application context and proceeds only when a version is
 * stored, initialising the SDK from the file on external storage or downloading it first.
 * updateCertIfNeeded (or refreshCert) downloads a new certificate when the given version differs
 * from the stored one; it saves that version and re-runs initOaid only after the download
 * completes. The helpers that touch files or preferences return early while appContext is null, so
 * startOaid must run first.
 */
package com.pribevan.hz_ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OaidUtil {

    /**
     * Set only by startOaid, to the application context.
     */
    private static Context appContext;
    /**
     * Empty until the SDK callback supplies a non-empty OAID or setOaid is called; startOaid skips
     * all work once it is non-empty.
     */
    private static String oaid = "";
    /**
     * True after InitCert succeeds; each new certificate resets it so the next initOaid passes the
     * new content to the SDK.
     */
    private static boolean certInited = false;
    /**
     * Last URL given to updateCertIfNeeded; startOaid and the retry branch in initOaid download
     * only when it is non-empty.
     */
    private static String certUrl = "";
    /**
     * Version "v2", for example, gives the file name "oaid_v2.cert.pem".
     */
    private static final String certFileNameFormat = "oaid_%s.cert.pem";
    private static final String certDirName = "download/cert";
    /**
     * 当前使用 证书 版本
     */
    private static String certVersion = "";
    /**
     * 本地存储的证书版本的key
     */
    private static final String timeStampKey = "oaid_time_stamp";

    public static void refreshCert(String version, String url) {
        updateCertIfNeeded(version, url, null);
    }

    /**
     * certUrl is stored before the context check, so a call made before startOaid still provides
     * the URL that startOaid later downloads from. certVersion is switched to the new version
     * before downloading so certFilePath names the new file. The listener gets null straight away
     * when the stored version already matches.
     */
    public static void updateCertIfNeeded(String version, String url, Function1<String, Unit> listener) {
        certUrl = url;
        if (appContext == null) {
            return;
        }
        certVersion = readTimeStamp();
        if (!TextUtils.equals(certVersion, version)) {
            certVersion = version;
            // 证书需要更新
            FileDownLoadUtil.downloadFile(certFilePath(), certUrl, () -> {
                onCertDownloaded(version, listener);
            });
        } else if (listener != null) {
            listener.invoke(null);
        }
    }

    /**
     * Depends on certVersion having been set, since the version is part of the name.
     */
    private static String certFileName() {
        return String.format(certFileNameFormat, certVersion);
    }


    /**
     * Creates the cert subdirectory under the app's external files directory if needed, then
     * appends the versioned file name; returns "" without a context.
     */
    private static String certFilePath() {
        if (appContext == null) {
            return "";
        }
        File dir = appContext.getExternalFilesDir("");
        File certFile = new File(dir, certDirName);
        if (!certFile.exists()) {
            certFile.mkdirs();
        }
        return certFile.getAbsolutePath() + File.separator + certFileName();
    }


    /**
     * Returns the cached value, which is empty until the SDK has delivered an OAID.
     */
    public static String getOaid() {
        new StringBuilder().append("添加oaid, oaid=").append(oaid);
        return oaid;
    }

    /**
     * Yields the version of the last fully downloaded certificate, or "" when none is stored or
     * there is no context.
     */
    private static String readTimeStamp() {
        if (appContext == null) {
            return "";
        }
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(timeStampKey, "");
    }


    private static void initOaidQuietly(Context context) {
        initOaid(context, null);
    }

    /**
     * Passes the certificate to the SDK once, sets the timeout, then starts the SDK, which reports
     * asynchronously through the listener below. Each SDK call catches only Error, so one failing
     * step does not stop the later ones.
     */
    public static void initOaid(Context context, @Nullable Function1<String, Unit> listener) {
        if (!certInited) {
            try { // 前置调用
                // A false result leaves certInited false, so the certificate is offered again on
                // the next call.
                certInited = MdidSdkHelper.InitCert(context, readCertContent());
            } catch (Error error) {
                error.printStackTrace();
            }
        }
        try { // 设置全局超时时间 5000ms
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error error) {
            error.printStackTrace();
        }
        try { // sdk初始化调用，在callback中通过supplier来获取oaid
            // The listener is invoked only with a non-empty OAID; an empty supplier result
            // produces no listener call from here.
            int errCode = MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {
                @Override
                public void a(IdSupplier supplier) {
                    if (supplier != null && !TextUtils.isEmpty(supplier.getOAID())) {
                        oaid = supplier.getOAID();
                        if (listener != null) {
                            listener.invoke(oaid);
                        }
                        new StringBuilder().append("获取oaid成功, oaid=").append(oaid);
                    }
                }
            });
            new StringBuilder().append("获取oaid code=").append(errCode);
            // errCode 1008616 时重新下载证书
            if (errCode == 1008616) {
                String version = readTimeStamp();
                // Downloads again only when certVersion differs from the stored version and both
                // certVersion and certUrl are set. For example, certVersion "v3" with "v2" still
                // stored triggers a download; otherwise the listener receives null. Other codes
                // trigger neither branch.
                if (!TextUtils.equals(certVersion, version) && !TextUtils.isEmpty(certVersion) && !TextUtils.isEmpty(certUrl)) {
                    FileDownLoadUtil.downloadFile(certFilePath(), certUrl, () -> {
                        retryInitWithCert(context, listener);
                    });
                } else if (listener != null) {
                    listener.invoke(null);
                }
            }
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    public static void startOaidQuietly(Context context) {
        startOaid(context, null);
    }

    public static void setOaid(String oaid) {
        OaidUtil.oaid = oaid;
    }

    /**
     * The context is recorded before any early return, so even a skipped start lets
     * updateCertIfNeeded and the file helpers work later.
     */
    public static void startOaid(Context context, @Nullable Function1<String, Unit> listener) {
        appContext = context.getApplicationContext();
        if (!TextUtils.isEmpty(oaid)) { // 已经获取到oaid，不重复调用sdk
            return;
        }
        if (!isSupportedCpu()) { // 过滤部分cpu
            return;
        }
        try { // 加载sdk库
            System.loadLibrary("msaoaidsec");
        } catch (Throwable e) {
            e.printStackTrace();
            new StringBuilder().append("加载oaid错误，reason=").append(e.getLocalizedMessage());
        }
        // With no stored version no certificate has been downloaded yet, so the SDK is not
        // started; updateCertIfNeeded must supply one first.
        String version = readTimeStamp();
        if (TextUtils.isEmpty(version)) {
            return;
        }
        // Needed before certFilePath so the path names the stored version's file.
        certVersion = version;
        if (FileDownLoadUtil.isFileExists(certFilePath())) {
            // 已下载
            initOaid(context, listener);
        } else if (!TextUtils.isEmpty(certUrl)) { // 下载证书
            FileDownLoadUtil.downloadFile(certFilePath(), certUrl, () -> {
                reinitAfterDownload(context, listener);
            });
        }
    }

    /**
     * Reads ro.product.cpu.abi through the hidden SystemProperties class by reflection. For
     * example, "arm64-v8a" returns true while "x86_64" returns false, and a reflection failure
     * also returns false.
     */
    private static boolean isSupportedCpu() {
        try {
            Class<?> deviceInfoClz = Class.forName("android.os.SystemProperties");
            Method getMethod = deviceInfoClz.getMethod("get", String.class, String.class);
            Object mProperty = getMethod.invoke(deviceInfoClz, "ro.product.cpu.abi", "");
            // 未读取到cpu架构也被过滤
            if (mProperty != null) {
                String mPropertyStr = (String) mProperty;
                if (!TextUtils.isEmpty(mPropertyStr)) {
                    return !mPropertyStr.contains("x86");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Because the version is written only here, a download that never completes leaves the old
     * version stored and the next updateCertIfNeeded call tries again.
     */
    private static void onCertDownloaded(String version, Function1 listener) {
        // 证书下载完成后才保存版本
        saveTimeStamp(version);
        certInited = false; // 新证书需重新传给sdk
        initOaid(appContext, listener);
    }

    /**
     * Stores certVersion, the version the downloaded file's path was built from, then reruns
     * initialisation with the new certificate.
     */
    private static void retryInitWithCert(Context context, Function1 listener) {
        saveTimeStamp(certVersion);
        certInited = false;
        initOaid(context, listener);
    }

    /**
     * Same steps as after the retry download: persist certVersion, clear certInited, initialise
     * again.
     */
    private static void reinitAfterDownload(Context context, Function1 listener) {
        saveTimeStamp(certVersion);
        certInited = false;
        initOaid(context, listener);
    }

    /**
     * Rebuilds the path for the current certVersion and appends '\n' after every line read.
     * Returns "" without a context, when the directory or file is missing, or when reading fails.
     */
    private static String readCertContent() {
        if (appContext == null) {
            return "";
        }
        FileInputStream inputStream = null;
        try {
            File dir = appContext.getExternalFilesDir("");
            File certFile = new File(dir, certDirName);
            if (!certFile.exists()) {
                return "";
            }
            String path = certFile.getAbsolutePath();
            certFile = new File(path, certFileName());
            if (!certFile.exists()) {
                return "";
            }
            inputStream = new FileInputStream(certFile);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line).append('\n');
            }
            return result.toString();
        } catch (IOException e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private static void saveTimeStamp(String version) {
        if (appContext == null) {
            return;
        }
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        // apply writes asynchronously, so a readTimeStamp straight after still sees the new value
        // from the in-memory preferences.
        sharedPreferences.edit().putString(timeStampKey, version).apply();
    }

}
