/*
 * Binds a comment-detail layout to a CommentDetailViewModel. The model has three ObservableFields:
 * the comment, the app and the liked flag. Each is registered in its own slot, and a change in any
 * of them sets one bit in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits, recomputes only the value groups whose masks match, and then writes only the
 * matching views. Replacing the view model or calling invalidateAll sets a bit that every mask
 * tests, so every view refreshes; mDirtyFlags is read and written only under the instance lock.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.star.StarBinder;
import com.norvinor.btmarket.htmlattr.tag.TagRenderer;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;

import java.util.HashMap;

public class CommentDetailItemBinding extends com.norvinor.btmarket.databinding.CommentDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that carry an id but no binding expression; mapBindings puts them at indexes 21 and
     * 22, after the tagged views 0 to 20, for 23 slots in all.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.ratingStarArea, 21);
        viewsWithIds.put(R.id.rl_Reply, 22);
    }

    private final android.widget.ImageView appIcon;
    private final android.widget.TextView appTitle;
    private final com.norvinor.btmarket.widget.AutoNewLineLayout labelLayout;
    private final android.widget.LinearLayout userLayout;
    private final android.widget.ImageView likeIcon;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout appLayout;
    private final android.widget.TextView postDateText;
    private final android.widget.TextView replyCountText;
    private final android.widget.ImageView avatarImage;
    private final android.widget.TextView goodCountText;
    private final android.widget.TextView nickNameText;
    private final com.norvinor.btmarket.widget.BorderTextView userIdText;
    private final com.norvinor.btmarket.widget.BorderTextView userLevelText;
    /**
     * Bit map: 0x1 comment field changed, 0x2 app field, 0x4 liked field, 0x8 view model replaced,
     * 0x10 full invalidation. It starts at -1 (all bits set) until the constructor's invalidateAll
     * sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public CommentDetailItemBinding(DataBindingComponent bindingComponent,
                                    View root) {
        // mapBindings walks root and returns 23 slots ordered by layout tags and viewsWithIds; the
        // private constructor casts each slot to a fixed view type, so its indexes must match this
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }

    private CommentDetailItemBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // 3 is the number of observable slots, matching localFieldId 0 to 2 in onFieldChange and
        // the three updateRegistration calls; the remaining arguments hand the id-only areas, the
        // five star views and the score text to the inherited fields.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[18]
                , (com.norvinor.btmarket.widget.FivePointedStarView) bindings[6]
                , (com.norvinor.btmarket.widget.FivePointedStarView) bindings[7]
                , (com.norvinor.btmarket.widget.FivePointedStarView) bindings[8]
                , (com.norvinor.btmarket.widget.FivePointedStarView) bindings[9]
                , (com.norvinor.btmarket.widget.FivePointedStarView) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        // Each setTag(null) clears the tag that mapBindings used to find that view, so no view
        // keeps it after binding is set up.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userLayout = (android.widget.LinearLayout) bindings[1];
        this.userLayout.setTag(null);
        this.appLayout = (android.widget.LinearLayout) bindings[12];
        this.appLayout.setTag(null);
        this.appIcon = (android.widget.ImageView) bindings[13];
        this.appIcon.setTag(null);
        this.appTitle = (android.widget.TextView) bindings[14];
        this.appTitle.setTag(null);
        this.labelLayout = (com.norvinor.btmarket.widget.AutoNewLineLayout) bindings[15];
        this.labelLayout.setTag(null);
        this.postDateText = (android.widget.TextView) bindings[16];
        this.postDateText.setTag(null);
        this.replyCountText = (android.widget.TextView) bindings[17];
        this.replyCountText.setTag(null);
        this.likeIcon = (android.widget.ImageView) bindings[19];
        this.likeIcon.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.goodCountText = (android.widget.TextView) bindings[20];
        this.goodCountText.setTag(null);
        this.nickNameText = (android.widget.TextView) bindings[3];
        this.nickNameText.setTag(null);
        this.userIdText = (com.norvinor.btmarket.widget.BorderTextView) bindings[4];
        this.userIdText.setTag(null);
        this.userLevelText = (com.norvinor.btmarket.widget.BorderTextView) bindings[5];
        this.userLevelText.setTag(null);
        this.commentsContainer2.setTag(null);
        this.ratingStarsFirst.setTag(null);
        this.ratingStarsSecond.setTag(null);
        this.ratingStarsThird.setTag(null);
        this.ratingStarsFourth.setTag(null);
        this.ratingStarsFifth.setTag(null);
        this.scoreText.setTag(null);
        // setRootTag ties this binding to root so it can be looked up from the view; invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here: 0x10 lies in every mask executeBindings tests
            // (0x18, 0x19, 0x1a, 0x1c), so other pending bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 41 is accepted, and it is routed to setViewModel; any other id returns
        // false so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the rebind below reads the new
        // model. Bit 0x8 is in all four masks, so click listeners, registrations and every view
        // group are rebuilt for the new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the comment field, 1 the app
        // field, 2 the liked field. Returning true tells the caller that the change dirtied this
        // binding.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelComment((android.databinding.ObservableField<com.norvinor.btmarket.entity.CommentEntity>) object, fieldId);
            case 1:
                return onChangeViewModelApp((android.databinding.ObservableField<com.norvinor.btmarket.entity.AppEntity>) object, fieldId);
            case 2:
                return onChangeViewModelLike((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelComment(android.databinding.ObservableField<com.norvinor.btmarket.entity.CommentEntity> ViewModelComment, int fieldId) {
        // fieldId 0 is the whole-value notice that ObservableField sends from set; other ids are
        // ignored. For example, 0x1 & 0x19 is nonzero but 0x1 & 0x18 is zero, so the comment views
        // rebind while the click listeners stay as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelApp(android.databinding.ObservableField<com.norvinor.btmarket.entity.AppEntity> ViewModelApp, int fieldId) {
        // Bit 0x2 reaches only the app group (mask 0x1a), so the comment and like views are not
        // rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLike(android.databinding.ObservableField<java.lang.Boolean> ViewModelLike, int fieldId) {
        // Bit 0x4 reaches only the like group (mask 0x1c).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means a change that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false, so with no view model or a null entity the views
        // receive those defaults.
        CommentDetailViewModel viewModel = this.viewModel;
        BindingCommand<Object> viewModelUserClickCommand = null;
        BindingCommand<Object> viewModelAppClickCommand = null;
        BindingCommand<Object> viewModelLikeClickCommand = null;
        java.lang.String viewModelCommentAvatar = null;
        java.lang.String viewModelCommentNickName = null;
        java.lang.String viewModelCommentPostDateText = null;
        java.lang.String viewModelCommentReplyCountText = null;
        java.lang.String viewModelCommentGoodText = null;
        java.lang.String viewModelCommentUserIdText = null;
        java.lang.String viewModelCommentUserGroupPlusLevelText = null;
        java.lang.Object viewModelCommentContentText = null;
        int viewModelCommentStar = 0;
        java.lang.String viewModelAppTitle = null;
        java.lang.String viewModelAppLabel = null;
        java.lang.String viewModelAppIcon = null;
        java.lang.String viewModelAppFanLi = null;
        boolean viewModelLikeEnabledGet = false;
        int viewModelLikeColor = 0;

        // 0x1f covers all five bits, so any pending change enters the compute phase.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The click commands come from plain getters, not observables, so they are re-read
            // only when the model is replaced (0x8) or everything is invalidated (0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelUserClickCommand = viewModel.getUserInfoCommand();
                    viewModelAppClickCommand = viewModel.getGameDetailCommand();
                    viewModelLikeClickCommand = viewModel.getLikeCommand();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<CommentEntity> viewModelComment = null;
                CommentEntity viewModelCommentGet = null;
                java.lang.String viewModelCommentPostDate = null;
                int viewModelCommentReplyCount = 0;
                int viewModelCommentLevel = 0;
                int viewModelCommentGood = 0;
                java.lang.String viewModelCommentContent = null;
                long viewModelCommentUserId = 0;
                java.lang.String viewModelCommentUserGroup = null;

                if (viewModel != null) {
                    viewModelComment = viewModel.getCommentEntity();
                }
                // updateRegistration moves slot 0's listener to whatever field the current model
                // returns and drops the listener on the previous one; a null field leaves the slot
                // unobserved.
                updateRegistration(0, viewModelComment);

                if (viewModelComment != null) {
                    viewModelCommentGet = viewModelComment.get();
                }

                if (viewModelCommentGet != null) {
                    viewModelCommentAvatar = viewModelCommentGet.getAvatar();
                    viewModelCommentPostDate = viewModelCommentGet.getPostDate();
                    viewModelCommentReplyCount = viewModelCommentGet.getReplyCount();
                    viewModelCommentNickName = viewModelCommentGet.getNickName();
                    viewModelCommentLevel = viewModelCommentGet.getLevel();
                    viewModelCommentUserGroup = viewModelCommentGet.getUserGroup();
                    viewModelCommentGood = viewModelCommentGet.getGood();
                    viewModelCommentContent = viewModelCommentGet.getContent();
                    viewModelCommentStar = viewModelCommentGet.getStar();
                    viewModelCommentUserId = viewModelCommentGet.getUserId();
                }

                // The derived texts are computed even when the entity is null, from the default
                // values: a null post date goes to formatRelativeTime, and a reply count of 0
                // becomes "0". With a reply count of 12 and a good count of 5, the texts are "12"
                // and "5".
                viewModelCommentPostDateText = DateUtils2.formatRelativeTime(viewModelCommentPostDate);
                viewModelCommentReplyCountText = java.lang.String.valueOf(viewModelCommentReplyCount);
                java.lang.String viewModelCommentLevelText = FormatUtils.formatLevel(viewModelCommentLevel);
                viewModelCommentGoodText = java.lang.String.valueOf(viewModelCommentGood);
                HashMap<java.lang.String, java.lang.Object> viewModelCommentContentMap = FormatUtils.parseTags(viewModelCommentContent);
                viewModelCommentUserIdText = FormatUtils.formatId(java.lang.Long.valueOf(viewModelCommentUserId));
                // The level badge text is the user group followed directly by the formatted level,
                // with no separator.
                viewModelCommentUserGroupPlusLevelText = viewModelCommentUserGroup + viewModelCommentLevelText;

                // the parsed content keeps its display text under "charSequence"
                if (viewModelCommentContentMap != null) {
                    // The value stored under this key must be a CharSequence, because scoreText
                    // receives it through a cast below; a null map or a missing key leaves it
                    // null.
                    viewModelCommentContentText = viewModelCommentContentMap.get("charSequence");
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<AppEntity> viewModelAppField = null;
                AppEntity viewModelApp = null;

                if (viewModel != null) {
                    viewModelAppField = viewModel.getAppEntity();
                }
                // Slot 1 follows the app field in the same way; the label and FanLi info are read
                // together because TagRenderer.render takes both.
                updateRegistration(1, viewModelAppField);

                if (viewModelAppField != null) {
                    viewModelApp = viewModelAppField.get();
                }

                if (viewModelApp != null) {
                    viewModelAppTitle = viewModelApp.getTitle();
                    viewModelAppLabel = viewModelApp.getLabel();
                    viewModelAppIcon = viewModelApp.getIcon();
                    viewModelAppFanLi = viewModelApp.getFanLiInfo();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<java.lang.Boolean> viewModelLikeEnabled = null;

                if (viewModel != null) {
                    viewModelLikeEnabled = viewModel.getLiked();
                }
                updateRegistration(2, viewModelLikeEnabled);

                // safeUnbox turns a null field or a null value into false, so a missing liked flag
                // counts as not liked.
                viewModelLikeEnabledGet = safeUnbox(viewModelLikeEnabled != null ? viewModelLikeEnabled.get() : null);

                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelLikeEnabledGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Liked selects R.color.text_tip and not liked selects R.color.blue_normal;
                // getColorFromResource resolves the id through the like icon's context.
                viewModelLikeColor = getColorFromResource(this.likeIcon,
                        viewModelLikeEnabledGet ? R.color.text_tip : R.color.blue_normal);
            }
        }

        // The apply phase reuses the compute masks, so each view is written only when its values
        // were recomputed in this pass. The like command goes on commentsContainer2, whose enabled
        // state the like group sets below.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.setOnClick(this.userLayout, viewModelUserClickCommand, false);
            ViewBindings.setOnClick(this.appLayout, viewModelAppClickCommand, false);
            ViewBindings.setOnClick(this.commentsContainer2, viewModelLikeClickCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageBinder.loadImage(this.appIcon, viewModelAppIcon, 5, R.drawable.ic_empty
                , false, null, false, 0, 0, false
                , false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.appTitle, viewModelAppTitle);
            // Label and FanLi info go to TagRenderer in one call, so both come from the same
            // AppEntity snapshot.
            TagRenderer.render(this.labelLayout, viewModelAppLabel, viewModelAppFanLi);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.postDateText, viewModelCommentPostDateText);
            TextViewBindingAdapter.setText(this.replyCountText, viewModelCommentReplyCountText);
            ImageBinder.loadImage(this.avatarImage, viewModelCommentAvatar, 0, 0
                , false, null, true, 0, 0, false
                , false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.goodCountText, viewModelCommentGoodText);
            TextViewBindingAdapter.setText(this.nickNameText, viewModelCommentNickName);
            TextViewBindingAdapter.setText(this.userIdText, viewModelCommentUserIdText);
            TextViewBindingAdapter.setText(this.userLevelText, viewModelCommentUserGroupPlusLevelText);
            // Each of the five star views receives its own position, 1 through 5, together with
            // the same star score.
            StarBinder.setStarColor(this.ratingStarsFirst, 1, viewModelCommentStar);
            StarBinder.setStarColor(this.ratingStarsSecond, 2, viewModelCommentStar);
            StarBinder.setStarColor(this.ratingStarsThird, 3, viewModelCommentStar);
            StarBinder.setStarColor(this.ratingStarsFourth, 4, viewModelCommentStar);
            StarBinder.setStarColor(this.ratingStarsFifth, 5, viewModelCommentStar);
            // scoreText shows the content text taken from the parsed map above.
            TextViewBindingAdapter.setText(this.scoreText, (java.lang.CharSequence) viewModelCommentContentText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // setImageTintList exists only from API 21, so on older builds the icon keeps its
            // untinted image while the enabled state below is still applied.
            if(getBuildSdkInt() >= 21) {
                this.likeIcon.setImageTintList(Converters.convertColorToColorStateList(viewModelLikeColor));
            }
            // The enabled state follows the liked value directly, with a null value counted as
            // false by safeUnbox.
            this.commentsContainer2.setEnabled(viewModelLikeEnabledGet);
        }
    }
}
