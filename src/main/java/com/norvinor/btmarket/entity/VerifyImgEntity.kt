/*
 * Holds a shadow image, a block image and an integer Y value.
 */
package com.norvinor.btmarket.entity

class VerifyImgEntity : BaseEntity() {
    var shadowImage: String? = null
    var blockImage: String? = null
    var Y: Int = 0
}
