package com.norvinor.btmarket.util.pay

/**
 * Reads Alipay's payV2 result map; resultStatus "9000" means paid.
 */
class PayResultParser(private val result: Map<String, String>?) {

    /**
     * Null when the map is null or has no resultStatus key. parse() and alipayInfo return this
     * same value.
     */
    fun getResultStatus(): String? = result?.get("resultStatus")

    fun parse(): String? = getResultStatus()

    val alipayInfo: String?
        get() = getResultStatus()
}
