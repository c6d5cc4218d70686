package com.norvinor.btmarket.entity

class WelfarePointEntity : BaseEntity() {
    /**
     * Each element groups detail records under one welfare point.
     */
    var Data: List<WelfarePointListEntity> = ArrayList()
}
