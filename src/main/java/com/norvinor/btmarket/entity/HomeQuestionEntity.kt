/*
 * Carries one home-page question with its asker and game, and derives two display strings from the
 * counts.
 */
package com.norvinor.btmarket.entity

import com.alibaba.fastjson.annotation.JSONField

class HomeQuestionEntity : BaseEntity() {

    var questionId = 0
    var title: String = ""
    var question: String = ""
    var rewardJifen = 0
    var rewardLove = 0
    var phone: String = ""
    var postDate: String = ""
    var userId: Long = 0L
    var icon: String = ""

    /**
     * Maps the JSON key "Version" to this property when fastjson reads or writes it.
     */
    @JSONField(name = "Version")
    var gameVersion: String = ""
    var gameId = 0
    var playedNum = 0

    var avatar: String = ""
    var nickName: String = ""
    var answerNum = 0
    var askNum = 0

    /**
     * Recomputed on each read, e.g. playedNum 12 gives "12人玩该游戏".
     */
    val playNumString: String
        get() {
            return "$playedNum" + "人玩该游戏"
        }

    val askNumString: String
        get() {
            return "$askNum" + "个提问"
        }
}
