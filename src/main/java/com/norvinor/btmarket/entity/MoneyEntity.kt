package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * All money fields are in fen; 150 means 1.50 yuan. This class is Serializable.
 */
class MoneyEntity : Serializable {
    //游戏id
    var gameId = 0
    //交易前余额(实际单位为分)
    var preBalance = 0
    //交易金额(实际单位为分)
    var amount = 0
    //交易后余额(实际单位为分)
    var balance = 0
    //交易说明
    var explain = ""
    //交易时间（yyyy-MM-dd HH:mm:ss）
    var postDate = ""
    //游戏名称
    var gameName = ""
    //账号id
    var accountId = 0
    //账号名称
    var accountName = ""
}
