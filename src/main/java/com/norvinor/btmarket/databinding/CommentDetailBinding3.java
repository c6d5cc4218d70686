/*
 * Binds a comment-detail screen to a CommentDetailViewModel through the Android data binding
 * runtime. The constructor takes the mapped views out of the inflated layout. setViewModel and the
 * five observable-field callbacks set bits in dirtyFlags, and executeBindings then clears those
 * bits and writes only the affected values into the views. Each observable read during binding is
 * registered in a numbered slot (0 reply hint, 1 comment, 2 app, 3 reply content, 4 liked), so a
 * later set() on that field comes back through onFieldChange to its own bit. An included title
 * binding gets the same view model and is invalidated and executed with this one, and a two-way
 * listener copies typed reply text back into the view model.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.htmlattr.starbar.StarBarBindingAdapter;
import com.norvinor.btmarket.htmlattr.tag.TagRenderer;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.starbar.StarBarBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.AutoNewLineLayout;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.widget.StarBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class CommentDetailBinding3 extends CommentDetailBaseBinding {

    /**
     * Tells mapBindings that the layout in slot 0 includes view_common_title and that its binding
     * goes into slot 25.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids to slots 26 to 28 so mapBindings can find those views by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included title layout, registered through setContainedBinding; its pending
     * state also counts in hasPendingBindings.
     */
    private final ViewModelActivityBinding viewCommonTitleBinding;
    private final LinearLayout rootLayout;
    private final StarBarView starBar;
    private final TextView levelText;
    private final TextView userIdText;
    private final TextView postDateText;
    private final TextView replyCountText;
    private final ImageView levelIcon;
    private final TextView goodCountText;
    private final TextView adminReplyText;
    private final LinearLayout adminReplyContainer;
    private final RecyclerView replyList;
    private final LinearLayout searchContainer;
    private final TextView searchText;
    private final EditText replyInput;
    private final ColorPressChangeButton submitButton;
    private final ImageView appIcon;
    private final TextView appTitleText;
    private final TextView appSubtitleText;
    private final AutoNewLineLayout tagLayout;
    private final LinearLayout bottomLayout;
    private final ImageView avatarImage;
    private final TextView nickNameText;

    // Pushes text typed into the reply input back to the view model (two-way binding)
    private android.databinding.InverseBindingListener replyTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text first; with no view model the edit is not recorded
            // anywhere and the listener returns.
            String txt = android.databinding.adapters.TextViewBindingAdapter.getTextString(replyInput);
            CommentDetailViewModel vm = viewModel;
            if (vm == null) {
                return;
            }
            // The reply content field can itself be null, in which case the typed text is dropped.
            ObservableField<String> content = vm.getReplyContent();
            if (content != null) {
                content.set(txt);
            }
        }
    };

    /**
     * Starts with every bit set so nothing counts as clean before invalidateAll() runs from the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        // 29 slots in total: 0 to 24 hold bound views, 25 the included title binding, and 26 to 28
        // the views located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, new String[] {"view_common_title"}, new int[] {25}, new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_view, 26);
        sViewsWithIds.put(R.id.rl_Reply, 27);
        sViewsWithIds.put(R.id.layout_bottom, 28);
    }

    /**
     * Receives the slot array filled by mapBindings; each index used below must match the slot the
     * layout assigned.
     */
    private CommentDetailBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        // The 5 is the number of observable slots, matching the five cases handled in
        // onFieldChange; slots 28, 26, 1, 27, 16 and 13 go to the base constructor.
        super(bindingComponent, root, 5,(LinearLayout) os[28],(LinearLayout) os[26],(SmartRefreshLayout) os[1],(LinearLayout) os[27],(LinearLayout) os[16],(TextView) os[13]);
        this.viewCommonTitleBinding=(ViewModelActivityBinding) os[25];
        // Registers the included binding as part of this one so that it is tied to this binding's
        // lifecycle.
        setContainedBinding(this.viewCommonTitleBinding);
        this.rootLayout=(LinearLayout) os[0];
        // Clears the placeholder tag the layout used so mapBindings could locate this view.
        this.rootLayout.setTag(null);
        this.starBar=(StarBarView) os[10];
        this.starBar.setTag(null);
        this.levelText=(TextView) os[11];
        this.levelText.setTag(null);
        this.userIdText=(TextView) os[12];
        this.userIdText.setTag(null);
        this.postDateText=(TextView) os[14];
        this.postDateText.setTag(null);
        this.replyCountText=(TextView) os[15];
        this.replyCountText.setTag(null);
        this.levelIcon=(ImageView) os[17];
        this.levelIcon.setTag(null);
        this.goodCountText=(TextView) os[18];
        this.goodCountText.setTag(null);
        this.adminReplyText=(TextView) os[19];
        this.adminReplyText.setTag(null);
        this.adminReplyContainer=(LinearLayout) os[2];
        this.adminReplyContainer.setTag(null);
        this.replyList=(RecyclerView) os[20];
        this.replyList.setTag(null);
        this.searchContainer=(LinearLayout) os[21];
        this.searchContainer.setTag(null);
        this.searchText=(TextView) os[22];
        this.searchText.setTag(null);
        this.replyInput=(EditText) os[23];
        this.replyInput.setTag(null);
        this.submitButton=(ColorPressChangeButton) os[24];
        this.submitButton.setTag(null);
        this.appIcon=(ImageView) os[3];
        this.appIcon.setTag(null);
        this.appTitleText=(TextView) os[4];
        this.appTitleText.setTag(null);
        this.appSubtitleText=(TextView) os[5];
        this.appSubtitleText.setTag(null);
        this.tagLayout=(AutoNewLineLayout) os[6];
        this.tagLayout.setTag(null);
        this.bottomLayout=(LinearLayout) os[7];
        this.bottomLayout.setTag(null);
        this.avatarImage=(ImageView) os[8];
        this.avatarImage.setTag(null);
        this.nickNameText=(TextView) os[9];
        this.nickNameText.setTag(null);
        // The views held by the base class have their placeholder tags cleared in the same way.
        this.refreshLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        // Ties this binding to the root view. It has to come before invalidateAll(), which schedules the first
        // rebind.
        setRootTag(root);
        // Sets the full-bind bit, so the first executeBindings pass fills every view and attaches
        // the reply text watcher.
        invalidateAll();
    }

    public CommentDetailBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Public entry point: maps the root's views into the 29 slots, then delegates to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, which replaces the initial -1 with exactly 0x40. Every
            // mask tested in executeBindings includes 0x40, so each block runs on the next pass.
            this.dirtyFlags = 0x40L;
        }
        // The included title binding is invalidated as well, so a full rebind also refreshes it.
        this.viewCommonTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                // Any set bit means a rebind is still owed; the included binding is checked only
                // when this binding itself has nothing pending.
                if (this.dirtyFlags != 0) {
                    return true;
                }
        }
        if (this.viewCommonTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 41 is accepted, and the same id is passed to notifyPropertyChanged in
        // setViewModel; any other id returns false so the caller knows it was not applied.
        boolean variableSet = true;
            if (41 == variableId) {
                setViewModel((CommentDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(CommentDetailViewModel viewModel) {
        // The field is stored before the bit is set, so the rebind that follows reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 appears in every block mask in executeBindings except the watcher block
            // (0x40 only), so a new model reloads all values, commands and registrations.
            this.dirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that the view-model variable changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so slot
        // 0 is actually the reply hint field and slot 3 the reply content field.
        switch (localFieldId) {
        case 0 :
            return onTitleChanged((ObservableField<String>) object, fieldId);
        case 1 :
            return onCommentChanged((ObservableField<CommentEntity>) object, fieldId);
        case 2 :
            return onAppChanged((ObservableField<AppEntity>) object, fieldId);
        case 3 :
            return onContentChanged((ObservableField<String>) object, fieldId);
        case 4 :
            return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is scheduled for it.
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> TitleObservableField, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports; any other id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCommentChanged(ObservableField<CommentEntity> CommentObservableField, int fieldId) {
        // Slot 1 holds the comment entity; bit 0x2 selects the comment block and the comment
        // views.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onAppChanged(ObservableField<AppEntity> AppObservableField, int fieldId) {
        // Slot 2 holds the app entity; bit 0x4 drives the app header views.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onContentChanged(ObservableField<String> ContentObservableField, int fieldId) {
        // Slot 3 holds the reply content; bit 0x8 refreshes only the reply EditText.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableField<Boolean> LoadingObservableField, int fieldId) {
        // Slot 4 holds the liked state; bit 0x10 drives the icon tint and whether the footer is
        // enabled.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them under the lock, so a change that arrives while
        // binding runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the view model into a local once, so a whole pass works against a single model
        // even if setViewModel runs concurrently.
        CommentDetailViewModel viewModel = this.viewModel;
        // These defaults are what the views receive when the view model, a field or an entity is
        // null: null text, count 0 and visibility 0.
        boolean liked = false;
        String replyHint = null;
        String tagMessageAppString = null;
        String replyContent = null;
        int adminReplyVisibility = 0;
        String avatar = null;
        Object contentCharSequence = null;
        String postDateString = null;
        int replyHintVisibility = 0;
        BindingCommand<Object> commandUserInfoClick = null;
        String titleApp = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener loadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener = null;
        BindingCommand<Object> commandReply = null;
        BindingCommand<Object> commandLikeClick = null;
        BindingCommand<Object> commandAdminReplyGameDetail = null;
        BindingCommand<Object> commandCancelReply = null;
        String levelCommentString = null;
        String replyContentCountString = null;
        String goodCountString = null;
        String nickNameEntity = null;
        CharSequence replyHintAdminActual = null;
        String userIdString = null;
        String labelApp = null;
        int starEntityInt = 0;
        String iconApp = null;
        String fanliInfoApp = null;
        int likeTint = 0;
        BaseBindingAdapter commentAdapter = null;
        // Bits 0x1-0x10 are the observable fields, 0x20 the view model, 0x40 the initial full bind
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the full-bind, view-model and reply-hint bits. A lone comment change (0x2)
            // gives 0x2 & 0x61 = 0, so this block is skipped while the 0x62 block runs.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> replyHintField = null;
                if (viewModel != null) {
                    replyHintField = viewModel.getReplyHint();
                }
                // Re-points slot 0 at whichever field the model returns now; a null field leaves
                // nothing observed in that slot.
                updateRegistration(0, replyHintField);
                if (replyHintField != null) {
                    replyHint = replyHintField.get();
                }
                boolean replyHintEmpty = FormatUtils.isEmpty(replyHint);
                if((dirtyFlags&0x61L)!=0) {
                    if(replyHintEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // 8 is View.GONE and 0 is View.VISIBLE, so the reply-hint bar is hidden
                    // whenever FormatUtils.isEmpty reports the hint empty.
                    if(replyHintEmpty) {
                            replyHintVisibility = 8;
                    }
                    else {
                            replyHintVisibility = 0;
                    }
            }
            // Commands, listeners and the adapter are not observable; they are read only when the
            // model changes or on a full bind.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    commandUserInfoClick = viewModel.getUserInfoCommand();
                    loadMoreListener = viewModel.getLoadMoreListener();
                    commentAdapter = viewModel.getCommentAdapter();
                    refreshListener = viewModel.getRefreshListener();
                    commandReply = viewModel.getReplyCommand();
                    commandLikeClick = viewModel.getLikeCommand();
                    commandAdminReplyGameDetail = viewModel.getGameDetailCommand();
                    commandCancelReply = viewModel.getCancelReplyCommand();
                }
            }
            // A comment change sets 0x2, and 0x2 & 0x62 is nonzero, so every comment-derived value
            // is recomputed together.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<CommentEntity> commentEntityObservableField = null;
                if (viewModel != null) {
                    commentEntityObservableField = viewModel.getCommentEntity();
                }
                updateRegistration(1, commentEntityObservableField);
                CommentEntity commentEntity = null;
                if (commentEntityObservableField != null) {
                    commentEntity = commentEntityObservableField.get();
                }
                String adminReply = null;
                String postDate = null;
                int levelCommentInt = 0;
                int replyCountEntityInt = 0;
                int goodEntityInt = 0;
                String contentComment = null;
                long userId = 0L;
                // With a null entity the numeric defaults stay 0 and are still formatted, so the
                // counts show "0" rather than empty text.
                if (commentEntity != null) {
                    avatar = commentEntity.getAvatar();
                    adminReply = commentEntity.getAdminReply();
                    postDate = commentEntity.getPostDate();
                    levelCommentInt = commentEntity.getLevel();
                    replyCountEntityInt = commentEntity.getReplyCount();
                    nickNameEntity = commentEntity.getNickName();
                    replyHintAdminActual = commentEntity.getAdminReplyStr();
                    goodEntityInt = commentEntity.getGood();
                    contentComment = commentEntity.getContent();
                    starEntityInt = commentEntity.getStar();
                    userId = commentEntity.getUserId();
                }
                // The admin-reply visibility follows adminReply, while the text shown in
                // adminReplyText comes from getAdminReplyStr.
                boolean adminReplyEmpty = FormatUtils.isEmpty(adminReply);
                postDateString = DateUtils2.formatRelativeTime(postDate);
                levelCommentString = FormatUtils.formatLevel(levelCommentInt);
                // Plain decimal text: a reply count of 12 becomes "12", and the same applies to
                // the good count.
                replyContentCountString = String.valueOf(replyCountEntityInt);
                goodCountString = String.valueOf(goodEntityInt);
                // Only the "charSequence" entry of the parsed map is used; a null map leaves the
                // content text null.
                HashMap<String, Object> contentMap = FormatUtils.parseTags(contentComment);
                userIdString = FormatUtils.formatId(userId);
                if((dirtyFlags&0x62L)!=0) {
                    if(adminReplyEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    if(adminReplyEmpty) {
                            adminReplyVisibility = 8;
                    }
                    else {
                            adminReplyVisibility = 0;
                    }
                if(contentMap != null) {
                    contentCharSequence = contentMap.get("charSequence");
                }
            }
            // 0x64 is the full-bind, view-model and app bits, so the app header is recomputed only
            // when the app entity or the model changes.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<AppEntity> appEntityObservableField = null;
                if (viewModel != null) {
                    appEntityObservableField = viewModel.getAppEntity();
                }
                updateRegistration(2, appEntityObservableField);
                AppEntity appEntity = null;
                if (appEntityObservableField != null) {
                    appEntity = appEntityObservableField.get();
                }
                long fileSizeApp = 0L;
                String categoryApp = null;
                String tags = null;
                if (appEntity != null) {
                    titleApp = appEntity.getTitle();
                    labelApp = appEntity.getLabel();
                    fileSizeApp = appEntity.getFileSize();
                    iconApp = appEntity.getIcon();
                    categoryApp = appEntity.getCategory();
                    tags = appEntity.getTags();
                    fanliInfoApp = appEntity.getFanLiInfo();
                }
                // Called even when the app entity is null, with null category and tags and a file
                // size of 0.
                tagMessageAppString = FormatUtils.formatTagLine(categoryApp,tags,fileSizeApp);
            }
            // The reply content is read again on any change to slot 3, including changes produced
            // by the text watcher itself.
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> replyContentField = null;
                if (viewModel != null) {
                    replyContentField = viewModel.getReplyContent();
                }
                updateRegistration(3, replyContentField);
                if (replyContentField != null) {
                    replyContent = replyContentField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Boolean> loadingObservableField = null;
                if (viewModel != null) {
                    // Slot 4 is named loading, but the field it holds is the liked state from
                    // getLiked().
                    loadingObservableField = viewModel.getLiked();
                }
                updateRegistration(4, loadingObservableField);
                // safeUnbox turns a missing field or a null value into false, so in that case the
                // icon gets the blue_normal tint and the footer is disabled.
                liked = ViewDataBinding.safeUnbox(loadingObservableField != null ? loadingObservableField.get() : null);
                if((dirtyFlags&0x70L)!=0) {
                    if(liked) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // getColorFromResource resolves the color through the icon's context; liked
                    // selects text_tip and not liked selects blue_normal.
                    if(liked) {
                        likeTint = getColorFromResource(this.levelIcon, R.color.text_tip);
                    }
                    else {
                        likeTint = getColorFromResource(this.levelIcon, R.color.blue_normal);
                    }
            }
        }
        // These view writes run only when the model changes or on a full bind, matching the 0x60
        // read block above.
        if ((dirtyFlags & 0x60L) != 0) {
            // Passes the model to the included title binding; that binding's own rebind runs
            // through executeBindingsOn at the end of this method.
            this.viewCommonTitleBinding.setViewModel(viewModel);
            // Clicks on adminReplyContainer dispatch the like command; passing null commands here
            // happens when the view model is null.
            ViewBindings.setOnClick(this.adminReplyContainer, commandLikeClick, false);
            // A new linear layout manager is created every time the adapter is rebound, built from
            // the root view's context.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.replyList, commentAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            ViewBindings.setOnClick(this.searchContainer, commandCancelReply, false);
            ViewBindings.setOnClick(this.submitButton, commandReply, false);
            ViewBindings.setOnClick(this.bottomLayout, commandUserInfoClick, false);
            // Both refresh listeners are set on the same SmartRefreshLayout from slot 1.
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, loadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, refreshListener);
            // The footer view runs the game-detail command, and it is enabled or disabled by the
            // liked state in the 0x70 block below.
            ViewBindings.setOnClick(this.footerLayout, commandAdminReplyGameDetail, false);
        }
        // Writes the values computed in the 0x62 block; these reads and writes must use the same
        // mask so no view gets an unset default by mistake.
        if ((dirtyFlags & 0x62L) != 0) {
            StarBarBindingAdapter.setStarMark(this.starBar, starEntityInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, levelCommentString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userIdText, userIdString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.postDateText, postDateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replyCountText, replyContentCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodCountText, goodCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adminReplyText, replyHintAdminActual);
            this.adminReplyText.setVisibility(adminReplyVisibility);
            // Loads the avatar with an image source that may be null when there is no comment
            // entity.
            ImageBinder.loadImage(this.avatarImage, avatar, 0, 0, false, null, true, 0, 0, false, false, false, null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, nickNameEntity);
            // titleText shows the parsed comment content; the map entry is an Object and is cast
            // to CharSequence here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, (CharSequence) contentCharSequence);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Tint lists need API 21; on older builds the tint is skipped, but the footer enabled
            // state is still updated.
            if(getBuildSdkInt()>= 21) {
                this.levelIcon.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(likeTint));
            }
            this.footerLayout.setEnabled(liked);
        }
        // The reply-hint bar and its text are updated together from the values read in the 0x61
        // block.
        if ((dirtyFlags & 0x61L) != 0) {
            this.searchContainer.setVisibility(replyHintVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchText, replyHint);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // TextViewBindingAdapter.setText does not write text that is unchanged, which keeps
            // text echoed back by the watcher from resetting the cursor.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replyInput, replyContent);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watcher object never changes, so it is attached only on a full bind (0x40); a
            // view-model change alone does not reattach it.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.replyInput,(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null,(android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,(android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null,replyTextWatcher);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The app icon is loaded with ic_empty among its arguments, and with a null icon when
            // there is no app entity.
            ImageBinder.loadImage(this.appIcon, iconApp, 5, R.drawable.ic_empty, false, null, false, 0, 0, false, false, false, null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.appTitleText, titleApp);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.appSubtitleText, tagMessageAppString);
            // The label and rebate info are rendered into the wrapping tag layout; both are null
            // when there is no app entity.
            TagRenderer.render(this.tagLayout, labelApp, fanliInfoApp);
        }
        // Runs the included title binding's pending work last, after it has received the current
        // view model above.
        executeBindingsOn(this.viewCommonTitleBinding);
    }
}
