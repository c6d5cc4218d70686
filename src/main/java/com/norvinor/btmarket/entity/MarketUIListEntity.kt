/*
 * Adds a mutable list of market blocks, empty by default, to BaseEntity.
 */
package com.norvinor.btmarket.entity

class MarketUIListEntity : BaseEntity() {
    var UI = ArrayList<MarketUIEntity>()
}
