/*
 * Binds one comment row that shows the rating as a star bar. setComment and setViewModel store
 * their value, set bit 0x2 or 0x1 and request a rebind. executeBindings takes a snapshot of the
 * bits and updates the comment views, the click commands, or both. Bit 0x4, set by invalidateAll
 * from the constructor, runs every block, including a one-time selected border on the footer
 * layout. Unlike CommentItemBinding3, the edit command goes to a separate edit layout, and the
 * content text is a plain TextView.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.widget.StarBarView;

import java.util.HashMap;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class SimpleCommentItemBinding extends SimpleCommentBindingBase {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * The id-only views rl_reply, rl_zan and iv_zan land in slots 12 to 14, which the constructor
   * passes to the base class.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rl_reply, 12);
    viewsWithIds.put(R.id.rl_zan, 13);
    viewsWithIds.put(R.id.iv_zan, 14);
  }
  private final LinearLayout rootLayout;
  private final ImageView gameIcon;
  private final TextView replyCountText;
  private final TextView goodCountText;
  private final TextView gameNameText;
  private final StarBarView starBar;
  private final LinearLayout editLayout;
  private final ColorPressChangeButton statusButton;
  private final TextView explainText;
  /**
   * All bits are set until the constructor's invalidateAll writes 0x4. Bit 0x1 means the view
   * model is pending, 0x2 the comment, and 0 means nothing is pending.
   */
  private long dirtyFlags = -1L;

  public SimpleCommentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 15 slots, 0 to 14, matching the highest index used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
  }

  private SimpleCommentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base receives zanIcon from slot 14, footerLayout from 5, replyLayout and zanLayout from
    // 12 and 13, contentText from 7 and dateText from 9. Moving a view in the layout requires
    // changing these indices.
    super(bindingComponent, root, 0
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
    );
    // Tags on the bound views are cleared once mapBindings has located them.
    this.footerLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.gameIcon = (ImageView) bindings[1];
    this.gameIcon.setTag(null);
    this.replyCountText = (TextView) bindings[10];
    this.replyCountText.setTag(null);
    this.goodCountText = (TextView) bindings[11];
    this.goodCountText.setTag(null);
    this.gameNameText = (TextView) bindings[2];
    this.gameNameText.setTag(null);
    this.starBar = (StarBarView) bindings[3];
    this.starBar.setTag(null);
    this.editLayout = (LinearLayout) bindings[4];
    this.editLayout.setTag(null);
    this.statusButton = (ColorPressChangeButton) bindings[6];
    this.statusButton.setTag(null);
    this.explainText = (TextView) bindings[8];
    this.explainText.setTag(null);
    contentText.setTag(null);
    dateText.setTag(null);
    setRootTag(root);
    // Queues the first full bind.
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
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 20: {
        setViewModel((com.norvinor.btmarket.ui.myCommentReply.comment.CommentItemViewModel) variable);
        return true;
      }
      case 8: {
        setComment((CommentEntity) variable);
        return true;
      }
    }
    return false;
  }

    /**
     * 评论页的点击绑定类
     */
    public void setViewModel(com.norvinor.btmarket.ui.myCommentReply.comment.CommentItemViewModel viewModel) {
    this.viewModel = viewModel;
    // Bit 0x1 reruns only the click wiring: 0x1 & 0x5 is 1, and 0x1 & 0x6 is 0.
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
    public void setComment(CommentEntity comment) {
    this.comment = comment;
    // Bit 0x2 reruns only the comment views: 0x2 & 0x6 is 2, and 0x2 & 0x5 is 0.
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the same lock the setters use, so bits set during binding
    // survive to the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int commentGetReplyCountInt1 = 0;
    java.lang.String commentGetReplyCountInt = null;
    int commentGetGoodCount = 0;
    java.lang.String commentGetGameName = null;
    java.lang.String commentGetExplain1 = null;
    int commentExplainVisibility1 = 0;
    java.lang.String commentExplainJavaLangSt = null;
    int commentGetStatusInt1 = 0;
    com.norvinor.btmarket.ui.myCommentReply.comment.CommentItemViewModel viewModel = this.viewModel;
    CommentEntity comment = this.comment;
    int commentStar = 0;
    java.lang.String commentPostDateNorma = null;
    java.lang.String commentGameIconUrl = null;
    HashMap contentTagsUtilsParseT = null;
    java.lang.String commentPostDate = null;
    java.lang.String commentContent = null;
    java.lang.Object contentTagsCharSequence = null;
    java.lang.String commentGetGoodCounts = null;
    boolean commentExplainUtilsIsEmptyCommen = false;
    com.norvinor.btmarket.mvvm.command.BindingCommand<Object> topCommand = null;
    com.norvinor.btmarket.mvvm.command.BindingCommand<Object> editCommand = null;
    com.norvinor.btmarket.mvvm.command.BindingCommand<Object> gameCommand = null;
    com.norvinor.btmarket.mvvm.command.BindingCommand<Object> detailCommand = null;

    // Comment values are derived on a comment change or a full refresh.
    if ((dirtyFlags & 0x6L) != 0) {

        // A null comment leaves the strings null and the numbers at 0; a reply count of 0 then
        // shows as "0" through String.valueOf.
        if (comment != null) {
            // read comment.star
            commentStar = comment.getStar();
            // read comment.postDate
            commentPostDate = comment.getPostDate();
            // read comment.gameIcon
            commentGameIconUrl = comment.getGameIcon();
            // read comment.content
            commentContent = comment.getContent();
            // read comment.replyCount
            commentGetReplyCountInt1 = comment.getReplyCount();
            // read comment.status
            commentGetStatusInt1 = comment.getStatus();
            // read comment.gameName
            commentGetGameName = comment.getGameName();
            // read comment.explain
            commentGetExplain1 = comment.getExplain();
            // read comment.good
            commentGetGoodCount = comment.getGood();
        }

        // read com.norvinor.btmarket.util.DateUtils2.normalizeDateMinute(comment.postDate)
        commentPostDateNorma = com.norvinor.btmarket.util.DateUtils2.normalizeDateMinute(commentPostDate);
        // read com.norvinor.btmarket.util.FormatUtils.parseTags(comment.content)
        contentTagsUtilsParseT = com.norvinor.btmarket.util.FormatUtils.parseTags(commentContent);
        // read String.valueOf(comment.replyCount)
        commentGetReplyCountInt = java.lang.String.valueOf(commentGetReplyCountInt1);
        // read com.norvinor.btmarket.util.FormatUtils.isEmpty(comment.explain)
        commentExplainUtilsIsEmptyCommen = com.norvinor.btmarket.util.FormatUtils.isEmpty(commentGetExplain1);
        // read "审核结果:" + comment.explain
        commentExplainJavaLangSt = "审核结果:" + commentGetExplain1;
        // read String.valueOf(comment.good)
        commentGetGoodCounts = java.lang.String.valueOf(commentGetGoodCount);
        if((dirtyFlags & 0x6L) != 0) {
            if(commentExplainUtilsIsEmptyCommen) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read (contentTags) != null ? (contentTags).get("charSequence") : null
        contentTagsCharSequence = ((contentTagsUtilsParseT) != null) ? (contentTagsUtilsParseT).get("charSequence") : null;
    }

    // Commands are fetched when the view model changed or on a full refresh. A null view model
    // yields four null commands.
    if ((dirtyFlags & 0x5L) != 0) {

        // read viewModel != null ? viewModel.getTopCommand() : null
        topCommand = ((viewModel != null) ? viewModel.getTopCommand() : null);
        // read viewModel != null ? viewModel.getEditCommand() : null
        editCommand = ((viewModel != null) ? viewModel.getEditCommand() : null);
        // read viewModel != null ? viewModel.getGameCommand() : null
        gameCommand = ((viewModel != null) ? viewModel.getGameCommand() : null);
        // read viewModel != null ? viewModel.getDetailCommand() : null
        detailCommand = ((viewModel != null) ? viewModel.getDetailCommand() : null);
    }
    // The explain text is hidden with GONE when FormatUtils.isEmpty reports the explain as empty,
    // and shown otherwise.
    if ((dirtyFlags & 0x6L) != 0) {

        // read commentExplainUtilsIsEmptyCommen ? View.GONE : View.VISIBLE
        commentExplainVisibility1 = commentExplainUtilsIsEmptyCommen ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    // Runs only on a full refresh. setComment (0x2) and setViewModel (0x1) both skip it, so the
    // footer border is applied once per invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {

        ViewBindings.setSelectedBorder(this.footerLayout, true, null, 10);
    }
    // The row runs the detail command, the game icon runs game, the edit layout runs edit, and the
    // status button runs top; the footer gets no click here.
    if ((dirtyFlags & 0x5L) != 0) {

        ViewBindings.setOnClick(this.rootLayout, detailCommand, false);
        ViewBindings.setOnClick(this.gameIcon, gameCommand, false);
        ViewBindings.setOnClick(this.editLayout, editCommand, false);
        ViewBindings.setOnClick(this.statusButton, topCommand, false);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Loads the game icon from the comment's URL with fixed options, passing
        // R.drawable.ic_empty as the drawable argument.
        ImageBinder.loadImage(this.gameIcon, commentGameIconUrl, 5, R.drawable.ic_empty
            , false, null
            , false, 0, 0
            , false, false
            , false, null, false);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.replyCountText, commentGetReplyCountInt);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.goodCountText, commentGetGoodCounts);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, commentGetGameName);
        // The star bar gets the whole rating in one call, whereas CommentItemBinding3 colours five
        // stars separately.
        com.norvinor.btmarket.htmlattr.starbar.StarBarBindingAdapter.setStarMark(this.starBar, commentStar);
        com.norvinor.btmarket.htmlattr.button.ButtonStateBinder.setState(this.statusButton, commentGetStatusInt1);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.explainText, commentExplainJavaLangSt);
        this.explainText.setVisibility(commentExplainVisibility1);
        // The content is the "charSequence" entry of the map parsed from the comment content, or
        // null when parseTags returned null.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, (java.lang.CharSequence) contentTagsCharSequence);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, commentPostDateNorma);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
