package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * Serializable, unlike the BaseEntity responses, so it can be passed whole between screens.
 */
class OpenServerEntity : Serializable {

    var GameId: Int = 0
    var AppId: Int = 0
    var Title: String = ""
    var Category: String = ""
    var AppSynopsis: String = ""
    var Icon: String = ""
    var Cover: String = ""
    var Screenshot: String = ""
    var Video: String = ""
    var Tags: String = ""
    var Label: String = ""
    var VersionCode: Int = 0
    var VersionName: String = ""
    var FileSize: Long = 0
    var FileLink: String = ""
    var PackageName: String = ""
    var MD5: String = ""
    var SdkVersion: Int = 0

    /**
     * Fields below describe the server opening; the ones above describe the game itself.
     */
    var ServerNo: Int = 0
    var ServerName: String = ""
    var ServerDate: String = ""
    var mapTime: String = ""
}
