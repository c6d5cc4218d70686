/*
 * Payment response holding the Alipay or WeChat parameter strings.
 */
package com.norvinor.btmarket.entity

/**
 * 支付请求返回信息
 */
class AlipayEntity : BaseEntity() {
    var alipayParameter = ""
    var weixinParameter = ""
}
