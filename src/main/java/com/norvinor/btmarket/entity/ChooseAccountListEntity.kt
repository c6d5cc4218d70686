/*
 * Holds a list of ChooseAccountEntity rows along with the inherited response fields.
 */
package com.norvinor.btmarket.entity

class ChooseAccountListEntity : BaseEntity() {

    var data:MutableList<ChooseAccountEntity> = ArrayList()

}
