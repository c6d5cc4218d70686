/*
 * Holds MyAnswerEntity items in data, which starts empty rather than null.
 */
package com.norvinor.btmarket.entity

class MyAnswerListEntity : BaseEntity() {
    /**
     * 我的回复列表实体数据
     */
    var data: MutableList<MyAnswerEntity> = mutableListOf()
}
