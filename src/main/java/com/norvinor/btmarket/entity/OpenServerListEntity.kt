/*
 * Holds OpenServerEntity items in data, which starts empty rather than null.
 */
package com.norvinor.btmarket.entity

class OpenServerListEntity : BaseEntity() {

    var data: MutableList<OpenServerEntity> = mutableListOf()
}
