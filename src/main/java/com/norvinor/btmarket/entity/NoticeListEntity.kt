/*
 * Holds NoticeEntity items in data, which starts empty rather than null.
 */
package com.norvinor.btmarket.entity

class NoticeListEntity : BaseEntity() {
    var data: MutableList<NoticeEntity> = mutableListOf()
}
