package com.norvinor.btmarket.entity

/**
 * explain and postDate may be null, unlike the non-null strings in other entities.
 */
class JifenEntity : BaseEntity() {
    //积分余额
    var amount = 0
    //积分流水说明
    var explain: String? = null
    //积分流水时间（yyyy-MM-dd HH:mm:ss）
    var postDate: String? = null
}
