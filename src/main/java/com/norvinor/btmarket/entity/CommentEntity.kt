/*
 * Holds one user comment on a game as a serializable bean whose text fields default to empty. It
 * also derives two display values on each read: the Android version text for sdkVersion, and the
 * admin reply with a bold label.
 */
package com.norvinor.btmarket.entity

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.norvinor.btmarket.R
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.res.getAppString
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CommentEntity : Serializable {
    var avatar: String? = ""
    var nickName: String? = ""
    var star = 0
    var content: String? = ""
    var postDate: String? = ""
    var userId: Long = 0
    var explain: String? = ""
    var commentId: Long = 0
    var status = 0
    var level = 0
    var gameId = 0
    var isTop = false
    var sdkVersion = 0
    var good = 0
    var phone: String? = ""
    var replyCount = 0
    var userGroup: String? = ""
    var gameName = ""
    var gameIcon = ""

    /**
     * Maps the JSON key AdminReply to this property.
     */
    @JSONField(name = "AdminReply")
    var adminReply = ""

    /**
     * Recomputed on every read, so it follows later changes to sdkVersion.
     */
    val sdkVersionStr: String
        get() = DeviceInfo.getAndroidVersion(sdkVersion)

    val adminReplyStr: CharSequence
        get() {
            // The localized label comes first, so the bold range below lands on the label.
            val theContent = getAppString(R.string.admin_apply) + adminReply
            // A new spannable is built on every access, and it bolds the first three characters
            // whatever the label's length.
            val str = SpannableStringBuilder(theContent)
            // bold the leading label
            str.setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return str
        }
}
