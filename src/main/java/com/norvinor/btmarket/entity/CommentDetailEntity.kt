package com.norvinor.btmarket.entity

/**
 * One comment with its replies and game; Comment and GameInfo may be null.
 */
class CommentDetailEntity : BaseEntity() {

    var Comment : CommentEntity? = null
    var Data : ArrayList<ReplyEntity> = ArrayList()
    var GameInfo : AppEntity? = null

}
