/*
 * Abstract binding base that exposes a single text view and keeps an emotion item view model and a
 * content string as protected variables; CommentBindingImpl2 sets them and binds the view model
 * onto that view.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.ui.comment.EmotionItemViewModel;

public abstract class AbstractCommentBinding3 extends ViewDataBinding {
    public final TextView countText;
    protected EmotionItemViewModel viewModel;
    protected String content;

    protected AbstractCommentBinding3(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, TextView countText) {
        super(bindingComponent, root_, localFieldCount);
        this.countText = countText;
    }
}
