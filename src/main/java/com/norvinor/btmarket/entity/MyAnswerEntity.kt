/*
 * Carries one answer record with its question, author, game and reward amounts; every field has a
 * non-null default, and userId is a Long unlike the other ids.
 */
package com.norvinor.btmarket.entity

class MyAnswerEntity : BaseEntity() {
    var answerId = 0
    var title: String = ""
    var icon: String = ""
    var userId: Long = 0
    var nickName: String = ""
    var avatar: String = ""
    var question: String = ""
    var answer: String = ""
    var rewardJifen = 0
    var rewardLove = 0
    var replySum = 0
    var postDate: String = ""
    var gameId = 0
    var type: String = ""
    var category: String = ""
    var label: String = ""
    var speedUp = false
    var level = 0
    var questionId = 0
    var rewardStatus = 0
}
