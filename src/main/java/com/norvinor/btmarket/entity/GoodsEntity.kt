/*
 * Holds one goods record as a serializable bean whose non-null fields all start with defaults, so
 * a fresh instance has no null field.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class GoodsEntity : Serializable {

    var goodId = 0
    var typeId = 0
    var title: String = ""
    var icon: String = ""
    var isVirtual = false
    /**
     * A new formatter parses each date in the default time zone, so both dates start on that day.
     */
    var startTime: Date = SimpleDateFormat("yyyy-MM-dd").parse("1900-01-01")
    var endTime: Date = SimpleDateFormat("yyyy-MM-dd").parse("1900-01-01")
    var onSaleNum = 0
    var canBuyNum = 0
    var soldNum = 0
    var price = 0
    var discountPrice = 0
    var status = 0
    var vContent: String = ""//引用码
    var memo: String = ""//备注
}
