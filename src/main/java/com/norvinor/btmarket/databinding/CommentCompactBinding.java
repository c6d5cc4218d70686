/*
 * Binds one CommentEntity and a CommentItemViewModel to a compact comment row. Each setter stores
 * its variable, sets a dirty bit and requests a rebind. executeBindings later copies and clears
 * the bits under the lock and refreshes only the views whose inputs changed. Bit 0x1 marks the
 * view model, 0x2 the comment and 0x4 a full invalidation, so mask 0x5 gates the click commands
 * and mask 0x6 gates every comment-driven text, image, star and visibility update. Nothing inside
 * the entity is observed, so edits to it only show after setComment or invalidateAll runs again.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.htmlattr.starbar.StarBarBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.CommentItemViewModel;
import com.norvinor.btmarket.widget.StarBarView;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;

import java.util.HashMap;

public class CommentCompactBinding extends CommentBindingBase4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry no binding expression to their slots in the mapped
     * array; slots 13 to 15 come from here and the others from layout tags.
     */
    private static final SparseIntArray sViews = new SparseIntArray();

    static {
        sViews.put(R.id.rl_zan, 13);
        sViews.put(R.id.iv_zan, 14);
        sViews.put(R.id.rl_reply, 15);
    }

    private final TextView phoneText;
    private final LinearLayout zanArea2;
    private final TextView sdkVersionText;
    private final ImageView gameIconView;
    private final TextView gameNameText;
    private final StarBarView starBar;
    private final TextView goodCountText2;
    private final TextView replyCountText;
    private final RelativeLayout rootLayout;
    // Bits of bindings that still have to be executed
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree into a 16-slot array, which the private constructor
     * then casts into typed fields; a view of a different type in the layout makes a cast throw.
     */
    public CommentCompactBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, sIncludes, sViews));
    }

    private CommentCompactBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (ImageView) objects[14]
                , (LinearLayout) objects[9]
                , (LinearLayout) objects[1]
                , (LinearLayout) objects[15]
                , (LinearLayout) objects[13]
                , (TextView) objects[6]
                , (TextView) objects[5]
        );
        // Each mapped view's tag is reset to null once it has been found, while setRootTag marks
        // the root so the binding can later be looked up from its view.
        ratingArea.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.phoneText = (TextView) objects[10];
        this.phoneText.setTag(null);
        this.zanArea2 = (LinearLayout) objects[11];
        this.zanArea2.setTag(null);
        this.sdkVersionText = (TextView) objects[12];
        this.sdkVersionText.setTag(null);
        this.gameIconView = (ImageView) objects[2];
        this.gameIconView.setTag(null);
        this.gameNameText = (TextView) objects[3];
        this.gameNameText.setTag(null);
        this.starBar = (StarBarView) objects[4];
        this.starBar.setTag(null);
        this.goodCountText2 = (TextView) objects[7];
        this.goodCountText2.setTag(null);
        this.replyCountText = (TextView) objects[8];
        this.replyCountText.setTag(null);
        zanArea.setTag(null);
        postDateText.setTag(null);
        goodCountText.setTag(null);
        setRootTag(view);
        // A full invalidation ends construction, so the first executeBindings fills every view
        // even if no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((CommentItemViewModel) variable);
        } else if (8 == variableId) {
            setComment((CommentEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 limits the next pass to re-reading both commands and re-attaching the click
     * handlers. With a null view model, both commands handed to ViewBindings.setOnClick are null.
     */
    public void setViewModel(CommentItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 0x2 reruns every comment-derived binding. With a null comment the locals keep their
     * defaults: the texts are null, both counts show "0" and the star value is 0.
     */
    public void setComment(CommentEntity Comment) {
        this.comment = Comment;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset share one lock. A setter that runs on another thread during binding
        // therefore adds its bit to the fresh field and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindingCommand<Object> ViewModelGameCommand = null;
        int zanAreaApiLevelVisibility = 0;
        String stringValueOfCommentGood = null;
        String commentGameIcon = null;
        int ratingAreaPhoneVisibility = 0;
        CharSequence contentEntityValue = null;
        String commentSdkVersionText = null;
        String stringValueOfCommentReplyCount = null;
        String commentPhone = null;
        String commentPostDate = null;
        int commentStar = 0;
        BindingCommand<Object> ViewModelDetailCommand = null;
        String commentGameName = null;

        CommentItemViewModel ViewModel = this.viewModel;
        CommentEntity comment = this.comment;

        // Example: after only setViewModel the flags are 0x1. 0x1 & 0x5 is nonzero, so this block
        // runs, while 0x1 & 0x6 is zero, so all comment work below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            if (ViewModel != null) {
                ViewModelGameCommand = ViewModel.getGameCommand();
                ViewModelDetailCommand = ViewModel.getDetailCommand();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            int commentSdkVersion = 0;
            String commentContent = null;
            int commentReplyCount = 0;
            int commentGood = 0;
            if (comment != null) {
                commentStar = comment.getStar();
                commentPostDate = comment.getPostDate();
                commentPhone = comment.getPhone();
                commentGameIcon = comment.getGameIcon();
                commentSdkVersion = comment.getSdkVersion();
                commentContent = comment.getContent();
                commentReplyCount = comment.getReplyCount();
                commentGameName = comment.getGameName();
                commentGood = comment.getGood();
            }

            // These helpers run even when the comment is null, so they receive null strings or a
            // zero sdk version, which is still boxed and formatted.
            commentPostDate = DateUtils2.formatRelativeTime(commentPostDate);
            boolean booleanPhoneRequest = FormatUtils.isEmpty(commentPhone);
            commentSdkVersionText = FormatUtils.androidVersion(Integer.valueOf(commentSdkVersion));
            boolean booleanSdkVersionRequest = (commentSdkVersion == 0) ? true : false;
            HashMap<String, Object> contentEntity2 = FormatUtils.parseTags(commentContent);
            stringValueOfCommentReplyCount = String.valueOf(commentReplyCount);
            stringValueOfCommentGood = String.valueOf(commentGood);

            if ((dirtyFlags & 0x6L) != 0) {
                if (booleanPhoneRequest) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (booleanSdkVersionRequest) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // The values are View constants: 4 is INVISIBLE and 0 is VISIBLE. The rating area is
            // hidden but keeps its space when the phone text is empty, and zanArea2 does the same
            // when the sdk version is 0.
            ratingAreaPhoneVisibility = (int) ((booleanPhoneRequest) ? 0x4L : 0x0L);
            zanAreaApiLevelVisibility = (int) ((booleanSdkVersionRequest) ? 0x4L : 0x0L);

            // Only the "charSequence" entry of the parsed map is displayed; a null map or an
            // absent key leaves the text null.
            if (contentEntity2 != null) {
                contentEntityValue = (CharSequence) contentEntity2
                        .get("charSequence");
            }
        }

        // All comment-driven views are written together from the values above. As the code stands,
        // the field named postDateText receives the parsed content and goodCountText receives the
        // relative date.
        if ((0x6L & dirtyFlags) != 0) {
            this.ratingArea.setVisibility(ratingAreaPhoneVisibility);
            TextViewBindingAdapter.setText(this.phoneText, commentPhone);
            this.zanArea2.setVisibility(zanAreaApiLevelVisibility);
            TextViewBindingAdapter.setText(this.sdkVersionText, commentSdkVersionText);
            // Passes the icon string, which may be null, to ImageBinder.loadImage together with
            // the ic_empty drawable resource and fixed positional options.
            ImageBinder.loadImage(this.gameIconView, commentGameIcon, 5, R.drawable.ic_empty, false, null, false, 0, 0,
                    false, false, false, null, false);
            TextViewBindingAdapter.setText(this.gameNameText, commentGameName);
            // The star bar gets the raw star value, which is 0 when no comment is bound.
            StarBarBindingAdapter.setStarMark(this.starBar, commentStar);
            TextViewBindingAdapter.setText(this.goodCountText2, stringValueOfCommentGood);
            TextViewBindingAdapter.setText(this.replyCountText, stringValueOfCommentReplyCount);
            TextViewBindingAdapter.setText(this.postDateText, contentEntityValue);
            TextViewBindingAdapter.setText(this.goodCountText, commentPostDate);
        }
        // Click handlers are rebound only on a view-model change or full invalidation: a tap on
        // the root runs the detail command and a tap on zanArea runs the game command.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, ViewModelDetailCommand, false);
            ViewBindings.setOnClick(this.zanArea, ViewModelGameCommand, false);
        }
    }
}
