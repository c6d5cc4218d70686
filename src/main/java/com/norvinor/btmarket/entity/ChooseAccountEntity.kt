package com.norvinor.btmarket.entity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ChooseAccountEntity : Serializable {

    var AccountId : Long = 0
    /**
     * MinMoney maps to minSaleMoney and Recovery to accountRecovery.
     */
    @JSONField(name = "MinMoney")
    var minSaleMoney = 0
    var GameId : Int = 0
    var GameName : String = ""
    var AccountName : String = ""
    var Cover : String = ""
    var selected = false
    @JSONField(name = "Recovery")
    var accountRecovery = -1
}
