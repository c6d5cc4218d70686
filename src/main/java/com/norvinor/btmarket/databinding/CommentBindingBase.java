/*
 * Abstract base for a comment row binding. It exposes nine views as public final fields, which a
 * subclass constructor hands in from its bindings array. It also holds the CommentEntity and
 * CommentItemViewModel listener that a subclass's setters and executeBindings use. contentText is
 * a CheckOverSizeTextView rather than a plain TextView, so code that reaches it through this base
 * can use that widget's own methods.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.CommentItemViewModel;
import com.norvinor.btmarket.widget.CheckOverSizeTextView;

public abstract class CommentBindingBase extends ViewDataBinding {


    public final ImageView coverImage;


    public final ImageView avatarImage;


    public final LinearLayout leftLayout;


    public final LinearLayout middleLayout;


    public final LinearLayout rightLayout;


    public final CheckOverSizeTextView contentText;


    public final TextView nameText;


    public final TextView timeText;


    public final ImageView starImage;


    protected CommentEntity comment;


    protected CommentItemViewModel listener;

    protected CommentBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView coverImage
            , ImageView avatarImage
            , LinearLayout leftLayout
            , LinearLayout middleLayout
            , LinearLayout rightLayout
            , CheckOverSizeTextView contentText
            , TextView nameText
            , TextView timeText
            , ImageView starImage
    ) {
        // localFieldCount sizes the observable-field slots the subclass may register; the view
        // references are stored as given, with no null check.
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.leftLayout = leftLayout;
        this.middleLayout = middleLayout;
        this.rightLayout = rightLayout;
        this.contentText = contentText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.starImage = starImage;
    }
}
