/*
 * Bundles a question with its replies, game, user info and the canRe flag, and every reference
 * starts as null.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.db.entity.UserEntity

import java.io.Serializable

class QuestionDetailEntity : BaseEntity(), Serializable {

    var questionInfo: QuestionEntity? = null
    var replys: List<ReplyEntity>? = null
    var gameInfo: AppEntity? = null
    var userInfo: UserEntity? = null
    var canRe: Boolean = false
}
