/*
 * BaseEntity response carrying a mutable ArrayList of ReplyEntity items.
 */
package com.norvinor.btmarket.entity

class ReplyListEntity : BaseEntity() {
    var data: ArrayList<ReplyEntity> = ArrayList()
}
