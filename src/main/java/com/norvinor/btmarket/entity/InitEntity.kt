package com.norvinor.btmarket.entity

/**
 * The host strings stay empty until assigned, so URLs built from them before then have no host.
 */
class InitEntity : BaseEntity() {
    // 主界面广告
    var adData: List<AdEntity> = ArrayList()
    // 文章模块
    var notice: List<SystemNoticeEntity> = ArrayList()
    //主机域名
    var appHost = ""
    //图片域名
    var imageHost = ""
    //视频域名
    var videoHost = ""
    //评论标签
    var commentTag = ""
    //是否可以易迅登录
    var canValnotoLogin = false
}
