package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * Property names mirror the server keys exactly, including their mixed casing.
 */
class ReplyEntity : Serializable {
    /**  评论id  */
    var replyId = 0
    /**  评论id  */
    var commentId: Long = 0
    /**  游戏id  */
    var gameId = 0
    /**  用户id  */
    var userId:Long = 0
    /**  手机型号  */
    var phone = ""
    /**  评论内容  */
    var content = ""
    /**  评论时间  */
    var postDate = ""
    /**  用户昵称  */
    var nickName = ""
    /**  用户头像  */
    var avatar = ""
    /**  游戏名称  */
    var title = ""
    /**  游戏icon  */
    var icon = ""
    /**  游戏标签  */
    var label = ""
    /**
     * This is nullable, unlike Content, so callers must handle null.
     */
    var commentContent: String? = ""
    var star = 0
    /**  游戏分类名称  */
    var category = ""
    var exId:Int = 0
    /**  自己是否给此评论点过赞  */
    var taked = 0
    var level = 0
    /**  当前评论给谁回复  */
    var toUserId:Long = 0
    /**  当前评论给谁回复  */
    var toNickName = ""

    /**  用户组  */
    var userGroup: String? = ""
    /**  大小  */
    var fileSize:Long = 0
    /**  游戏Tag标签  */
    var tags = ""
}
