/*
 * Describes one game server opening: the first group of fields carries the game and package
 * details, and the second carries the server number, name and dates.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * Implements Serializable directly instead of extending BaseEntity, so it has only the fields
 * declared here.
 */
class OpenServerEntity : Serializable {

    var gameId: Int = 0
    var appId: Int = 0
    var title: String = ""
    var category: String = ""
    var appSynopsis: String = ""
    var icon: String = ""
    var cover: String = ""
    var screenshot: String = ""
    var video: String = ""
    var tags: String = ""
    var label: String = ""
    var versionCode: Int = 0
    var versionName: String = ""
    /**
     * A Long, so sizes beyond the Int range still fit.
     */
    var fileSize: Long = 0
    var fileLink: String = ""
    var packageName: String = ""
    var MD5: String = ""
    var sdkVersion: Int = 0

    var serverNo: Int = 0
    var serverName: String = ""
    var serverDate: String = ""
    var mapTime: String = ""
}
