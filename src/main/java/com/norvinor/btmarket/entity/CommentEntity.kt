package com.norvinor.btmarket.entity

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.res.StringResources
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CommentEntity : Serializable {
    var Avatar: String? = ""
    var NickName: String? = ""
    var Star = 0
    var Content: String? = ""
    var PostDate: String? = ""
    var UserId: Long = 0
    var Explain: String? = ""
    var CommentId: Long = 0
    var Status = 0
    var Level = 0
    var GameId = 0
    var isTop = false
    var SdkVersion = 0
    var Good = 0
    var Phone: String? = ""
    var ReplyCount = 0
    var UserGroup: String? = ""
    var GameName = ""
    var GameIcon = ""

    @JSONField(name = "AdminReply")
    var adminReply = ""

    /**
     * Converts the numeric SdkVersion through DeviceInfo, so the text depends on that mapping.
     */
    val sdkVersionStr: String
        get() = DeviceInfo.sdkVersionToString(SdkVersion)

    val adminReplyStr: CharSequence
        get() {
            val theContent = StringResources.getString2(R.string.admin_apply) + adminReply
            // The label from admin_apply is prepended so the admin reply always starts with it;
            // adminReply may be empty, leaving only the label.
            val str = SpannableStringBuilder(theContent)
            // bold the leading label
            str.setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return str
        }
}
