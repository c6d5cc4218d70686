/*
 * Adds a list of money records, empty by default, to BaseEntity.
 */
package com.norvinor.btmarket.entity

class MoneyListEntity : BaseEntity() {
    var data: List<MoneyEntity> = ArrayList()
}
