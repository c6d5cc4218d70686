/*
 * Voucher list result pairing a Total count with the List of VoucherEntity records, on top of
 * whatever BaseEntity supplies.
 */
package com.norvinor.btmarket.entity;

import java.util.List;

public class VoucherListEntity extends BaseEntity {

    private int Total;
    private List<VoucherEntity> Data;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<VoucherEntity> getData() {
        return Data;
    }

    public void setData(List<VoucherEntity> data) {
        Data = data;
    }
}
