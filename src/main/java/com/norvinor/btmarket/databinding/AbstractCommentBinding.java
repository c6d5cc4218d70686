/*
 * Base binding for the comment screen that holds the three filter text views, the score text and
 * the view pager as public final fields, plus the CommentViewModel that CommentBinding assigns in
 * its setViewModel before requesting a rebind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.CommentViewModel;

public abstract class AbstractCommentBinding extends ViewDataBinding {

public final TextView allText;
public final TextView badText;
public final TextView goodText;
public final TextView scoreText;
public final ViewPager viewPager;
protected CommentViewModel viewModel;
/**
 * Views arrive already located and cast by the subclass, so this constructor only stores them
 * after the superclass records the component, root and observable slot count.
 */
protected AbstractCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
,final TextView allText, final TextView badText, final TextView goodText, final TextView scoreText, final ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
            this.allText = allText;
            this.badText = badText;
            this.goodText = goodText;
            this.scoreText = scoreText;
            this.viewPager = viewPager;
        }


    }
