package com.norvinor.btmarket.entity

/**
 * Data is a mutable ArrayList, so callers may append further pages.
 */
class ReplyListEntity : BaseEntity() {
    var Data: ArrayList<ReplyEntity> = ArrayList()
}
