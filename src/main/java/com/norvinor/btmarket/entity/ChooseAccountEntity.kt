/*
 * Describes one game account offered for choosing, with a selected flag holding its choice state.
 */
package com.norvinor.btmarket.entity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ChooseAccountEntity : Serializable {

    var accountId : Long = 0
    @JSONField(name = "MinMoney")
    var minSaleMoney = 0
    var gameId : Int = 0
    var gameName : String = ""
    var accountName : String = ""
    var cover : String = ""
    var selected = false
    /**
     * Maps the Recovery key. The value stays -1 if that key never arrives, which sets it apart
     * from a received 0.
     */
    @JSONField(name = "Recovery")
    var accountRecovery = -1
}
