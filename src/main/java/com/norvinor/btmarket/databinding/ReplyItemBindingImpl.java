/*
 * Binds one reply row. The avatar, nickname and relative date come from the reply, the expandable
 * content view gets the reply text and its target user, and four views get click commands from the
 * handler. Setters mark 0x1 for the handler or 0x2 for the reply and request a rebind. 0x4 forces
 * a full refresh. executeBindings snapshots the bits and recomputes only the dirty groups: handler
 * commands or reply data.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.ReplyEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.questionDetail.ReplyItemViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.widget.ExpandTextView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

public class ReplyItemBindingImpl extends ReplyBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * iv_isTaked is mapped to slot 6. That view carries no binding expression, so it is found by id,
   * which brings the array to seven slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_isTaked, 6);
  }
  // views
  private final LinearLayout mboundView0;
  private final ImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;

    /**
     * The slots are: 0 root, 1 avatar, 2 nickname, 3 date, 4 action text, 5 content view and 6
     * taken icon.
     */
    public ReplyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReplyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 4, 6 and 5, in that order, as actionText, takenIcon and
        // contentView.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (ExpandTextView) bindings[5]
            );
        // Tags are cleared only on views found by slot position. takenIcon is located by id and is
        // left untouched.
        this.actionText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so this single bit rebinds every command
                // and every text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 20 maps to the handler and id 40 to the reply. Other ids return false.
        if (20 == variableId) {
            setReplyHandler((ReplyItemViewModel) variable);
        }
        else if (40 == variableId) {
            setReply((ReplyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReplyHandler(ReplyItemViewModel replyHandler) {
        this.replyHandler = replyHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setReply(ReplyEntity reply) {
        this.reply = reply;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. Changes made during the pass
            // set new bits and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyItemViewModel replyHandler = this.replyHandler;
        BindingCommand<Object> replyHandlerAtCommand = null;
        BindingCommand<Object> replyHandlerUserInfoCommand = null;
        ReplyEntity reply = this.reply;
        BindingCommand<Object> replyHandlerDetailCommand = null;
        String replyToNickName = null;
        long replyToUserId = 0;
        String replyGetAvatar = null;
        String replyGetContent = null;
        String replyNickName = null;
        String replyPostDate = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // All three commands come from the same handler. With a null handler, all four
                // click targets are bound to null.
                if (replyHandler != null) {
                    // read replyHandler.detailCommand
                    replyHandlerDetailCommand = replyHandler.getDetailCommand();
                    // read replyHandler.userInfoCommand
                    replyHandlerUserInfoCommand = replyHandler.getUserInfoCommand();
                    // read replyHandler.atCommand
                    replyHandlerAtCommand = replyHandler.getAtCommand();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // A null reply leaves every string null and toUserId 0, and those values are
                // passed to the views unchanged.
                if (reply != null) {
                    // read reply.toNickName
                    replyToNickName = reply.getToNickName();
                    // read reply.avatar
                    replyGetAvatar = reply.getAvatar();
                    // read reply.toUserId
                    replyToUserId = reply.getToUserId();
                    // read reply.content
                    replyGetContent = reply.getContent();
                    // read reply.nickName
                    replyNickName = reply.getNickName();
                    // read reply.postDate
                    replyPostDate = reply.getPostDate();
                }


                // read DateUtils2.formatRelativeTime(replyPostDate)
                replyPostDate = DateUtils2.formatRelativeTime(replyPostDate);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The click mapping is: actionText to detail, root row to at, and both avatar and
            // nickname to user info.
            ViewBindings.setOnClick(this.actionText, replyHandlerDetailCommand, false);
            ViewBindings.setOnClick(this.mboundView0, replyHandlerAtCommand, false);
            ViewBindings.setOnClick(this.mboundView1, replyHandlerUserInfoCommand, false);
            ViewBindings.setOnClick(this.mboundView2, replyHandlerUserInfoCommand, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar load uses the same option values as the question-row avatar.
            ImageBinder.loadImage(this.mboundView1, replyGetAvatar, 0, 0, false, (String) null, true, 0, 0, false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.mboundView2, replyNickName);
            TextViewBindingAdapter.setText(this.mboundView3, replyPostDate);
            // The reply text, target user id and target nickname are passed together. For a null
            // reply, the call receives null, 0 and null.
            ReplyContentAdapter.setReplyText(this.contentView, replyGetContent, replyToUserId, replyToNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): replyHandler
        flag 1 (0x2L): reply
        flag 2 (0x4L): null
    flag mapping end*/
}
