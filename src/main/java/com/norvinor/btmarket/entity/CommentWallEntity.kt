package com.norvinor.btmarket.entity

import java.io.Serializable

class CommentWallEntity : Serializable {
    /**
     * Wall entries keep nullable fields defaulting to null, unlike CommentEntity's empty strings.
     */
    var Icon: String? = null
    var Title: String? = null
    var Content: String? = null
    var GameId = 0
    var UserId: Long = 0
    var NickName: String? = null
    var Good = 0
    var Star = 0f
    var Avatar: String? = null
    var commentId: Long = 0
}
