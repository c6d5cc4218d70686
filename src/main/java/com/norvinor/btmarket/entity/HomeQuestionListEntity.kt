/*
 * Adds a question list, empty by default, to BaseEntity's fields.
 */
package com.norvinor.btmarket.entity

class HomeQuestionListEntity : BaseEntity() {
    var data: List<HomeQuestionEntity> = ArrayList()
}
