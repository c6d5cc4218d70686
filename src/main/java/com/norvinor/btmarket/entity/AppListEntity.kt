package com.norvinor.btmarket.entity

/**
 * Page of apps; Style comes with the list in the response.
 */
class AppListEntity : BaseEntity() {

    var style : Int = 0
    var data : MutableList<AppEntity> = ArrayList()

}
