package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * 广告位实体
 */
class AdEntity : Serializable {
    var title = ""//游戏名称
    var icon = ""//图片
    /**
     * Game id used when the ad opens a game detail page.
     */
    var gameId = 0//游戏id(跳详情)
    var jumpType = 0//跳转类型
    var adId = 0//广告位id
}
