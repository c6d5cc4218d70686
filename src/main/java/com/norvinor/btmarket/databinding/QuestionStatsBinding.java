/*
 * Binds a question stats row whose whole root is clickable: the view model supplies the click
 * command, and the question supplies the title, the icon, a popularity line from the played count,
 * an ask-and-answer line, and the love and jifen rewards as plain numbers. Setters mark bit 1 or
 * bit 2 in a dirty mask and request a rebind, and invalidateAll marks bit 4. executeBindings
 * snapshots and clears the mask, then updates the click under mask 5 and everything else under
 * mask 6.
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
import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class QuestionStatsBinding extends HomeQuestionItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set at first; invalidateAll in the constructor immediately resets it to 4.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView popularityView;
    private final TextView answersView;
    private final TextView loveView;
    private final TextView jifenView;

    public QuestionStatsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the seven bound views of the layout, and the indexes below follow
        // that layout's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private QuestionStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the icon, stored by HomeQuestionItemBaseBinding as its public field.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.popularityView = (TextView) bindings[3];
        this.popularityView.setTag(null);
        this.answersView = (TextView) bindings[4];
        this.answersView.setTag(null);
        this.loveView = (TextView) bindings[5];
        this.loveView.setTag(null);
        this.jifenView = (TextView) bindings[6];
        this.jifenView.setTag(null);
        // Cleared after the base constructor has stored the icon.
        this.icon.setTag(null);
        setRootTag(root);
        // Triggers the first full pass, which binds defaults derived from null when no variables
        // are set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 4 outright matches masks 5 and 6, so every view is refreshed.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Handles ids 20 and 34 only; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (20 == variableId) {
            setViewModel((QuestionItemViewModel) variable);
        } else if (34 == variableId) {
            setQuestion((HomeQuestionEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QuestionItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // This bit limits the next pass to the root's click binding.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    public void setQuestion(HomeQuestionEntity question) {
        this.question = question;
        synchronized (this) {
            // This bit limits the next pass to the five texts and the icon.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter racing with this pass leaves its
            // bit for the next one.
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestionItemViewModel mViewModel = this.viewModel;
        HomeQuestionEntity mQuestion = this.question;
        // Matches bit 1 or 4; for instance, a mask of 2 from setQuestion gives 0, so the click
        // command is not touched.
        long viewModelDirty = 5L & mDirtyFlags;
        BindingCommand mViewModelItemViewCommandOnItemClickCommand =
                viewModelDirty != 0L && mViewModel != null ? mViewModel.getItemClickCommand() : null;
        // Matches bit 2 or 4; a mask of 1 from setViewModel gives 0, leaving all texts and the
        // image as they are.
        long questionDirty = mDirtyFlags & 6L;
        String title;
        String rewardJifenText;
        String rewardLoveText;
        String answersText;
        String popularityText;
        String icon;
        if (questionDirty != 0L) {
            int rewardJifen;
            int askNum;
            int rewardLove;
            int answerNum;
            int playedNum;
            // A null question turns every count into 0 and the title and icon into null.
            if (mQuestion != null) {
                rewardJifen = mQuestion.getRewardJifen();
                title = mQuestion.getTitle();
                askNum = mQuestion.getAskNum();
                rewardLove = mQuestion.getRewardLove();
                icon = mQuestion.getIcon();
                answerNum = mQuestion.getAnswerNum();
                playedNum = mQuestion.getPlayedNum();
            } else {
                playedNum = 0;
                rewardJifen = 0;
                title = null;
                askNum = 0;
                rewardLove = 0;
                icon = null;
                answerNum = 0;
            }
            // Rewards are shown as digits only; for example, a love reward of 15 becomes "15".
            rewardJifenText = String.valueOf(rewardJifen);
            rewardLoveText = String.valueOf(rewardLove);
            // questions_and_answers_ takes the ask count then the answer count, in the order its
            // placeholders expect.
            answersText = this.answersView.getResources()
                    .getString(R.string.questions_and_answers_, Integer.valueOf(askNum), Integer.valueOf(answerNum));
            // The popularity line is formatted from the played count alone.
            popularityText = this.popularityView.getResources().getString(R.string.popularity, Integer.valueOf(playedNum));
        } else {
            popularityText = null;
            rewardJifenText = null;
            answersText = null;
            title = null;
            rewardLoveText = null;
            icon = null;
        }
        if (viewModelDirty != 0L) {
            // The click goes on the root, so the whole row responds; a null view model passes a
            // null command.
            ViewBindings.setOnClick(this.root, mViewModelItemViewCommandOnItemClickCommand, false);
        }
        if (questionDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.popularityView, popularityText);
            TextViewBindingAdapter.setText(this.answersView, answersText);
            TextViewBindingAdapter.setText(this.loveView, rewardLoveText);
            TextViewBindingAdapter.setText(this.jifenView, rewardJifenText);
            // Reloaded only when question data changed.
            ImageBinder.loadImage(this.icon, icon, 10, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so returning false never schedules a rebind.
        return false;
    }
}
