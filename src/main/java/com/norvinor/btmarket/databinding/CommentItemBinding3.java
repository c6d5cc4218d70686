/*
 * Binds one comment list row. setComment and setViewModel store their value, set a dirty bit and
 * request a rebind. executeBindings later takes a snapshot of those bits and pushes comment data
 * into the text, star, image and button views, and the view model's commands into click listeners.
 * Bit 0x1 marks the view model, 0x2 the comment, and 0x4 a full refresh, which invalidateAll sets
 * from the constructor. Comment views update on 0x2 or 0x4, click wiring updates on 0x1 or 0x4,
 * and the content/show-all pairing runs only on 0x4.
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
import com.norvinor.btmarket.widget.CheckOverSizeTextView;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.widget.FivePointedStarView;

import java.util.HashMap;

public class CommentItemBinding3 extends CommentBindingBase2 {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Views that carry an id but no binding expression. mapBindings puts each one at the slot given
   * here, which is why slots 15 to 19 exist in the array.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ratingStarArea, 15);
    viewsWithIds.put(R.id.tv_showAll, 16);
    viewsWithIds.put(R.id.rl_reply, 17);
    viewsWithIds.put(R.id.rl_zan, 18);
    viewsWithIds.put(R.id.iv_zan, 19);
  }
  private final LinearLayout rootLayout;
  private final TextView explainText;
  private final ImageView gameIcon;
  private final TextView replyCountText;
  private final TextView goodCountText;
  private final TextView gameNameText;
    private final ColorPressChangeButton statusButton;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4. Each
     * bit is a pending update group, and zero means nothing is left to bind.
     */
    private long dirtyFlags = -1L;

  public CommentItemBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 20 is the size of the bindings array, covering slots 0 to 19 used by the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
  }

  private CommentItemBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable fields are tracked, which is why
    // onFieldChange never reports a change. The casts assume the layout puts these view types at
    // these slots, so moving a view in the layout means changing the indices here.
    super(bindingComponent, root, 0
        , (ImageView) bindings[19]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[18]
        , (FivePointedStarView) bindings[3]
        , (FivePointedStarView) bindings[4]
        , (FivePointedStarView) bindings[5]
        , (FivePointedStarView) bindings[6]
        , (FivePointedStarView) bindings[7]
        , (CheckOverSizeTextView) bindings[10]
        , (TextView) bindings[16]
        , (TextView) bindings[8]
    );
    // Each bound view's tag is cleared once the view has been located, since mapBindings needed it
    // only for that lookup.
    this.footerLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.gameIcon = (ImageView) bindings[1];
    this.gameIcon.setTag(null);
    this.explainText = (TextView) bindings[11];
    this.explainText.setTag(null);
    this.replyCountText = (TextView) bindings[13];
    this.replyCountText.setTag(null);
    this.goodCountText = (TextView) bindings[14];
    this.goodCountText.setTag(null);
    this.gameNameText = (TextView) bindings[2];
    this.gameNameText.setTag(null);
    this.statusButton = (ColorPressChangeButton) bindings[9];
    this.statusButton.setTag(null);
    star1.setTag(null);
    star2.setTag(null);
    star3.setTag(null);
    star4.setTag(null);
    star5.setTag(null);
    contentText.setTag(null);
    dateText.setTag(null);
    // setRootTag links the root view to this binding, and invalidateAll then queues the first full
    // bind.
    setRootTag(root);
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
    // Bit 0x1 reruns only the click wiring: 0x1 & 0x5 is nonzero, while 0x1 & 0x6 is zero.
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
    /**
     * Stores the comment and sets bit 0x2. This reruns the comment data blocks (0x2 & 0x6), but
     * not the click wiring (0x2 & 0x5 is zero) or the show-all pairing.
     */
    public void setComment(CommentEntity comment) {
    this.comment = comment;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared in one synchronized step. A setter that runs during binding
    // therefore marks a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int commentGetReplyCountInt1 = 0;
    java.lang.String commentGetReplyCountInt = null;
    int commentExplainVisibility1 = 0;
    int commentGetGoodCount = 0;
    java.lang.String commentGetGameName = null;
    java.lang.String commentGetExplain1 = null;
    java.lang.String commentExplainJavaLangSt = null;
    int commentGetStatusInt1 = 0;
    com.norvinor.btmarket.ui.myCommentReply.comment.CommentItemViewModel viewModel = this.viewModel;
    CommentEntity comment = this.comment;
    int commentStarInt3 = 0;
    java.lang.String commentGameIconUrl = null;
    java.lang.String commentPostDateNorma = null;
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

    // Comment data is derived when the comment changed (0x2) or on a full refresh (0x4).
    if ((dirtyFlags & 0x6L) != 0) {

        // With a null comment every value keeps its default, null or 0, and those defaults still
        // flow into the formatting calls and views below.
        if (comment != null) {
            // read comment.star
            commentStarInt3 = comment.getStar();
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

    // Commands are read when the view model changed (0x1) or on a full refresh. A null view model
    // yields null commands, which are still passed to setOnClick.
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
    // An explain that FormatUtils.isEmpty reports as empty hides the explain text with GONE.
    // Otherwise the text is shown with the 审核结果: prefix built above.
    if ((dirtyFlags & 0x6L) != 0) {

        // read commentExplainUtilsIsEmptyCommen ? View.GONE : View.VISIBLE
        commentExplainVisibility1 = commentExplainUtilsIsEmptyCommen ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    // The footer runs the edit command, the whole row runs detail, the game icon runs game, and
    // the status button runs top.
    if ((dirtyFlags & 0x5L) != 0) {

        com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.footerLayout, editCommand, false);
        com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rootLayout, detailCommand, false);
        com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.gameIcon, gameCommand, false);
        com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.statusButton, topCommand, false);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Loads the game icon from the comment's icon URL with fixed options, passing
        // R.drawable.ic_empty as the drawable argument.
        com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.gameIcon, commentGameIconUrl, 5, R.drawable.ic_empty
            , false, null
            , false, 0, 0
            , false, false
            , false, null, false);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.explainText, commentExplainJavaLangSt);
        this.explainText.setVisibility(commentExplainVisibility1);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.replyCountText, commentGetReplyCountInt);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.goodCountText, commentGetGoodCounts);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, commentGetGameName);
        // Button state follows the comment's status integer.
        com.norvinor.btmarket.htmlattr.button.ButtonStateBinder.setState(this.statusButton, commentGetStatusInt1);
        // Each star gets its own position and the same rating. For a rating of 3 the calls receive
        // (1,3) through (5,3), and StarBinder decides each star's colour.
        com.norvinor.btmarket.htmlattr.star.StarBinder.setStarColor(this.star1, 1, commentStarInt3);
        com.norvinor.btmarket.htmlattr.star.StarBinder.setStarColor(this.star2, 2, commentStarInt3);
        com.norvinor.btmarket.htmlattr.star.StarBinder.setStarColor(this.star3, 3, commentStarInt3);
        com.norvinor.btmarket.htmlattr.star.StarBinder.setStarColor(this.star4, 4, commentStarInt3);
        com.norvinor.btmarket.htmlattr.star.StarBinder.setStarColor(this.star5, 5, commentStarInt3);
        // The content is the "charSequence" entry of the map that FormatUtils.parseTags returned
        // for the comment content, or null when that map is null.
        android.databinding.adapters.TextViewBindingAdapter.setText(contentText, (java.lang.CharSequence) contentTagsCharSequence);
        android.databinding.adapters.TextViewBindingAdapter.setText(dateText, commentPostDateNorma);
    }
    // Runs only on a full refresh. setComment sets 0x2, and 0x2 & 0x4 is 0, so the content and
    // show-all views are linked once rather than on every comment change.
    if ((dirtyFlags & 0x4L) != 0) {

        com.norvinor.btmarket.htmlattr.overline.OverLineBinder.bind(this.contentText, this.showAllText);
    }

  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
