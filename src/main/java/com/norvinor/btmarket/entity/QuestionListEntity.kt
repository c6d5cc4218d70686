/*
 * Holds QuestionEntity items in data, which starts empty rather than null.
 */
package com.norvinor.btmarket.entity

class QuestionListEntity : BaseEntity() {

    var data: MutableList<QuestionEntity> = mutableListOf()
}
