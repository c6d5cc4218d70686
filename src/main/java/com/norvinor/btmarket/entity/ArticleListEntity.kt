package com.norvinor.btmarket.entity

/**
 * Page of articles; paging fields come from BaseEntity.
 */
class ArticleListEntity : BaseEntity() {

    var Data: MutableList<ArticleEntity> = ArrayList()
}
