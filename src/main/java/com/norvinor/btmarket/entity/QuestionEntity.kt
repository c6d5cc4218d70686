package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * Replys may be null while ReplySum defaults to zero; they are stored separately.
 */
class QuestionEntity : Serializable {
    var QuestionId: Int = 0
    var GameId: Int = 0
    var RewardJifen: Int = 0
    var RewardLove: Int = 0
    var Replys: List<ReplyEntity>? = null
    var ReplySum = 0
    var RewardStatus: Int = 0
    var Question: String = ""
    var PostDate: String = ""
    var Content: String = ""
    var Title: String = ""
    var Icon: String = ""
}
