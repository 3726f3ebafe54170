/*
 * Collects the settings needed to initialize the hybrid layer. Four required values come in
 * through the constructor, and the rest start with defaults that chained setters can change before
 * the getters read them back. App name and version are looked up once, when the builder is
 * created. The bundle id is fixed to the application's package name.
 */
package com.dranotec.heracles.hybrid

import android.app.Application

import com.dranotec.heracles.hybrid.provider.HeraclesHybridProvider
import com.dranotec.heracles.hybrid.utils.SystemUtils

class InitializeParamsBuilder(
    private val application: Application,
    private val openid: String,
    private val projectType: HybridProjectType, // 项目类型
    private val provider: HeraclesHybridProvider // 自定义插件Provider
) {
    /**
     * Read from the application when the builder is constructed; setAppName and setAppVersion
     * replace these values later rather than looking them up again.
     */
    private var appName: String = SystemUtils.getAppName(application)     // App名称
    private var appVersion: String = SystemUtils.getAppVersion(application) // App versionName
    private var customOAID:String? = null
    /**
     * Has no setter, so it always equals application.packageName.
     */
    private val bundleId = application.packageName
    /**
     * Held as a function rather than a flag, so the answer is worked out each time a reader
     * invokes it; the default always answers false.
     */
    private var enableOpenDevOrPreApplet: () -> Boolean = { false }
    private var enableAppletMultiWindow: Boolean = false
    private var appletInitListener: ((isSucceed: Boolean) -> Unit)? = null
    /**
     * Stays PROD unless setHybridEnvironment is called.
     */
    private var hybridEnvironment: HybridEnvironment = HybridEnvironment.PROD
    fun getApplication(): Application {
        return application
    }

    fun getOpenid(): String {
        return openid
    }

    fun getProjectType(): HybridProjectType {
        return projectType
    }

    fun getProvider(): HeraclesHybridProvider {
        return provider
    }

    fun getAppName(): String {
        return appName
    }

    fun getAppVersion(): String {
        return appVersion
    }

    fun getBundleId(): String {
        return bundleId
    }
    fun getCustomOAID(): String? {
        return customOAID
    }
    /**
     * Returns the function itself; callers must invoke it to get the current answer.
     */
    fun getEnableOpenDevOrPreApplet(): () -> Boolean {
        return enableOpenDevOrPreApplet
    }

    fun getEnableAppletMultiWindow(): Boolean {
        return enableAppletMultiWindow
    }

    fun getAppletInitListener(): ((isSucceed: Boolean) -> Unit)? {
        return appletInitListener
    }

    fun getHybridEnvironment(): HybridEnvironment {
        return hybridEnvironment
    }

    fun setAppName(appName: String): InitializeParamsBuilder {
        this.appName = appName
        return this
    }

    fun setAppVersion(appVersion: String): InitializeParamsBuilder {
        this.appVersion = appVersion
        return this
    }

    /**
     * Returns Unit, so it cannot be chained and is the only setter here that accepts null;
     * setCustomOAIDAndReturn sets the same field and returns the builder.
     */
    fun setCustomOAID(customOAID: String?) {
        this.customOAID = customOAID
    }

    fun setCustomOAIDAndReturn(customOAID:String): InitializeParamsBuilder {
        this.customOAID = customOAID
        return this
    }

    fun setEnableOpenDevOrPreApplet(enabled: () -> Boolean): InitializeParamsBuilder {
        enableOpenDevOrPreApplet = enabled
        return this
    }

    fun setEnableAppletMultiWindow(enableAppletMultiWindow: Boolean): InitializeParamsBuilder {
        this.enableAppletMultiWindow = enableAppletMultiWindow
        return this
    }

    fun setAppletInitListener(appletInitListener: (isSucceed: Boolean) -> Unit): InitializeParamsBuilder {
        this.appletInitListener = appletInitListener
        return this
    }

    fun setHybridEnvironment(hybridEnvironment: HybridEnvironment): InitializeParamsBuilder {
        this.hybridEnvironment = hybridEnvironment
        return this
    }


}
