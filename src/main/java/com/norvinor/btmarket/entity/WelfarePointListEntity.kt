/*
 * Groups detail entries under one fuliPoint id with shared explain text.
 */
package com.norvinor.btmarket.entity

class WelfarePointListEntity {
    var fuliPoint:String=""  //福利点id
    var explain: String = ""
    var list: List<WelfarePointDetailEntity> = ArrayList()

}
