/*
 * Wraps welfare point groups, each of which carries its own detail list.
 */
package com.norvinor.btmarket.entity

class WelfarePointEntity : BaseEntity() {
    var data: List<WelfarePointListEntity> = ArrayList()
}
