/*
 * Holds one notice; its string fields default to null, so readers must null-check them, while the
 * ids default to 0.
 */
package com.norvinor.btmarket.entity

class NoticeEntity : BaseEntity() {
    var avatar: String? = null
    var content: String? = null
    var fromId: Long = 0
    var nickName: String? = null
    var noticeId: Int = 0
    var noticeType: Int = 0
    var postDate: String? = null
    var userId: String? = null
}
