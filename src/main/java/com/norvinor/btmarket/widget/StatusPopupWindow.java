/*
 * Shows a full-width drop-down for picking a status. A tap on the in-sale item reports 0 to the
 * listener and a tap on the sold item reports 1. A tap on the mask view reports nothing. Every one
 * of these taps dismisses the popup.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvinor.btmarket.R;

public class StatusPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;

    private View rootView;
    private TextView inSaleView, soldView;
    private OnStatusSelectedListener listener;

    public StatusPopupWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.view_pop_status, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //使其可获得焦点
        setFocusable(true);
        //设置外部点击消失
        setOutsideTouchable(true);
        //刷新状态
        update();
        setAnimationStyle(R.style.AnimFade);

        inSaleView = rootView.findViewById(R.id.tv_inSale);
        inSaleView.setOnClickListener(this);
        soldView = rootView.findViewById(R.id.tv_sold);
        soldView.setOnClickListener(this);
        // The mask view matches no case in onClick, so a tap on it only dismisses.
        rootView.findViewById(R.id.view_mask).setOnClickListener(this);
    }

    /**
     * The listener is optional, so a null listener still lets the popup close on any handled tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_inSale:
                if (listener != null) {
                    listener.onStatusSelected(0);
                }
                break;
            case R.id.tv_sold:
                if (listener != null) {
                    listener.onStatusSelected(1);
                }
                break;
        }
        dismiss();
    }

    public void setOnStatusSelectedListener(OnStatusSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStatusSelectedListener {

        /**
         * Receives 0 for the in-sale item and 1 for the sold item.
         */
        void onStatusSelected(int statusId);
    }
}
