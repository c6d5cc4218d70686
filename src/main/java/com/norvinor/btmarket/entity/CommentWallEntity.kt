/*
 * Holds one comment-wall item with game and user ids and display texts. Its text fields default to
 * null and star is fractional.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

class CommentWallEntity : Serializable {
    var icon: String? = null
    var title: String? = null
    var content: String? = null
    var gameId = 0
    var userId: Long = 0
    var nickName: String? = null
    var good = 0
    var star = 0f
    var avatar: String? = null
    var commentId: Long = 0
}
