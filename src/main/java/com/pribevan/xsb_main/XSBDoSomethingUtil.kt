/*
 * Routes integer action codes from other modules to app-level behaviour, using the application
 * singleton and its current activity as shared context. doSomething takes an untyped vararg whose
 * positions and types differ for each code. Its branches cast what they need and mostly return
 * silently when an argument is missing or of the wrong type. doSomethingWithResult reports back by
 * writing entries into the caller's mutable map and returns null on every path. Codes 1019 and
 * 1022 finish asynchronously: one through a location broadcast received once, the other through a
 * delayed main-thread post.
 */
package com.pribevan.xsb_main

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocation
import com.tencent.smtt.sdk.WebView
import com.tormenix.xsb_permissions.PermissionsUtils
import com.tormenix.xsb_richEditText.utils.getForumDetailData
import com.tormenix.xsb_richEditText.utils.shareForumDetailData
import com.pribevan.mvp.location.LocationUtils
import com.pribevan.mvp.utils.AppManager
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.UMengTools
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.utils.LogUtils
import com.pribevan.view.webview.BaseWebView
import com.pribevan.web.weblistener.JsProxy
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.callBack.IDoSomethingCallBack
import com.pribevan.xsb_main.bean.PushBean
import com.pribevan.xsb_mine.activity.MinePersonalSidebarActivity
import com.pribevan.xsb_mine.fragment.MineFragment
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicForumItemViewHolder
import com.pribevan.xsb_news_common.bean.NewsForumBean

class XSBDoSomethingUtil {
    companion object {
        /**
         * Argument layout depends on type: 1019 reads an optional callback at obj[0]; 1021 reads
         * Context, Fragment, bean and listener at 0 to 3; 1022, 1024 and 1025 need obj[0] present;
         * 1023 needs exactly four; 1026 reads obj[1]. Unknown codes do nothing.
         */
        fun doSomething(type: Int, vararg obj: Any) {
            when (type) {
                1019 -> {
                    var hasPermission = true
                    val activity = XSBCoreApplication.getInstance().currentActivity
                    val permissions = arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    //判断权限
                    val accessCoarseLocationOp = PermissionsUtils.checkPermission(activity, permissions[0])
                    val accessFineLocationOp = PermissionsUtils.checkPermission(activity, permissions[1])
                    // Location counts as unavailable only when both coarse and fine are denied, so
                    // a coarse-only grant still takes the broadcast path below.
                    if (accessCoarseLocationOp != PackageManager.PERMISSION_GRANTED && accessFineLocationOp != PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false
                        LocationUtils.setLocationIng(true)
                        // On this path no receiver is registered, so the callback in obj[0] is
                        // never invoked by this call.
                        LocationUtils.checkPermissions(activity)
                    }
                    if (hasPermission) {
                        //设置定位广播
                        val filter = IntentFilter(LocationUtils.ACTION)
                        // One-shot receiver: it handles the first location broadcast and then
                        // unregisters itself, so each 1019 call delivers at most one callback.
                        val receiver = object : BroadcastReceiver() {
                            override fun onReceive(context: Context?, intent: Intent?) {
                                // From API 33 the class-typed getParcelableExtra is used; older
                                // releases fall back to the untyped form. Both yield null when the
                                // extra or intent is absent.
                                val aMapLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    intent?.getParcelableExtra<AMapLocation>(
                                        LocationUtils.ACTION_KEY,
                                        AMapLocation::class.java
                                    )
                                } else {
                                    intent?.getParcelableExtra<AMapLocation>(LocationUtils.ACTION_KEY)
                                }
                                // obj is captured by the receiver, so the callback is read when
                                // the broadcast arrives. Without a callback the receiver still
                                // unregisters. Fields are null when no location came with the
                                // intent.
                                if (obj.isNotEmpty() && obj[0] is IDoSomethingCallBack) {
                                    val location = JSONObject()
                                    location.put("longitude", aMapLocation?.longitude)
                                    location.put("latitude", aMapLocation?.latitude)
                                    location.put("provinces", aMapLocation?.province)
                                    location.put("city", aMapLocation?.city)
                                    location.put("area", aMapLocation?.district)
                                    location.put("street", aMapLocation?.street)
                                    location.put("address", aMapLocation?.address)
                                    (obj[0] as IDoSomethingCallBack).doCallBack(location.toJSONString())
                                }
                                //取消注册
                                XSBCoreApplication.getInstance().unregisterReceiver(this)
                            }
                        }
                        // The flags overload exists from API 26; RECEIVER_NOT_EXPORTED limits
                        // delivery to broadcasts from within the app.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            XSBCoreApplication.getInstance()
                                .registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                        } else {
                            XSBCoreApplication.getInstance().registerReceiver(receiver, filter)
                        }
                        // The receiver is registered before location is triggered, so a quick
                        // result broadcast cannot be missed. Both permissions are passed as
                        // granted because this branch runs only after the check above passed.
                        LocationUtils.setLocationIng(true)
                        LocationUtils.onRequestPermissionsResult(LocationUtils.REQUEST_CODE, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
                    }
                }

                1020 -> {
                    try {
                        if (obj.isNotEmpty()) {
                            if (obj[0] is Map<*, *>) {
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                1021 -> {
                    // Optional positions read as null through getOrNull and safe casts. Only the
                    // context and the forum bean are required.
                    val activity = obj.getOrNull(0) as? Context
                    val fragment = obj.getOrNull(1) as? Fragment
                    val forumBean = obj.getOrNull(2) as? NewsForumBean
                    val operateListener = obj.getOrNull(3) as? NewsNoPicForumItemViewHolder.OnForumShareOperateListener
                    if (activity == null || forumBean == null) return
                    // The context is cast to Activity here, so callers must pass an Activity at
                    // obj[0], not just any Context.
                    shareForumDetailData(
                        activity as Activity, fragment,
                        forumBean.run {
                            // The share link falls back to url when shareLinkUrl is null;
                            // isReporter stays null when unset, otherwise it is converted to Int.
                            getForumDetailData(
                                id,
                                api_simple_user_vo.user_id,
                                title,
                                temporarilyTitle,
                                shareLinkUrl ?: url,
                                link_pic,
                                post_type,
                                url,
                                link_url,
                                isReporter?.toInt()
                            )
                        }, // 分享参数
                        ForumShareCallback(operateListener), // 分享结果回调
                        null, null,
                        ForumShareItemClickCallback(operateListener),
                        ForumSharePosterClickCallback(operateListener),
                        null, null, false
                    )
                }

                1022 -> {
                    LogUtils.log("----------TransitActivity-----离线推送点击埋点--->")
                    // obj[0] is indexed directly, so at least one argument is required. A
                    // non-PushBean there ends the branch after the log.
                    val pushBean = obj[0] as? PushBean ?: return
                    // 延迟一秒后上报推送点击
                    Handler(XSBCoreApplication.getInstance().mainLooper).postDelayed(
                        { Utils.reportPushClick(XSBCoreApplication.getInstance().currentActivity, pushBean) }, 1000
                    )
                }
                1023 -> {
                    // Fires only with exactly four arguments and an Activity and two Ints in the
                    // first three positions. Any other shape is ignored.
                    if (obj.size == 4) {
                        if (obj[0] is Activity && obj[1] is Int && obj[2] is Int) {
                            val activity = obj[0] as Activity
                            val requestCode = obj[1] as Int
                            val resultCode = obj[2] as Int
                            // The intent may be null or of another type; either way null is
                            // forwarded.
                            val data = obj[3] as? Intent
                            //友盟分享回调
                            UMengTools.onActivityResult(
                                activity,
                                requestCode,
                                resultCode,
                                data
                            )
                        }
                    }
                }
                1024 -> {

                    // Direct indexing requires at least one argument; a non-Activity there returns
                    // without navigating.
                    val activity: Activity? = obj[0] as? Activity
                    if (activity == null) {
                        return
                    }
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
                1025 -> {
                    // Same precondition as 1024: obj[0] must exist, and only an Activity there
                    // lets payment start.
                    val activity: Activity? = obj[0] as? Activity?
                    if (activity == null) {
                        return
                    }
                    // The Activity at obj[0] only gates the call; payment receives the
                    // application, and obj[1] as WebView, or null when absent.
                    PayUtils.payMember(XSBCoreApplication.getInstance() as XSBApplication, obj.getOrNull(1) as? WebView)
                }
                1026 -> {
                    // obj[0] is ignored; the web view is expected at obj[1], and the calls below
                    // are skipped when it is another type.
                    if (obj.size > 1) {
                        val webView = obj[1] as? BaseWebView
                        // Tags are read after destroy(), and each object stored under the two tag
                        // ids gets its own onDestroy.
                        webView?.destroy()
                        (webView?.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface) as? NewsJavaScriptObjectInterface<*>)?.onDestroy()
                        val jsProxy = webView?.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy) as? JsProxy
                        jsProxy?.onDestroy()
                    }
                }
                1027 -> {
                    // Repeated triggers that ClickTracker treats as a double click are dropped
                    // before any refresh work.
                    if (ClickTracker.isDoubleClick()) {
                        return
                    }

                    XSBApplicationUtils.refreshTabBadges(XSBCoreApplication.getInstance() as XSBApplication, 1)

                    // Re-enters the application's own doSomething dispatcher with code 1011 as
                    // part of the same refresh.
                    XSBCoreApplication.getInstance().doSomething(1011)

                    //个人中心刷新
                    val activity = com.pribevan.mvp.utils.AppManager.getAppManager()
                        .findActivity(MinePersonalSidebarActivity::class.java)
                    // The sidebar is updated only while its activity is alive, which avoids
                    // touching a destroyed or finishing screen.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        activity.updateUnreadMessageCount()
                    }

                    // The mine tab is looked up by its string-resource key and is refreshed only
                    // if it resolves to a MineFragment.
                    val mineFragment =
                        (XSBCoreApplication.getInstance() as? XSBApplication)?.findMainTabFragment(
                            XSBCoreApplication.getInstance()
                                .getString(R.string.xsb_mine_Fragment)
                        )
                    if (mineFragment is MineFragment) {
                        mineFragment.updateSidebarAndMessageCount()
                    }
                }
            }
        }

        /**
         * Results travel only through params, which is mutated in place; the return value is null
         * in every case, and a null params map leaves nothing to read.
         */
        fun doSomethingWithResult(type: Int, params: MutableMap<String, Any>?): Map<String, Any>? {
            when (type) {
                0 -> {
                    val activity = XSBCoreApplication.getInstance().currentActivity
                    // Each key receives the isSupported result for the current activity; type 0
                    // only reads state and shares nothing.
                    params?.put("wechat", UMengTools.isSupported(activity, PlatformType.WEIXIN, null))
                    params?.put("qq", UMengTools.isSupported(activity, PlatformType.QQ, null))
                    params?.put("weibo", UMengTools.isSupported(activity, PlatformType.SINA, null))
                    params?.put(
                        "dingding",
                        UMengTools.isSupported(activity, PlatformType.DINGDING, null)
                    )
                }

                1 -> {
                    val activity = XSBCoreApplication.getInstance().currentActivity
                    // Only the four listed shareTo strings are accepted; a missing or unknown
                    // value returns null before any share starts.
                    val shareTo = when (params?.get("shareTo") as? String) {
                        "wechat" -> PlatformType.WEIXIN
                        "wechat_circle" -> PlatformType.WEIXIN_CIRCLE
                        "qq" -> PlatformType.QQ
                        "weibo" -> PlatformType.SINA
                        else -> null
                    } ?: return null
                    // Title, description, url and imageUrl are optional, and a missing or
                    // non-String value reaches ShareBean as null.
                    val shareTitle = params?.get("title") as? String
                    val shareContent = params?.get("description") as? String
                    val link = params?.get("url") as? String
                    val icon = params?.get("imageUrl") as? String
                    UMengToolsInit.sharePlatformType(
                        activity,
                        shareTo,
                        UMengToolsInit.ShareBean(shareTitle, link, icon, shareContent),
                        null
                    )

                }
            }

            // Types other than 0 and 1 fall through to here untouched.
            return null
        }
    }
}
