package com.norvinor.btmarket.entity

/**
 * Notice item; text fields stay null when absent, so callers must null-check.
 */
class NoticeEntity : BaseEntity() {
    var Avatar: String? = null
    var Content: String? = null
    var FromId: Long = 0
    var NickName: String? = null
    var NoticeId: Int = 0
    var NoticeType: Int = 0
    var PostDate: String? = null
    var UserId: String? = null
}
