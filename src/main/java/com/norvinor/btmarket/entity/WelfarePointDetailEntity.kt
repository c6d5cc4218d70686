package com.norvinor.btmarket.entity

import java.io.Serializable

class WelfarePointDetailEntity : Serializable {
    var Id: Int = 0//福利点Id
    var Amount: Int = 0//福利点数量
    /**
     * Proportion is a percentage, 0 to 100.
     */
    var Proportion: Int = 0//转小号进度(%)
    var Explain: String = ""//福利点来源说明
    var PostDate: String = ""  //时间
    var AccountName: String = ""//账号名称
    var GameName: String = ""  //游戏名称
    var Icon: String = ""//游戏Icon
    var TotalPay :Int=0 // 总充值
    /**
     * TotalPay and Goal are compared to drive status, 1 while still accumulating and 2 once
     * reached.
     */
    var Goal :Int=0 //目标充值
    //福利点状态:1:累计充值中，2：累计充值达成
    var status:Int=0

}
