/*
 * Wraps a flat list of welfare point detail entries in data.
 */
package com.norvinor.btmarket.entity

class WelfarePointRecordListEntity : BaseEntity() {
    var data: List<WelfarePointDetailEntity> = ArrayList()

}
