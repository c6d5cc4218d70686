/*
 * Groups one comment, its replies and the related game's AppEntity with the inherited response
 * fields.
 */
package com.norvinor.btmarket.entity

class CommentDetailEntity : BaseEntity() {

    var comment : CommentEntity? = null
    var data : ArrayList<ReplyEntity> = ArrayList()
    var gameInfo : AppEntity? = null

}
