package com.norvinor.btmarket.entity

class WelfarePointListEntity {
    /**
     * The welfare point id arrives as a string, not an Int.
     */
    var FuliPoint:String=""  //福利点id
    var Explain: String = ""
    var list: List<WelfarePointDetailEntity> = ArrayList()

}
