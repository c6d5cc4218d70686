/*
 * Carries a list of CashCouponEntity vouchers along with the inherited response fields.
 */
package com.norvinor.btmarket.entity

class CashCouponListEntity : BaseEntity() {

    var data: MutableList<CashCouponEntity> = ArrayList()
}
