/*
 * Binds a comment detail screen to a CommentDetailViewModel. The constructor looks up 33 view
 * slots, one of them an included title layout, and five ObservableFields on the view model are
 * watched through local field slots 0 to 4. Setting the view model, invalidating, or a change in
 * any watched field sets a bit in mDirtyFlags and requests a rebind; executeBindings then takes
 * and clears those bits and refreshes only the view groups whose mask matches. The reply EditText
 * is two-way: replyContent is pushed into it, and mCommentInverseListener writes typed text back
 * into the same field. Dirty bits are 0x1 reply hint, 0x2 app entity, 0x4 reply draft, 0x8 comment
 * entity, 0x10 liked, 0x20 view model and 0x40 full invalidation.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.star.StarBinder;
import com.norvinor.btmarket.htmlattr.tag.TagRenderer;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.ReplyAdapter;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.AutoNewLineLayout;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.widget.FivePointedStarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class CommentDetailBinding2 extends AbstractCommentDetailBinding {
    /**
     * Describes one included layout, view_common_title, attached under the root view (index 0) and
     * stored in slot 28 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{28}, new int[]{R.layout.view_common_title});
        // Views that have ids but no binding expressions are mapped to slots 29 to 32, after the
        // tagged views in 0 to 27 and the include in 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_view, 29);
        sViewsWithIds.put(R.id.ratingStarArea, 30);
        sViewsWithIds.put(R.id.rl_Reply, 31);
        sViewsWithIds.put(R.id.layout_bottom, 32);
    }

    /**
     * Inverse half of the two-way binding on replyInput: when the text changes it reads the
     * EditText's text and stores it in viewModel.replyContent, and it does nothing if either the
     * view model or that field is null.
     */
    private InverseBindingListener mCommentInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.replyContent.get()
            //         is viewModel.replyContent.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(replyInput);
            CommentDetailViewModel viewModel = CommentDetailBinding2.this.viewModel;
            ObservableField<String> viewModelReplyContent = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelReplyContentJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReplyContent = viewModel.getReplyContent();

                viewModelReplyContentJavaLangObjectNull = (viewModelReplyContent) != (null);
                if (viewModelReplyContentJavaLangObjectNull) {




                    // Setting the field notifies this binding through registration slot 2, so the
                    // next executeBindings pass writes the same text back into replyInput under
                    // mask 0x64.
                    viewModelReplyContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x40,
     * which still matches every mask tested in executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Binding for the included title layout; it receives this binding's view model and has its own
     * pending work run at the end of executeBindings.
     */
    private final ViewModelActivityBinding includedTitleBinding;
    private final LinearLayout mainLayout;
    private final LinearLayout appLayout;
    private final ImageView appIconImage;
    private final TextView appTitleText;
    private final AutoNewLineLayout appLabelLayout;
    private final TextView postDateText;
    private final TextView replyCountText;
    private final LinearLayout userLayout;
    private final ImageView likeIconImage;
    private final TextView goodCountText;
    private final TextView adminReplyText;
    private final RecyclerView replyRecycler;
    private final LinearLayout replyHintLayout;
    private final TextView replyHintText;
    private final EditText replyInput;
    private final ColorPressChangeButton replyButton;
    private final ImageView avatarImage;
    private final TextView nickNameText;
    private final BorderTextView userIdText;
    private final BorderTextView userGroupText;

    public CommentDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 33-slot array from the view tree using the include and id tables
        // above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private CommentDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 5 given to the superclass matches the five observable registrations (slots
        // 0 to 4) made in executeBindings; slots 32, 29, 30, 1, 31, 19, 7 to 11 and 12 become the
        // superclass's view fields in this positional order, so reordering them swaps views.
        super(bindingComponent, root, 5
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[30]
                , (SmartRefreshLayout) bindings[1]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[19]
                , (FivePointedStarView) bindings[7]
                , (FivePointedStarView) bindings[8]
                , (FivePointedStarView) bindings[9]
                , (FivePointedStarView) bindings[10]
                , (FivePointedStarView) bindings[11]
                , (TextView) bindings[12]
        );
        this.includedTitleBinding = (ViewModelActivityBinding) bindings[28];
        setContainedBinding(this.includedTitleBinding);
        this.mainLayout = (LinearLayout) bindings[0];
        // Each looked-up view has its tag cleared once it has been mapped, so the tags used to
        // find views during mapBindings do not stay on the views.
        this.mainLayout.setTag(null);
        this.appLayout = (LinearLayout) bindings[13];
        this.appLayout.setTag(null);
        this.appIconImage = (ImageView) bindings[14];
        this.appIconImage.setTag(null);
        this.appTitleText = (TextView) bindings[15];
        this.appTitleText.setTag(null);
        this.appLabelLayout = (AutoNewLineLayout) bindings[16];
        this.appLabelLayout.setTag(null);
        this.postDateText = (TextView) bindings[17];
        this.postDateText.setTag(null);
        this.replyCountText = (TextView) bindings[18];
        this.replyCountText.setTag(null);
        this.userLayout = (LinearLayout) bindings[2];
        this.userLayout.setTag(null);
        this.likeIconImage = (ImageView) bindings[20];
        this.likeIconImage.setTag(null);
        this.goodCountText = (TextView) bindings[21];
        this.goodCountText.setTag(null);
        this.adminReplyText = (TextView) bindings[22];
        this.adminReplyText.setTag(null);
        this.replyRecycler = (RecyclerView) bindings[23];
        this.replyRecycler.setTag(null);
        this.replyHintLayout = (LinearLayout) bindings[24];
        this.replyHintLayout.setTag(null);
        this.replyHintText = (TextView) bindings[25];
        this.replyHintText.setTag(null);
        this.replyInput = (EditText) bindings[26];
        this.replyInput.setTag(null);
        this.replyButton = (ColorPressChangeButton) bindings[27];
        this.replyButton.setTag(null);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.nickNameText = (TextView) bindings[4];
        this.nickNameText.setTag(null);
        this.userIdText = (BorderTextView) bindings[5];
        this.userIdText.setTag(null);
        this.userGroupText = (BorderTextView) bindings[6];
        this.userGroupText.setTag(null);
        this.refreshLayout.setTag(null);
        this.likeLayout.setTag(null);
        this.starOne.setTag(null);
        this.starTwo.setTag(null);
        this.starThree.setTag(null);
        this.starFour.setTag(null);
        this.starFive.setTag(null);
        this.scoreView.setTag(null);
        // invalidateAll has to come last, after every view field is assigned, because the rebind
        // it requests touches all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidation bit is set; every mask in executeBindings includes 0x40,
            // so the next pass refreshes all views and also attaches the EditText text watcher.
            mDirtyFlags = 64;
        }
        // The title binding keeps its own dirty state, so it has to be invalidated separately.
        includedTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending here too, because
        // executeBindings runs it.
        if (includedTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 41 is the only id accepted; any other id returns false, and an object that
        // is not a CommentDetailViewModel throws ClassCastException at the cast.
        if (41 == variableId) {
            setViewModel((CommentDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CommentDetailViewModel viewModel) {
        // The new model is stored before bit 0x20 is set. That bit is part of every observed mask,
        // so a new model re-reads all fields, commands and listeners and moves all five
        // registrations to the new model's observables.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 reply hint,
        // 1 app entity, 2 reply draft, 3 comment entity, 4 liked. The return value tells whether
        // the change dirtied this binding.
        switch (localFieldId) {
            case 0:
                return onChangeReplyHint((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeAppEntity((ObservableField<AppEntity>) object, fieldId);
            case 2:
                return onChangeReplyDraft((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeCommentEntity((ObservableField<CommentEntity>) object, fieldId);
            case 4:
                return onChangeLiked((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReplyHint(ObservableField<String> replyHint, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableField.set
        // reports; only then is bit 0x1 set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAppEntity(ObservableField<AppEntity> appEntity, int fieldId) {
        // Same rule as for the reply hint, marking bit 0x2 so that only the app header views are
        // refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReplyDraft(ObservableField<String> replyDraft, int fieldId) {
        // Marks bit 0x4, the reply draft that feeds replyInput.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommentEntity(ObservableField<CommentEntity> commentEntity, int fieldId) {
        // Marks bit 0x8, which refreshes every view derived from the comment.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiked(ObservableField<Boolean> liked, int fieldId) {
        // Marks bit 0x10, which refreshes the like icon tint and the like area's enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The dirty bits are copied and cleared under the lock, so a change that arrives while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentDetailViewModel viewModel = this.viewModel;
        ObservableField<String> replyHint = null;
        String replyHintGet = null;
        boolean replyHintIsEmpty = false;
        int hintVisibility = 0;
        ReplyAdapter commentAdapter = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener = null;
        BindingCommand<Object> UIR_replyCommand = null;
        BindingCommand<Object> UIR_likeCommand = null;
        BindingCommand<Object> UIR_redirectUserCommand = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener loadMoreListener = null;
        BindingCommand<Object> UIR_gameDetailCommand = null;
        BindingCommand<Object> UIR_cancelEditorCommand = null;
        ObservableField<AppEntity> appEntity = null;
        AppEntity appEntityGet = null;
        String appTitle = null;
        String appLabel = null;
        String appIcon = null;
        String appEntityGetGetFanLiInfo = null;
        ObservableField<String> replyDraft = null;
        String replyContent = null;
        ObservableField<CommentEntity> commentEntity = null;
        CommentEntity commentEntityGet = null;
        String commentEntityGetGetAdminReply = null;
        String post = null;
        int star = 0;
        long userId = 0;
        String avatar = null;
        int replyCount = 0;
        String nickName = null;
        int level = 0;
        CharSequence adminReplyStr = null;
        String userGroup = null;
        int good = 0;
        String commentContent = null;
        boolean adminReplyIsEmpty = false;
        String postTime = null;
        String userIdStr = null;
        String replyCountStr = null;
        String levelStr = null;
        String goodStr = null;
        HashMap<String, Object> contentTags = null;
        int adminReplyVisibility = 0;
        String userGroupAndLevel = null;
        Object contentSpan = null;
        ObservableField<Boolean> liked1 = null;
        Boolean likedGet = null;
        boolean liked = false;
        int likeTint = 0;

        // 0x7f covers bits 0 to 6; when none of them is set there is nothing to read, and none of
        // the update blocks below can match either.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Mask 0x61 means the reply hint changed, a new view model was set, or everything was
            // invalidated. Example: replyHint.set("Reply to Ann") leaves only 0x1, so this block
            // and the hint block near the end run, while the app, comment and like views are
            // skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.replyHint
                    replyHint = viewModel.getReplyHint();
                }
                // Called even when replyHint is null, which drops any listener left on an earlier
                // view model's field in slot 0.
                updateRegistration(0, replyHint);


                if (replyHint != null) {
                    // read viewModel.replyHint.get()
                    replyHintGet = replyHint.get();
                }


                // read FormatUtils.isEmpty(viewModel.replyHint.get())
                replyHintIsEmpty = FormatUtils.isEmpty(replyHintGet);
                // Bits 0x80 and 0x100 only record the branch taken in the local copy; nothing
                // later in this method reads them.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (replyHintIsEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read FormatUtils.isEmpty(viewModel.replyHint.get()) ? View.GONE : View.VISIBLE
                hintVisibility = ((replyHintIsEmpty) ? (8) : (0));
            }
            // Commands, listeners and the reply adapter are not observables, so they are re-read
            // only when the view model itself changes or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.commentAdapter
                    commentAdapter = viewModel.getCommentAdapter();
                    // read viewModel.refreshListener
                    refreshListener = viewModel.getRefreshListener();
                    // read viewModel.replyCommand
                    UIR_replyCommand = viewModel.getReplyCommand();
                    // read viewModel.likeCommand
                    UIR_likeCommand = viewModel.getLikeCommand();
                    // read viewModel.userInfoCommand
                    UIR_redirectUserCommand = viewModel.getUserInfoCommand();
                    // read viewModel.loadMoreListener
                    loadMoreListener = viewModel.getLoadMoreListener();
                    // read viewModel.gameDetailCommand
                    UIR_gameDetailCommand = viewModel.getGameDetailCommand();
                    // read viewModel.cancelReplyCommand
                    UIR_cancelEditorCommand = viewModel.getCancelReplyCommand();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.appEntity
                    appEntity = viewModel.getAppEntity();
                }
                updateRegistration(1, appEntity);


                if (appEntity != null) {
                    // read viewModel.appEntity.get()
                    appEntityGet = appEntity.get();
                }


                // With no app entity, the title, label, icon and getFanLiInfo values stay null and
                // are passed to the views as null.
                if (appEntityGet != null) {
                    // read viewModel.appEntity.get().getTitle()
                    appTitle = appEntityGet.getTitle();
                    // read viewModel.appEntity.get().getLabel()
                    appLabel = appEntityGet.getLabel();
                    // read viewModel.appEntity.get().getIcon()
                    appIcon = appEntityGet.getIcon();
                    // read viewModel.appEntity.get().getFanLiInfo()
                    appEntityGetGetFanLiInfo = appEntityGet.getFanLiInfo();
                }
            }
            // The draft has its own bit 0x4, so typing, which sets this field through the inverse
            // listener, refreshes only replyInput.
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.replyContent
                    replyDraft = viewModel.getReplyContent();
                }
                updateRegistration(2, replyDraft);


                if (replyDraft != null) {
                    // read viewModel.replyContent.get()
                    replyContent = replyDraft.get();
                }


            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.commentEntity
                    commentEntity = viewModel.getCommentEntity();
                }
                updateRegistration(3, commentEntity);


                if (commentEntity != null) {
                    // read viewModel.commentEntity.get()
                    commentEntityGet = commentEntity.get();
                }


                // With no comment entity the numbers stay 0 and the strings stay null, so the
                // counts below still show "0", and the date, id and level are formatted from null
                // or 0.
                if (commentEntityGet != null) {
                    // read viewModel.commentEntity.get().getAdminReply()
                    commentEntityGetGetAdminReply = commentEntityGet.getAdminReply();
                    // read viewModel.commentEntity.get().getPostDate()
                    post = commentEntityGet.getPostDate();
                    // read viewModel.commentEntity.get().getStar()
                    star = commentEntityGet.getStar();
                    // read viewModel.commentEntity.get().getUserId()
                    userId = commentEntityGet.getUserId();
                    // read viewModel.commentEntity.get().getAvatar()
                    avatar = commentEntityGet.getAvatar();
                    // read viewModel.commentEntity.get().getReplyCount()
                    replyCount = commentEntityGet.getReplyCount();
                    // read viewModel.commentEntity.get().getNickName()
                    nickName = commentEntityGet.getNickName();
                    // read viewModel.commentEntity.get().getLevel()
                    level = commentEntityGet.getLevel();
                    // read viewModel.commentEntity.get().getAdminReplyStr()
                    adminReplyStr = commentEntityGet.getAdminReplyStr();
                    // read viewModel.commentEntity.get().getUserGroup()
                    userGroup = commentEntityGet.getUserGroup();
                    // read viewModel.commentEntity.get().getGood()
                    good = commentEntityGet.getGood();
                    // read viewModel.commentEntity.get().getContent()
                    commentContent = commentEntityGet.getContent();
                }


                // read FormatUtils.isEmpty(viewModel.commentEntity.get().getAdminReply())
                adminReplyIsEmpty = FormatUtils.isEmpty(commentEntityGetGetAdminReply);
                // read DateUtils2.formatRelativeTime(viewModel.commentEntity.get().getPostDate())
                postTime = DateUtils2.formatRelativeTime(post);
                // read FormatUtils.formatId(viewModel.commentEntity.get().getUserId())
                userIdStr = FormatUtils.formatId(Long.valueOf(userId));
                // Counts are shown as plain decimal text; for example, 12 replies gives "12".
                replyCountStr = String.valueOf(replyCount);
                // read FormatUtils.formatLevel(viewModel.commentEntity.get().getLevel())
                levelStr = FormatUtils.formatLevel(level);
                goodStr = String.valueOf(good);
                // read FormatUtils.parseTags(viewModel.commentEntity.get().getContent())
                contentTags = FormatUtils.parseTags(commentContent);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (adminReplyIsEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read FormatUtils.isEmpty(viewModel.commentEntity.get().getAdminReply()) ? View.GONE : View.VISIBLE
                adminReplyVisibility = ((adminReplyIsEmpty) ? (8) : (0));
                // Group and level text are joined with no separator; a null group yields the text
                // "null" followed by the level.
                userGroupAndLevel = userGroup + levelStr;
                // Only the "charSequence" entry of the parsed map is used, and it becomes the
                // scoreView text; a null map leaves that text null.
                if (contentTags != null) {
                    contentSpan = contentTags.get("charSequence");
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.liked
                    liked1 = viewModel.getLiked();
                }
                updateRegistration(4, liked1);


                if (liked1 != null) {
                    // read viewModel.liked.get()
                    likedGet = liked1.get();
                }


                // read safeUnbox(viewModel.liked.get())
                liked = ViewDataBinding.safeUnbox(likedGet);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (liked) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }


                // read safeUnbox(viewModel.liked.get()) ? @color/text_tip : @color/blue_normal
                likeTint = liked ? getColorFromResource(likeIconImage, R.color.text_tip) : getColorFromResource(likeIconImage, R.color.blue_normal);
            }
        }
        // Everything here depends only on the view model object, so it runs on 0x20 or 0x40; a new
        // LinearLayoutManager is created each time the recycler adapter is reassigned.
        if ((dirtyFlags & 0x60L) != 0) {
            // The title binding gets the same view model; its own pass runs at the end through
            // executeBindingsOn.
            this.includedTitleBinding.setViewModel(viewModel);
            ViewBindings.setOnClick(this.appLayout, UIR_gameDetailCommand, false);
            ViewBindings.setOnClick(this.userLayout, UIR_redirectUserCommand, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.replyRecycler, commentAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            ViewBindings.setOnClick(this.replyHintLayout, UIR_cancelEditorCommand, false);
            ViewBindings.setOnClick(this.replyButton, UIR_replyCommand, false);
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, loadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, refreshListener);
            ViewBindings.setOnClick(this.likeLayout, UIR_likeCommand, false);
        }
        // App header: the icon is loaded with ic_empty as its drawable argument, and the label
        // layout is rendered from the label string together with the getFanLiInfo value.
        if ((dirtyFlags & 0x62L) != 0) {
            ImageBinder.loadImage(this.appIconImage, appIcon, 5, R.drawable.ic_empty, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.appTitleText, appTitle);
            TagRenderer.render(this.appLabelLayout, appLabel, appEntityGetGetFanLiInfo);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.postDateText, postTime);
            TextViewBindingAdapter.setText(this.replyCountText, replyCountStr);
            TextViewBindingAdapter.setText(this.goodCountText, goodStr);
            TextViewBindingAdapter.setText(this.adminReplyText, adminReplyStr);
            this.adminReplyText.setVisibility(adminReplyVisibility);
            ImageBinder.loadImage(this.avatarImage, avatar, 0, 0, false, (String) null, true, 0, 0, false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.nickNameText, nickName);
            TextViewBindingAdapter.setText(this.userIdText, userIdStr);
            TextViewBindingAdapter.setText(this.userGroupText, userGroupAndLevel);
            // Each of the five stars receives its position, 1 to 5, along with the same comment
            // star value.
            StarBinder.setStarColor(this.starOne, 1, star);
            StarBinder.setStarColor(this.starTwo, 2, star);
            StarBinder.setStarColor(this.starThree, 3, star);
            StarBinder.setStarColor(this.starFour, 4, star);
            StarBinder.setStarColor(this.starFive, 5, star);
            // scoreView shows the span parsed from the comment content; the cast throws
            // ClassCastException if the map entry is not a CharSequence.
            TextViewBindingAdapter.setText(this.scoreView, (CharSequence) contentSpan);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // image tinting needs API 21
            if (getBuildSdkInt() >= 21) {
                this.likeIconImage.setImageTintList(Converters.convertColorToColorStateList(likeTint));
            }
            // The like area is enabled exactly when liked is true; this runs on every API level,
            // while the tint above is applied only from API 21.
            this.likeLayout.setEnabled(liked);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Visibility and text of the hint row are updated together from the same snapshot of
            // replyHint.
            this.replyHintLayout.setVisibility(hintVisibility);
            TextViewBindingAdapter.setText(this.replyHintText, replyHintGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Together with the inverse listener, this keeps replyContent and replyInput in step
            // in both directions.
            TextViewBindingAdapter.setText(this.replyInput, replyContent);
        }
        // Only a full invalidation (0x40) attaches the watcher. The constructor invalidates, so
        // the inverse listener is in place from the first pass, and swapping the view model (0x20)
        // does not add it again.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.replyInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mCommentInverseListener);
        }
        // The included title binding's pending work runs after this binding's views are updated,
        // so it sees the view model set above.
        executeBindingsOn(includedTitleBinding);
    }
}
