package com.norvinor.btmarket.entity

import android.graphics.drawable.Drawable
import com.norvinor.btmarket.util.StringChecker
import java.io.Serializable

/**
 * Implements Serializable so whole entities can be passed between screens; the Drawable field is
 * not serializable, so serializing fails while IconDrawable is set.
 */
open class AppEntity : Serializable {

    var GameId:Int = 0
    var Title: String = ""
    var PlayedNum: Int = 0
    var FollowCount: Int = 0
    var AppId: Int = 0
    var Station: Int = 1
    var Threshold : Double = 0.0
    var Category: String = ""
    var AppSynopsis: String = ""
    var Icon: String = ""
    var Cover: String = ""
    var Screenshot: String = ""
    var VipPrice: String = ""
    var PostDate: String = ""
    var Version: String = ""
    var Tags: String = ""
    var Label: String = ""
    var Content: String = ""
    var PackageName: String = ""
    var FileSize: Long = 0
    var FileLink: String = ""
    var MD5: String = ""
    var CN: Int = 0
    var OpenServer: String = ""
    var Explain: String = ""
    var FileInfo: String = ""
    var FanLiInfo: String = ""
    var SdkVersion: Int = 0
    var RoleSales: Int = 0
    var UnzipSize: Long = 0
    var OldVersion: String = ""
    var UpdateInfo: String = ""
    var ServerDate: String = ""
    var NetDisk : String = ""
    var VersionCode: Int = 0
    var VersionName: String = ""
    var AppScore: Int = 0
    var IconDrawable: Drawable? = null
    var Video: String = ""

    // Number of "|"-separated entries, ignoring trailing empty ones
    fun getNetDiskSum():Int{
        if(StringChecker.isEmpty(NetDisk)){
            return 0
        }
        // Trailing empty entries are dropped, so "a|b|" gives 2, but an empty middle entry counts:
        // "a||b" gives 3.
        return NetDisk.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.size
    }

    /**
     * Strips every hyphen from Version, e.g. "1.2-beta" becomes "1.2beta"; an empty Version gives
     * "".
     */
    fun getTag():String{
        if(StringChecker.isEmpty(Version)){
            return ""
        }
        return Version.replace("-","")
    }

}
