/*
 * Holds one app or game record as mutable Serializable fields whose defaults read as zero, empty
 * text or null until set. Two helpers derive values from text fields: getNetDiskSum counts the
 * "|"-separated entries in netDisk, and getTag returns version with its hyphens removed.
 * AppListEntity, CheckUpdateEntity and CommentDetailEntity carry this type.
 */
package com.norvinor.btmarket.entity

import android.graphics.drawable.Drawable
import com.norvinor.btmarket.util.FormatUtils
import java.io.Serializable

open class AppEntity : Serializable {

    var gameId:Int = 0
    var title: String = ""
    var playedNum: Int = 0
    var followCount: Int = 0
    var appId: Int = 0
    var station: Int = 1
    var threshold : Double = 0.0
    var category: String = ""
    var appSynopsis: String = ""
    var icon: String = ""
    var cover: String = ""
    var screenshot: String = ""
    var vipPrice: String = ""
    var postDate: String = ""
    var version: String = ""
    var tags: String = ""
    var label: String = ""
    var content: String = ""
    var packageName: String = ""
    var fileSize: Long = 0
    var fileLink: String = ""
    var MD5: String = ""
    var CN: Int = 0
    var openServer: String = ""
    var explain: String = ""
    var fileInfo: String = ""
    var fanLiInfo: String = ""
    var sdkVersion: Int = 0
    var roleSales: Int = 0
    var unzipSize: Long = 0
    var oldVersion: String = ""
    var updateInfo: String = ""
    var serverDate: String = ""
    var netDisk : String = ""
    var versionCode: Int = 0
    var versionName: String = ""
    var appScore: Int = 0
    var iconDrawable: Drawable? = null
    var video: String = ""

    // Number of "|"-separated entries, ignoring trailing empty ones
    fun getNetDiskSum():Int{
        // When FormatUtils.isEmpty flags netDisk, 0 is returned without splitting. Otherwise
        // "a|b|" splits to ["a","b",""], the trailing blank is dropped, and the result is 2.
        // Leading or inner blanks still count, so "|a" gives 2.
        if(FormatUtils.isEmpty(netDisk)){
            return 0
        }
        return netDisk.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.size
    }

    fun getTag():String{
        if(FormatUtils.isEmpty(version)){
            return ""
        }
        // Every hyphen is removed, not only the first, so "1-0-2" becomes "102".
        return version.replace("-","")
    }

}
