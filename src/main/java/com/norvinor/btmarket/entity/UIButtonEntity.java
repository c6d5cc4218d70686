/*
 * Serializable bean carrying one button's jump type, action string, fastjson parameter object and
 * label text, read and written only through plain getters and setters that keep the capitalized
 * field names as they stand.
 */
package com.norvinor.btmarket.entity;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class UIButtonEntity implements Serializable {
    private int JumpType;
    private String Action;
    private JSONObject Param;
    private String Text;

    public int getJumpType() {
        return JumpType;
    }

    public void setJumpType(int jumpType) {
        JumpType = jumpType;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public JSONObject getParam() {
        return Param;
    }

    public void setParam(JSONObject param) {
        Param = param;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
