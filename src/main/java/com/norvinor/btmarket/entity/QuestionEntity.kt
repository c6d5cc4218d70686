/*
 * Holds one question and its rewards; replys may be null, and replySum is its own field, not
 * computed from replys.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

class QuestionEntity : Serializable {
    var questionId: Int = 0
    var gameId: Int = 0
    var rewardJifen: Int = 0
    var rewardLove: Int = 0
    var replys: List<ReplyEntity>? = null
    var replySum = 0
    var rewardStatus: Int = 0
    var question: String = ""
    var postDate: String = ""
    var content: String = ""
    var title: String = ""
    var icon: String = ""
}
