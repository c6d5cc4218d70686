package com.norvinor.btmarket.entity

import com.norvinor.btmarket.db.entity.UserEntity

import java.io.Serializable

/**
 * Every part is nullable; an absent QuestionInfo, Replys, GameInfo or UserInfo stays null.
 */
class QuestionDetailEntity : BaseEntity(), Serializable {

    var QuestionInfo: QuestionEntity? = null
    var Replys: List<ReplyEntity>? = null
    var GameInfo: AppEntity? = null
    var UserInfo: UserEntity? = null
    var canRe: Boolean = false
}
