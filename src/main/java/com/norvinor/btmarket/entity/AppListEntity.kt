package com.norvinor.btmarket.entity

/**
 * Page of apps; Style comes with the list in the response.
 */
class AppListEntity : BaseEntity() {

    var Style : Int = 0
    var Data : MutableList<AppEntity> = ArrayList()

}
