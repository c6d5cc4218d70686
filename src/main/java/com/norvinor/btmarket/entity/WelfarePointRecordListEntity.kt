package com.norvinor.btmarket.entity

class WelfarePointRecordListEntity : BaseEntity() {
    /**
     * A flat record list, unlike the grouped WelfarePointEntity.
     */
    var Data: List<WelfarePointDetailEntity> = ArrayList()

}
