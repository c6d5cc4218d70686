/*
 * Serializable notice record with display text, a cover, a jump URL, timing fields, a display
 * count and a numeric noticeId. It has no behavior of its own.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

class SystemNoticeEntity : Serializable {
    var title = ""
    var cover = ""
    var releaseTime = ""
    var content = ""
    var jumpUrl = ""
    var endTime = ""  // 过期时间
    var postTime = ""
    var displaySum = 0
    var isForce = false  // 是否处理后才能关闭
    var buttonText = ""
    var noticeId: Long = 0  // 公告ID
}
