/*
 * Binds one answer row. An answer entity supplies the avatar, nickname, title, answer, question
 * and relative date, and an item view model supplies three click commands. Each setter ORs its own
 * bit and requests a rebind; executeBindings takes and clears the bits under the lock and updates
 * only the click handlers, the entity views, or both. No observable fields are used, so changes
 * inside the entity or view model appear only after a setter call or invalidateAll.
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

import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.MyAnswerEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.myQuestion.answer.MyAnswerItemViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class MyAnswerItemBinding extends MyAnswerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ImageView mAvatarImage;
    private final TextView mAnswerText;
    private final TextView mNickNameText;
    private final LinearLayout mRootLayout;
    private final TextView mTitleText;
    // 0x1 view model, 0x2 answer entity, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public MyAnswerItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects seven tagged views: 0 root layout, 1 avatar, 2 nickname, 3 title, 4
        // date, 5 question and 6 answer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MyAnswerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots; the question view and then the date view go to the base class in
        // that order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAvatarImage = (android.widget.ImageView) bindings[1];
        this.mAvatarImage.setTag(null);
        this.mNickNameText = (android.widget.TextView) bindings[2];
        this.mNickNameText.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[3];
        this.mTitleText.setTag(null);
        this.mAnswerText = (android.widget.TextView) bindings[6];
        this.mAnswerText.setTag(null);
        this.questionText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first pass binds both the click handlers and all
        // entity views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // ID 20 goes to the view model and ID 1 to the answer entity; other ids return false.
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.myQuestion.answer.MyAnswerItemViewModel) variable);
        } else if (1 == variableId) {
            setAnswerEntity((com.norvinor.btmarket.entity.MyAnswerEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.myQuestion.answer.MyAnswerItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x1 makes the next pass rebind only the three click handlers.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setAnswerEntity(com.norvinor.btmarket.entity.MyAnswerEntity AnswerEntity) {
        this.answerEntity = AnswerEntity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a field change to handle, so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyAnswerItemViewModel viewModel = this.viewModel;
        MyAnswerEntity answerEntity = this.answerEntity;
        // 0x5 is the view-model or full-rebind bit; a null view model yields null commands for all
        // three views.
        long viewModelDirty = dirtyFlags & 0x5L;
        BindingCommand<Void> viewModelQuestionClick;
        BindingCommand<Object> viewModelUserClick;
        BindingCommand<Void> viewModelGameClick;
        if (viewModelDirty != 0 && viewModel != null) {
            viewModelQuestionClick = viewModel.getQuestionClick();
            viewModelUserClick = viewModel.getUserClick();
            viewModelGameClick = viewModel.getGameClick();
        } else {
            viewModelGameClick = null;
            viewModelQuestionClick = null;
            viewModelUserClick = null;
        }
        // 0x6 is the entity or full-rebind bit; a null entity binds every text and the avatar as
        // null.
        long entityDirty = dirtyFlags & 0x6L;
        String answerEntityQuestion;
        String answerEntityAnswer;
        String answerEntityAvatar;
        String postDateText;
        String answerEntityTitle;
        String answerEntityNickName;
        if (entityDirty != 0) {
            String answerEntityPostDate;
            if (answerEntity != null) {
                answerEntityPostDate = answerEntity.getPostDate();
                answerEntityAvatar = answerEntity.getAvatar();
                answerEntityQuestion = answerEntity.getQuestion();
                answerEntityAnswer = answerEntity.getAnswer();
                answerEntityNickName = answerEntity.getNickName();
                answerEntityTitle = answerEntity.getTitle();
            } else {
                answerEntityTitle = null;
                answerEntityPostDate = null;
                answerEntityAvatar = null;
                answerEntityQuestion = null;
                answerEntityAnswer = null;
                answerEntityNickName = null;
            }
            // DateUtils2.formatRelativeTime gets the raw post date, or null for a missing entity.
            postDateText = DateUtils2.formatRelativeTime(answerEntityPostDate);
        } else {
            answerEntityNickName = null;
            answerEntityTitle = null;
            postDateText = null;
            answerEntityQuestion = null;
            answerEntityAnswer = null;
            answerEntityAvatar = null;
        }
        if (viewModelDirty != 0) {
            // Tapping the row runs the question command, the avatar runs the user command, and the
            // title runs the game command.
            ViewBindings.setOnClick(this.mRootLayout, viewModelQuestionClick, false);
            ViewBindings.setOnClick(this.mAvatarImage, viewModelUserClick, false);
            ViewBindings.setOnClick(this.mTitleText, viewModelGameClick, false);
        }
        if (entityDirty != 0) {
            // The avatar value goes to ImageBinder.loadImage with the other arguments fixed. It is
            // reloaded whenever the entity bit or full rebind is set, even if the avatar value is
            // unchanged.
            ImageBinder.loadImage(this.mAvatarImage, answerEntityAvatar, 0, 0, false, (String) null, true, 0, 0,
                    false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.mNickNameText, answerEntityNickName);
            TextViewBindingAdapter.setText(this.mTitleText, answerEntityTitle);
            TextViewBindingAdapter.setText(this.mAnswerText, answerEntityAnswer);
            TextViewBindingAdapter.setText(this.questionText, answerEntityQuestion);
            // Example: setAnswerEntity alone leaves the flags at 0x2, so the texts and avatar are
            // rewritten while the click handlers keep their last commands.
            TextViewBindingAdapter.setText(this.dateText, postDateText);
        }
    }
}
