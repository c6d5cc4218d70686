/*
 * Adds a points list, empty by default, to BaseEntity's fields.
 */
package com.norvinor.btmarket.entity

class JifenListEntity : BaseEntity() {
    var data: List<JifenEntity> = ArrayList()
}
