package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * 广告位实体
 */
class AdEntity : Serializable {
    var Title = ""//游戏名称
    var Icon = ""//图片
    /**
     * Game id used when the ad opens a game detail page.
     */
    var GameId = 0//游戏id(跳详情)
    var JumpType = 0//跳转类型
    var AdId = 0//广告位id
}
