/*
 * Abstract data-binding base that holds the comment-row views and the two bound variables.
 * Subclasses pass the views in from their mapped view array. Subclass setters store the view model
 * and comment entity, and executeBindings reads them back. The view references are final and set
 * once in the constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.CommentItemViewModel;

public abstract class CommentBindingBase4 extends ViewDataBinding {

    public final LinearLayout ratingArea;
    public final LinearLayout zanArea;
    public final LinearLayout contentArea;
    public final LinearLayout replyArea;
    public final ImageView likeIcon;
    public final TextView postDateText;
    public final TextView goodCountText;
    protected CommentItemViewModel viewModel;
    protected CommentEntity comment;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable slots exist;
     * CommentCompactBinding passes 0 because it observes no fields.
     */
    protected CommentBindingBase4(DataBindingComponent bindingComponent, View view, int localFieldCount,
                                  ImageView likeIcon, LinearLayout ratingArea, LinearLayout zanArea,
                                  LinearLayout contentArea, LinearLayout replyArea,
                                  TextView postDateText, TextView goodCountText) {
        super(bindingComponent, view, localFieldCount);
        this.likeIcon = likeIcon;
        this.ratingArea = ratingArea;
        this.zanArea = zanArea;
        this.contentArea = contentArea;
        this.replyArea = replyArea;
        this.postDateText = postDateText;
        this.goodCountText = goodCountText;
    }
}
