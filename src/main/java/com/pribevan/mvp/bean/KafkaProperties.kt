package com.pribevan.mvp.bean

import com.pribevan.mvp.location.LocationUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/**
 * Property defaults are evaluated each time an instance is built without that argument, so every
 * event captures the current account, app version, tenant and cached location at construction, not
 * at send time. A signed-out user (no account) or a null id falls back to the session id, then to
 * "". Longitude and latitude fall back to 0.0
 * when no cached location exists, so 0.0 cannot be told apart from an unknown position. eventTime
 * is set on construction, while timestat is left null for the write time. siteId defaults to "534"
 * unless passed.
 */
data class KafkaProperties(
    var userId: String = XSBCoreApplication.getInstance().getAccount()?.id
        ?: XSBCoreApplication.getInstance().sessionId?.id
        ?: "",
    var deviceId: String? = null,                       // 用户设备ID
    var eventTime: Long = System.currentTimeMillis(),   // 事件发生时间
    var timestat: Long? = null,                         //  事件数据写入时间
    var os: String = "Android",
    var appVersion: String = XSBCoreApplication.getInstance().appVersion,
    var channel: String?= null,                            // 官方渠道，华为、小米、应用宝等
    var ip: String?= null,                               // 用户IP地址
    var access: String?= null,                           // wifi,4G,3G,2G
    var carrier: String?= null,                          //  运营商
    var longitude: Double = LocationUtils.getAMapLocationFromCache()?.longitude?:0.0,// 经度
    var latitude: Double = LocationUtils.getAMapLocationFromCache()?.latitude?:0.0,    // 纬度
    var registerType: String?= null,                     //注册方式
    var loginType: String?= null,
    var contentId: String?= null,                        //内容（文章，视频，活动，模块）ID
    var contentType: String?= null,                       // 内容类型（文章，视频，活动，模块）
    var channelId: String?= null,                         // 栏目ID
    var authorId: String?= null,                          // 作者ID
    var isOriginal: Boolean = false,                          // 是否原创
    var position: Int?= null,                             // 位置
    var sharePlatform: String?= null,                     //分享平台
    var commentId: String?= null,                         //评论id
    var commentLength: Int ?= null,                       // 评论长度、字数
    var feedbackType: String?= null,                      // 新闻反馈所属栏目
    var feedbackReason: String?= null,                    // 新闻反馈原因
    var searchKeyword: String?= null,                     // 搜索关键字
    var resultCount: Int?= null,                          // 搜索结果数量
    var pageName: String?= null,                          // 页面名称
    var pageId: String?= null,                            // 页面ID
    var duration: Long?= null,                            // 时长
    var expId: String?= null,                             // 实验ID
    var abGroup: String?= null,                           //AB组
    var recommendType: String?= null,                    // 推荐方法
    var callType: String?= null,                        // 接口名称
    var tenantId: String = XSBCoreApplication.getInstance()?.TENANT_ID?:"",
    var siteId: String = "534",
    var ua: String?= null,                              // user_agent
    var url: String?= null                              //事件产生的载体，如页面URL
)
