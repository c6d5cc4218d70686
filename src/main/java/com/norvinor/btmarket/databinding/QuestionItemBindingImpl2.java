/*
 * Binds one question row: the question text, the first reply (avatar, nickname, relative date,
 * content), an all-answers count line and a no-reply placeholder. The handler and question setters
 * mark dirty bits (0x1 handler, 0x2 question, 0x4 full refresh) and request a rebind.
 * executeBindings computes values only for the groups whose bits are set, then writes them to nine
 * views. The reply count alone decides which of the reply block, the all-answers line and the
 * placeholder are visible.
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
import com.norvinor.btmarket.entity.QuestionEntity;
import com.norvinor.btmarket.entity.ReplyEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.questionList.QuestionItemViewModel;
import com.norvinor.btmarket.util.DateUtils2;

import java.util.List;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class QuestionItemBindingImpl2 extends QuestionBinding2  {

  /**
   * No view is mapped by id, so all nine views come from numbered slots in the mapBindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;

  }
  // views
  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private final LinearLayout mboundView2;
  private final ImageView mboundView3;
  private final TextView mboundView4;
  private final TextView mboundView5;
  private final TextView mboundView6;
  private final TextView mboundView7;
  private final LinearLayout mboundView8;

    /**
     * The slots are: 0 root, 1 question text, 2 reply block, 3 avatar, 4 nickname, 5 date, 6 reply
     * content, 7 all-answers text and 8 no-reply block.
     */
    public QuestionItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private QuestionItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered (count 0), so only the setters trigger rebinds.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both masks, 0x5 and 0x6, so one full refresh rebinds the
                // click command and every view.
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
        // Id 20 maps to the handler and id 34 to the question. Unknown ids return false.
        if (20 == variableId) {
            setQuestionHandler((QuestionItemViewModel) variable);
        }
        else if (34 == variableId) {
            setQuestion((QuestionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestionHandler(QuestionItemViewModel questionHandler) {
        this.questionHandler = questionHandler;
        synchronized(this) {
            // Setting both variables before a frame leaves 0x3, and a single pass handles both
            // groups.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setQuestion(QuestionEntity question) {
        this.question = question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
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
            // The bits are taken and cleared atomically, so a setter running during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionItemViewModel questionHandler = this.questionHandler;
        QuestionEntity question = this.question;
        BindingCommand questionHandlerQuestionDetailCommand = null;
        String questionQuestion = null;
        List<ReplyEntity> replyList = null;
        int questionReplySum = 0;
        ReplyEntity replyItem = null;
        boolean hasReply = false;
        boolean hasMoreReplies = false;
        String allAnswersText = null;
        String replyPostDate = null;
        String replyNickName = null;
        String replyAvatar = null;
        String replyContent = null;
        int replyVisibility = 0;
        int noReplyVisibility = 0;
        int allAnswersVisibility = 0;

        // The detail command is fetched only when the handler or a full refresh is dirty. A null
        // handler binds a null click command.
        if ((dirtyFlags & 0x5L) != 0) {



                if (questionHandler != null) {
                    // read questionHandler.questionDetailCommand
                    questionHandlerQuestionDetailCommand = questionHandler.getQuestionDetailCommand();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // A null question leaves the text and reply list null and the reply sum 0. The row
                // then binds as having no replies.
                if (question != null) {
                    // read question.question
                    questionQuestion = question.getQuestion();
                    // read question.replys
                    replyList = question.getReplys();
                    // read question.replySum
                    questionReplySum = question.getReplySum();
                }


                // getFromList returns the first reply, or null when the list is null or empty.
                // Only that first reply is displayed.
                if (replyList != null) {
                    // read replyList.get(0)
                    replyItem = getFromList(replyList, 0);
                }


                // read question.replySum > 0
                hasReply = (questionReplySum) > (0);
                // read @string/all_answers
                allAnswersText = mboundView7.getResources().getString(R.string.all_answers, questionReplySum);
                // read question.replySum > 2
                hasMoreReplies = (questionReplySum) > (2);
            if((dirtyFlags & 0x6L) != 0) {
                if(hasReply) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasMoreReplies) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // When no first reply exists, the avatar, nickname, date and content stay null.
                if (replyItem != null) {
                    // read replyItem.postDate
                    replyPostDate = replyItem.getPostDate();
                    // read replyItem.nickName
                    replyNickName = replyItem.getNickName();
                    // read replyItem.avatar
                    replyAvatar = replyItem.getAvatar();
                    // read replyItem.content
                    replyContent = replyItem.getContent();
                }

            // read (hasMoreReplies) ? (View.VISIBLE) : (View.GONE)
            allAnswersVisibility = hasMoreReplies ? View.VISIBLE : View.GONE;
            // read (hasReply) ? (View.GONE) : (View.VISIBLE)
            noReplyVisibility = hasReply ? View.GONE : View.VISIBLE;
            // read (hasReply) ? (View.VISIBLE) : (View.GONE)
            replyVisibility = hasReply ? View.VISIBLE : View.GONE;
            // read DateUtils2.formatRelativeTime(replyPostDate)
            replyPostDate = DateUtils2.formatRelativeTime(replyPostDate);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The detail command is bound to the root layout, so tapping anywhere on the row
            // triggers it.
            ViewBindings.setOnClick(this.mboundView0, questionHandlerQuestionDetailCommand, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, questionQuestion);
            this.mboundView2.setVisibility(replyVisibility);
            // The avatar load passes no fallback drawable and a true flag in the seventh argument.
            // These options differ from the open-server icon load.
            ImageBinder.loadImage(this.mboundView3, replyAvatar, 0, 0, false, (String) null, true, 0, 0, false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.mboundView4, replyNickName);
            // This text was replaced earlier by DateUtils2.formatRelativeTime, so it is not the
            // raw postDate.
            TextViewBindingAdapter.setText(this.mboundView5, replyPostDate);
            TextViewBindingAdapter.setText(this.mboundView6, replyContent);
            TextViewBindingAdapter.setText(this.mboundView7, allAnswersText);
            this.mboundView7.setVisibility(allAnswersVisibility);
            this.mboundView8.setVisibility(noReplyVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): questionHandler
        flag 1 (0x2L): question
        flag 2 (0x4L): null
    flag mapping end*/
}
