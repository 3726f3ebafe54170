/*
 * Names the event types sent in Kafka reports, and each constant's value holds the event string
 * that is sent. NOACTION is the default event of a new KafkaReportBean.
 */
package com.pribevan.mvp.bean

enum class KafkaReportAction(val value: String) {
    START("startApp"),
    STOP("stopApp"),
    /**
     * 用户注册
     */
    REGISTER("userRegister"),
    /**
     * 用户登录
     */
    LOGIN("userLogin"),
    /**
     * 用户登出
     */
    LOGOUT("userLogout"),
    /**
     * 内容被曝光
     */
    EXPOSURE("contentExposure"),
    /**
     * 内容被点击
     */
    CONTENT_CLICK("contentClick"),
    /**
     * 用户进入页面
     */
    COMEIN("comeIn"),
    /**
     * 用户退出页面
     */
    LEAVE("leave"),
    /**
     * 点赞
     */
    PRAISE("praise"),
    /**
     * 收藏
     */
    COLLECT("contentCollect"),
    /**
     * 转发
     */
    FORWARD("forward"),
    /**
     * 评论
     */
    COMMENT("comment"),
    /**
     * 用户反馈
     */
    FEEDBACK("contentFeedback"),
    /**
     * 用户搜索
     */
    SEARCH("search"),

    /**
     * The constants below have no doc comment but still carry their own event strings, such as
     * pageView and playVideo.
     */
    VIEW("pageView"),

    PLAYVIDEO("playVideo"),

    ACTIVE("active"),

    INACTIVE("inactive"),

    /**
     * 开始播放
     */
    STARTPLAY("startPlay"),
    /**
     * 结束播放
     */
    STOPPLAY("stopPlay"),
    /**
     * 无操作
     */
    NOACTION("noAction"),
}
