/*
 * Shows a six-box code input. One EditText with a hidden cursor receives the typing, and six
 * TextViews display its characters. After every text change the watcher stores the text and tells
 * the listener whether at least six characters are present. It then copies one character into each
 * box.
 */
package com.norvinor.btmarket.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;

/**
 * 6位验证码样式View
 */
public class VerifyCodeView extends RelativeLayout {
    /**
     * Must match the six TextViews looked up in the constructor, because the loops index codeViews
     * up to this length.
     */
    private static int codeLength = 6;
    private TextView[] codeViews;
    private EditText editText;
    private String content;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view, so findViewById below searches its children.
        View.inflate(context, R.layout.view_verify_code, this);

        codeViews = new TextView[codeLength];
        codeViews[0] = findViewById(R.id.tv_0);
        codeViews[1] = findViewById(R.id.tv_1);
        codeViews[2] = findViewById(R.id.tv_2);
        codeViews[3] = findViewById(R.id.tv_3);
        codeViews[4] = findViewById(R.id.tv_4);
        codeViews[5] = findViewById(R.id.tv_5);

        editText = findViewById(R.id.edit_text_view);
        editText.setCursorVisible(false); // 关闭光标

        addInputWatcher();
    }

    private void addInputWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // content stays null until the first change, so getEditContent returns null before
                // any input.
                content = editText.getText().toString();
                if (inputCompleteListener != null) {
                    // Runs on every change, so onInputComplete can fire more than once, for
                    // example after each extra character past six.
                    if (content.length() >= codeLength) {
                        inputCompleteListener.onInputComplete();
                    } else {
                        inputCompleteListener.onInputIncomplete();
                    }
                }
                // Example: "123" fills the boxes with 1, 2 and 3 and clears the last three.
                // Characters past the sixth are not shown.
                for (int i = 0; i < codeLength; i++) {
                    if (i < content.length()) {
                        codeViews[i].setText(String.valueOf(content.charAt(i)));
                    } else {
                        codeViews[i].setText("");
                    }
                }
            }
        });
    }


    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return content;
    }

    /**
     * 输入完成
     */
    public interface InputCompleteListener {

        void onInputComplete();

        void onInputIncomplete();
    }
}
