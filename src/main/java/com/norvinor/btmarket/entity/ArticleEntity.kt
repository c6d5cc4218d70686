/*
 * Maps an article record with capitalised JSON keys onto camel-case properties through fastjson
 * @JSONField names, and formats its hit and reply counts as display strings.
 */
package com.norvinor.btmarket.entity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable
import java.text.DecimalFormat

class ArticleEntity : Serializable {

    /**
     * The Kotlin names can differ from the keys, as with Recount and Hits below, so a JSON key
     * change must be made in the annotation.
     */
    @JSONField(name = "ArticleId")
    var articleId: Int = 0

    @JSONField(name = "AppIds")
    var appIds: String = ""

    @JSONField(name = "Title")
    var title: String = ""

    @JSONField(name = "Type")
    var type: Int = 0

    @JSONField(name = "Cover")
    var cover: String = ""

    @JSONField(name = "Content")
    var content: String = ""

    @JSONField(name = "Icon")
    var icon: String = ""

    @JSONField(name = "PostDate")
    var postDate: String = ""

    @JSONField(name = "Recount")
    var comments: Int = 0

    @JSONField(name = "Hits")
    var clicks: Int = 0

    @JSONField(name = "Status")
    var status: Int = 0

    @JSONField(name = "NickName")
    var nickname: String = ""

    @JSONField(name = "Avatar")
    var avatar: String = ""

    @JSONField(name = "UserId")
    var userId : String = ""

    @JSONField(name = "HonorId")
    var honorId: String = ""

    @JSONField(name = "HonorName")
    var honorName: String = ""

    /**
     * Counts of 10000 or more are shown in tens of thousands with at most one decimal, followed by
     * 万. For example, 12345 becomes 1.2345, which prints as "1.2万", and 10000 prints as "1万".
     * Smaller counts, such as 9999, print as plain integers.
     */
    val clicksStr: String get() {
        return if (clicks >= 10000) DecimalFormat("#.#").format(clicks / 10000f) + "万" else "" + clicks
    }

    /**
     * Applies the same rule as clicksStr to the reply count.
     */
    val commentsStr: String get() {
        return if (comments >= 10000) DecimalFormat("#.#").format(comments / 10000f) + "万" else "" + comments
    }

}
