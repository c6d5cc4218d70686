/*
 * Describes one cp profile parsed from JSON, with setter annotations mapping the keys Logo, CpId
 * and Name, and exposes the name to data binding.
 */
package com.norvinor.btmarket.entity

import android.databinding.ObservableField
import com.alibaba.fastjson.annotation.JSONField

class CpInfoEntity : BaseEntity() {
    /**
     * logo
     */
    @set:JSONField(name = "Logo")
    var cpLogo: String = ""

    /**
     * 封面图片
     */
    var cover: String = ""

    /**
     * cp id
     */
    @set:JSONField(name = "CpId")
    var cpId: Long = 0

    /**
     * 简介
     */
    var profile: String = ""

    /**
     * Names the accessors getIsFollow and setIsFollow instead of the Kotlin defaults.
     */
    @get:JvmName("getIsFollow")
    @set:JvmName("setIsFollow")
    var isFollow: Boolean = false

    @set:JSONField(name = "Name")
    var cpName: String = ""

    @get:JSONField(serialize = false)
    val cpName1 = ObservableField<String>()
        get() {
            field.set(cpName)
            return field
        }

    fun setCpName1(cpName1: String) {
        cpName = cpName1
        this.cpName1.set(cpName1)
    }

    var appCount: Int = 0
    var replyCount: Int = 0
}
