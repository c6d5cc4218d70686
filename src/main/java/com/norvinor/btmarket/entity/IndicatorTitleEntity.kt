package com.norvinor.btmarket.entity

//指示器字母标题实体
class IndicatorTitleEntity(
    /*（例如“A”）属性标题*/
     var text: String?,
    /*（例如“20”）是否显示右侧数字-1表示不带数字 */
    var num: Int = -1
)
