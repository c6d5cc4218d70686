/*
 * Update-check response with a force flag and an AppEntity that stays null until data is set.
 */
package com.norvinor.btmarket.entity

class CheckUpdateEntity : BaseEntity() {

    var isForce: Boolean = false
    var data: AppEntity? = null
}
