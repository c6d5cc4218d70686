/*
 * Shows a drop-down picker of four trade types numbered 1 to 4. updateSelection paints the chosen
 * item red and the rest in the title color, and records the chosen item's label. A tap stores the
 * tapped type and its label and closes the popup, and callers read both through the getters
 * afterwards.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvinor.btmarket.R;

public class TradeTypePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;

    private View rootView;
    /**
     * Values 1 to 4 map to the items tv_type_1 to tv_type_4.
     */
    private int selectedType = 1;
    private String selectedText = "";

    public TradeTypePopupWindow(Context context, int selectedType) {
        this.context = context;
        this.selectedType = selectedType;
        initView();
    }

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        // Repaints the highlight and refreshes selectedText to match the new type.
        updateSelection();
    }

    public String getSelectedText() {
        return selectedText;
    }

    /**
     * Each case paints one item red and the other three in the title color, then copies that
     * item's label. A type outside 1 to 4 matches no case, so the colors and selectedText keep
     * their old values, and selectedText stays empty if none was ever set.
     */
    private void updateSelection() {
        switch (selectedType) {
            case 1:
                ((TextView) rootView.findViewById(R.id.tv_type_1)).setTextColor(context.getResources().getColor(R.color.red_e40000));
                ((TextView) rootView.findViewById(R.id.tv_type_2)).setTextColor(context.getResources().getColor(R.color.text_title));
                ((TextView) rootView.findViewById(R.id.tv_type_3)).setTextColor(context.getResources().getColor(R.color.text_title));
                ((TextView) rootView.findViewById(R.id.tv_type_4)).setTextColor(context.getResources().getColor(R.color.text_title));
                selectedText = ((TextView) rootView.findViewById(R.id.tv_type_1)).getText().toString();
                break;
            case 2:
                ((TextView) rootView.findViewById(R.id.tv_type_2)).setTextColor(context.getResources().getColor(R.color.red_e40000));
                ((TextView) rootView.findViewById(R.id.tv_type_1)).setTextColor(context.getResources().getColor(R.color.text_title));
                ((TextView) rootView.findViewById(R.id.tv_type_3)).setTextColor(context.getResources().getColor(R.color.text_title));
                ((TextView) rootView.findViewById(R.id.tv_type_4)).setTextColor(context.getResources().getColor(R.color.text_title));
                selectedText = ((TextView) rootView.findViewById(R.id.tv_type_2)).getText().toString();
                break;
            case 3:
                ((TextView) rootView.findViewById(R.id.tv_type_3)).setTextColor(context.getResources().getColor(R.color.red_e40000));
                ((TextView) rootView.findViewById(R.id.tv_type_1)).setTextColor(context.getResources().getColor(R.color.text_title));
                ((TextView) rootView.findViewById(R.id.tv_type_2)).setTextColor(context.getResources().getColor(R.color.text_title));
                ((TextView) rootView.findViewById(R.id.tv_type_4)).setTextColor(context.getResources().getColor(R.color.text_title));
                selectedText = ((TextView) rootView.findViewById(R.id.tv_type_3)).getText().toString();
                break;
            case 4:
                ((TextView) rootView.findViewById(R.id.tv_type_4)).setTextColor(context.getResources().getColor(R.color.red_e40000));
                ((TextView) rootView.findViewById(R.id.tv_type_1)).setTextColor(context.getResources().getColor(R.color.text_title));
                ((TextView) rootView.findViewById(R.id.tv_type_2)).setTextColor(context.getResources().getColor(R.color.text_title));
                ((TextView) rootView.findViewById(R.id.tv_type_3)).setTextColor(context.getResources().getColor(R.color.text_title));
                selectedText = ((TextView) rootView.findViewById(R.id.tv_type_4)).getText().toString();
                break;
        }
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.view_pop_trade_type, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //使其可获得焦点
        setFocusable(true);
        //设置外部点击消失
        setOutsideTouchable(true);
        //刷新状态
        update();
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        rootView.findViewById(R.id.tv_type_1).setOnClickListener(this);
        rootView.findViewById(R.id.tv_type_2).setOnClickListener(this);
        rootView.findViewById(R.id.tv_type_3).setOnClickListener(this);
        rootView.findViewById(R.id.tv_type_4).setOnClickListener(this);

        // Run here so the type passed to the constructor is highlighted and its label is ready
        // before the first show.
        updateSelection();
    }

    /**
     * Anchors the popup at the bottom-left of the view with no offset.
     */
    public void showDropDown(View view, boolean alignRight) {
        showAsDropDown(view);
    }

    @Override
    public void onClick(View v) {
        // Changes only the type and label. The colors are repainted only when updateSelection
        // runs, from the constructor or setSelectedType.
        switch (v.getId()) {
            case R.id.tv_type_1:
                selectedType = 1;
                selectedText = ((TextView) rootView.findViewById(R.id.tv_type_1)).getText().toString();
                break;
            case R.id.tv_type_2:
                selectedType = 2;
                selectedText = ((TextView) rootView.findViewById(R.id.tv_type_2)).getText().toString();
                break;
            case R.id.tv_type_3:
                selectedType = 3;
                selectedText = ((TextView) rootView.findViewById(R.id.tv_type_3)).getText().toString();
                break;
            case R.id.tv_type_4:
                selectedType = 4;
                selectedText = ((TextView) rootView.findViewById(R.id.tv_type_4)).getText().toString();
                break;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
