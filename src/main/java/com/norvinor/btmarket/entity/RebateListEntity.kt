/*
 * Holds RebateEntity items in data, which starts empty rather than null.
 */
package com.norvinor.btmarket.entity

class RebateListEntity : BaseEntity() {

    var data: MutableList<RebateEntity> = mutableListOf()
}
