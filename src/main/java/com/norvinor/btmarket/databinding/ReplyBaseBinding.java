/*
 * Abstract base for reply-row bindings. It keeps the reply text view taken from the bindings
 * array, and declares the view-model and reply-entity fields that the setters fill and
 * executeBindings reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ReplyBaseBinding extends
    ViewDataBinding {
        
    public final android.widget.TextView replyText;
    protected com.norvinor.btmarket.ui.myCommentReply.replay.ReplyItemViewModel replay;
    protected com.norvinor.btmarket.entity.ReplyEntity reply;
    protected ReplyBaseBinding(DataBindingComponent bindingComponent, View root
        , int localFieldCount
        , android.widget.TextView replyText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.replyText = replyText;
    }
}
