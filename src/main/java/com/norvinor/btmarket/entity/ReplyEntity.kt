package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * Property names mirror the server keys exactly, including their mixed casing.
 */
class ReplyEntity : Serializable {
    /**  评论id  */
    var ReplyId = 0
    /**  评论id  */
    var CommentId: Long = 0
    /**  游戏id  */
    var GameId = 0
    /**  用户id  */
    var UserId:Long = 0
    /**  手机型号  */
    var Phone = ""
    /**  评论内容  */
    var Content = ""
    /**  评论时间  */
    var PostDate = ""
    /**  用户昵称  */
    var NickName = ""
    /**  用户头像  */
    var Avatar = ""
    /**  游戏名称  */
    var Title = ""
    /**  游戏icon  */
    var Icon = ""
    /**  游戏标签  */
    var Label = ""
    /**
     * This is nullable, unlike Content, so callers must handle null.
     */
    var CommentContent: String? = ""
    var Star = 0
    /**  游戏分类名称  */
    var Category = ""
    var ExId:Int = 0
    /**  自己是否给此评论点过赞  */
    var Taked = 0
    var Level = 0
    /**  当前评论给谁回复  */
    var toUserId:Long = 0
    /**  当前评论给谁回复  */
    var toNickName = ""

    /**  用户组  */
    var UserGroup: String? = ""
    /**  大小  */
    var FileSize:Long = 0
    /**  游戏Tag标签  */
    var Tags = ""
}
