package com.norvinor.btmarket.pay

/**
 * 网页 js 桥的类型：页面绑定把它以 "sdkcall" 注册到 WebView，WebJsBridge 是它的实现
 */
abstract class RechargeJsBridge
