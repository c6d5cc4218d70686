package com.norvinor.btmarket.entity

/**
 * 游戏详情对象
 */
class GameDetailEntity : BaseEntity() {
    /**
     * 返回应用信息
     */
    var Data: AppEntity? = null
    /**
     * 礼包
     */
    var Gift: List<GiftEntity>? = null
    /**
     * 返回代金券
     */
    var Voucher: List<CashCouponEntity>? = null
    /**
     * 返回关联资讯
     */
    var News: List<NewsEntity>? = null
    /**
     * 返回答疑数量
     */
    var AnswerNum = 0
    /**
     * 返回问卷数量
     */
    var QuestionNum = 0
    /**
     * 返回总评论
     */
    var CommentSum = 0
    /**
     * 返回玩过人数
     */
    var PlayedNum = 0
    /**
     * 返回游戏列表
     */
    var GoldOlGame: List<AppEntity>? = null
    /**
     * 返回星评
     */
    var CommentStar: String = ""

    /**
     * 返回更新信息
     */
    var UpdateInfo: String? = null
    /**
     * 返回角色数量
     */
    var RoleSales=0
}
