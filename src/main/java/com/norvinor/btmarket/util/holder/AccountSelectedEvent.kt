package com.norvinor.btmarket.util.holder

import com.norvinor.btmarket.entity.ChooseAccountEntity

/**
 * Both accounts start null; a receiver must null-check each one on its own.
 */
class AccountSelectedEvent {
    var account: ChooseAccountEntity? = null

    var secondAccount:ChooseAccountEntity?= null
}
