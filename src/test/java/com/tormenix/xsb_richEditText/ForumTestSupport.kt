/*
 * Shared helpers for the forum tests. forumBackend seeds a BackendServer with forum categories,
 * one post with twelve likers and twelve replies, users and topics. It then starts the server,
 * points BaseTask at it, and signs u1 in both on the server's session table and in
 * XSBCoreApplication. waitFor drives the main looper while polling a condition, routeIntent
 * captures the intent the router would start, and forumPost reads a seeded post back.
 */
package com.tormenix.xsb_richEditText

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.core.network.BaseTask
import com.pribevan.backend.BackendServer
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The stand-in with a forum of the tests' own, signed in as u1 (who manages 美食圈 and 交通圈). */
fun forumBackend(): BackendServer {
    // Each list covers f1 to f12. Reply 5 gets 99 likes while every other reply has its own index,
    // so r12 has 12 and r5 stands out by count.
    val likers = (1..12).joinToString(",") { "\"f$it\"" }
    val users = (1..12).joinToString(",") { """{"id": "f$it", "nickName": "粉丝$it", "headImg": "", "authenticationIcons": []}""" }
    val replies = (1..12).joinToString(",") { """{"id": "r$it", "postId": "p2", "userId": "f$it", "content": "评论$it", "zanNum": ${if (it == 5) 99 else it}}""" }
    val server = BackendServer.create()
    server.store["forum"] = JSON.parseObject("""
        {"categories": [
          {"id": "c1", "categoryName": "生活", "subjectList": [
            {"id": "s1", "title": "美食圈", "discussCount": 12, "content": "吃在本地", "admins": ["u1"],
             "tags": [{"id": "t1", "name": "探店"}, {"id": "t2", "name": "家常菜"}]},
            {"id": "s2", "title": "旅行圈", "discussCount": 5, "content": "周边游", "admins": []}]},
          {"id": "c2", "categoryName": "城市", "subjectList": [
            {"id": "s3", "title": "交通圈", "discussCount": 3, "content": "出行信息", "admins": ["u1"]}]}],
         "posts": [{"id": "p2", "userId": "f1", "subjectId": "s1", "postType": "1", "title": "周末去哪儿", "content": "<p>推荐几家店</p>",
                    "recommendHotTag": 1, "publishTime": "05-08 10:00", "relatedTopicList": [{"id": "tp1", "topicName": "城市漫步", "labelImg": ""}],
                    "attachmentImageUrls": ["http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png"],
                    "likes": [$likers]}],
         "users": [$users], "replies": [$replies],
         "topics": [{"id": "tp1", "topicName": "城市漫步", "labelImg": "", "totalPostCountText": "12"},
                    {"id": "tp2", "topicName": "城市美食", "labelImg": "", "totalPostCountText": "3"},
                    {"id": "tp3", "topicName": "读书", "labelImg": "", "totalPostCountText": "1"}],
         "messages": []}
        """.trimIndent())
    server.start(0)
    BaseTask.setBaseUrl(server.baseUrl())
    // The session id maps to u1 on the server, and the same id and account go into the app's
    // singleton, so app and server agree on the signed-in user.
    server.store.getJSONObject("sessions")["s-forum"] = "u1"
    XSBCoreApplication.getInstance().sessionId = XSBCoreApplication.SessionId().apply { id = "s-forum"; account_id = "u1" }
    XSBCoreApplication.getInstance().account = Account().apply { id = "u1"; nick_name = "读者小王" }
    return server
}

/**
 * Each of up to 500 rounds advances the looper by 10 ms before checking, then sleeps 10 ms of real
 * time after a miss, about 5 s in all. A condition that is already true still gets one looper step
 * first. A timeout throws AssertionError.
 */
fun waitFor(what: () -> Boolean) {
    for (i in 0 until 500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (what()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** The intent that the app's router gives for route, started from a plain screen (for a result). */
fun routeIntent(route: String, extras: Bundle? = null): Intent {
    // A plain Activity acts as the caller. JumpUtils starts the route from it with request code 1,
    // and the recorded start-for-result intent is returned without the target being launched.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    JumpUtils.activityJump(host, route, extras, 1)
    return shadowOf(host).nextStartedActivityForResult.intent
}

/**
 * Finds a seeded post by id in the forum's posts array.
 */
fun forumPost(server: BackendServer, id: String) = BackendServer.find(server.store.getJSONObject("forum").getJSONArray("posts"), "id", id)
