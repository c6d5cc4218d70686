package com.norvinor.btmarket.entity

class GiftListEntity : BaseEntity() {
    /**
     * Both lists default to empty so callers can iterate without null checks.
     */
    var Data: List<GiftEntity> = ArrayList()
    var AdData: List<GiftEntity> = ArrayList()
}
