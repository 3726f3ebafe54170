/*
 * Holds the fields of a task request, filled by one of two constructors. The first sets only type,
 * id and title. The second takes a target and a member type, and reads device, session, tenant and
 * user details from the XSBCoreApplication singleton.
 */
package com.pribevan.mvp.bean

import cn.daily.news.analytics.DeviceUtil
import com.pribevan.xsb_core_net.application.XSBCoreApplication

class DoTaskBean {
    var id: Int? = null
    var type: Int? = null
    var title: String? = null
    var deviceId: String? = null
    var sessionId: String? = null
    var targetId: String?= null
    var osTypeCode: Int? = null//int	平台类型 0android 1iOS 2web 3tencent 4h5等
    var taskMemberType: Int? = null//int	任务成员类型 0用户员工 1政务号
    var tenantId: String? = null//String	客户id
    var userId: String? = null//String	用户id

    constructor(type: Int, id: Int, title: String) {
        this.type = type
        this.id = id
        this.title = title
    }
    constructor(targetId: String,  taskMemberType: Int ) {
        this.deviceId = DeviceUtil.c(XSBCoreApplication.getInstance())
        // Uses an empty string when there is no session, so sessionId is never null; userId is
        // handled the same way when there is no account.
        this.sessionId = if (XSBCoreApplication.getInstance().sessionId == null) "" else XSBCoreApplication.getInstance().sessionId.id
        this.targetId = targetId
        // Always 0, which the platform list above gives as Android.
        this.osTypeCode = 0
        this.taskMemberType = taskMemberType
        this.tenantId = XSBCoreApplication.getInstance().getTENANT_ID()
        this.userId = if (XSBCoreApplication.getInstance().account == null) "" else XSBCoreApplication.getInstance().account.id
    }

}
