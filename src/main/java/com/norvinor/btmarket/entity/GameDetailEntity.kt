package com.norvinor.btmarket.entity

/**
 * 游戏详情对象
 */
class GameDetailEntity : BaseEntity() {
    /**
     * 返回应用信息
     */
    var data: AppEntity? = null
    /**
     * 礼包
     */
    var gift: List<GiftEntity>? = null
    /**
     * 返回代金券
     */
    var voucher: List<CashCouponEntity>? = null
    /**
     * 返回关联资讯
     */
    var news: List<NewsEntity>? = null
    /**
     * 返回答疑数量
     */
    var answerNum = 0
    /**
     * 返回问卷数量
     */
    var questionNum = 0
    /**
     * 返回总评论
     */
    var commentSum = 0
    /**
     * 返回玩过人数
     */
    var playedNum = 0
    /**
     * 返回游戏列表
     */
    var goldOlGame: List<AppEntity>? = null
    /**
     * 返回星评
     */
    var commentStar: String = ""

    /**
     * 返回更新信息
     */
    var updateInfo: String? = null
    /**
     * 返回角色数量
     */
    var roleSales=0
}
