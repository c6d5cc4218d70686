/*
 * Binds one question row: the view model supplies three click commands, and the question entity
 * supplies texts, image URLs and reward counts that also decide row visibility. Setters store a
 * variable, set a dirty bit and request a rebind. executeBindings later takes and clears the bits
 * under the object's lock and updates only the views whose inputs changed. Bit 0x1 (view model) or
 * 0x4 (invalidate all) reattaches the click listeners, and bit 0x2 (question) or 0x4 rewrites
 * every text, image and visibility. The constructor maps fifteen views, clears their tags and
 * calls invalidateAll so the first pass fills everything.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

/**
 * alternative version
 *
 * @see QuestionItemBinding
 */
public class QuestionItemBindingAlt extends QuestionItemBinding   {

    /**
     * Null tables tell mapBindings there are no included layouts and no extra id-only views to
     * collect.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView avatarImage;
    private final android.widget.TextView questionTextView;
    private final com.norvinor.btmarket.widget.ColorRelativeLayout cardLayout;
    private final android.widget.TextView titleTextView;
    private final android.widget.TextView answerNumTextView;
    private final android.widget.TextView postDateTextView;
    private final android.widget.LinearLayout phoneLayout;
    private final android.widget.TextView phoneTextView;
    private final android.widget.LinearLayout loveLayout;
    private final android.widget.TextView loveTextView;
    private final android.widget.LinearLayout jifenLayout;
    private final android.widget.TextView jifenTextView;
    // state: 0x1 view model changed, 0x2 question changed, 0x4 everything invalidated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns a 15-slot array in which each index is a fixed view;
     * for example, 12 is the icon and 2 is the nick-name text handed to the superclass.
     */
    public QuestionItemBindingAlt(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private QuestionItemBindingAlt(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[2]
        );
        // Each mapped view's tag is cleared once mapBindings has found the view through it.
        this.iconView.setTag(null);
        this.nickNameView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.questionTextView = (android.widget.TextView) bindings[10];
        this.questionTextView.setTag(null);
        this.cardLayout = (com.norvinor.btmarket.widget.ColorRelativeLayout) bindings[11];
        this.cardLayout.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[13];
        this.titleTextView.setTag(null);
        this.answerNumTextView = (android.widget.TextView) bindings[14];
        this.answerNumTextView.setTag(null);
        this.postDateTextView = (android.widget.TextView) bindings[3];
        this.postDateTextView.setTag(null);
        this.phoneLayout = (android.widget.LinearLayout) bindings[4];
        this.phoneLayout.setTag(null);
        this.phoneTextView = (android.widget.TextView) bindings[5];
        this.phoneTextView.setTag(null);
        this.loveLayout = (android.widget.LinearLayout) bindings[6];
        this.loveLayout.setTag(null);
        this.loveTextView = (android.widget.TextView) bindings[7];
        this.loveTextView.setTag(null);
        this.jifenLayout = (android.widget.LinearLayout) bindings[8];
        this.jifenLayout.setTag(null);
        this.jifenTextView = (android.widget.TextView) bindings[9];
        this.jifenTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4, which matches both the 0x5 and 0x6 masks, so
        // the first pass binds every view.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, since 0x4 already covers every group of views; requestRebind
     * then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock that the setters and executeBindings use, so any set bit reports
     * pending work, including one added during a running pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 20 and 34 must match the ids the setters pass to notifyPropertyChanged. Any other id
     * returns false, telling the caller this layout has no such variable. A value of the wrong
     * type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel) variable);
        }
        else if (34 == variableId) {
            setQuestion((com.norvinor.btmarket.entity.HomeQuestionEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only sets 0x1, so the next pass reattaches the click listeners but leaves texts and images
     * alone.
     */
    public void setViewModel(com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Sets 0x2, so the next pass rewrites all question content. Because 0x2 misses the 0x5 mask,
     * the current click listeners stay as they are.
     */
    public void setQuestion(com.norvinor.btmarket.entity.HomeQuestionEntity Question) {
        this.questionEntity = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered; the superclass was given a local
     * field count of zero.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear in one locked step. A setter that runs after this point sets its bit
        // again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works on one pair of values.
        QuestionItemViewModel viewModel = this.viewModel;
        HomeQuestionEntity question = this.questionEntity;
        BindingCommand<Void> itemClickCommand;
        BindingCommand<Void> gameClickCommand;
        BindingCommand<Void> userClickCommand;
        // Commands are fetched only when the listeners will be reattached. With a null view model
        // they stay null and are passed to setOnClick as null.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            itemClickCommand = viewModel.getItemClickCommand();
            gameClickCommand = viewModel.getGameClickCommand();
            userClickCommand = viewModel.getUserClickCommand();
        } else {
            userClickCommand = null;
            itemClickCommand = null;
            gameClickCommand = null;
        }
        // Example: after setQuestion alone the flags are 0x2, so questionDirty is 0x2 and the
        // content is rebuilt. After setViewModel alone it is 0, and this block is skipped.
        long questionDirty = dirtyFlags & 0x6L;
        int loveVisibility;
        int jifenVisibility;
        int phoneVisibility;
        String phone;
        String title;
        String postDateText;
        String nickName;
        String iconUrl;
        String avatarUrl;
        String jifenText;
        String loveText;
        String answerNumText;
        String questionText;
        if (questionDirty != 0) {
            int rewardJifen;
            String postDate;
            int rewardLove;
            int answerNum;
            if (question != null) {
                rewardJifen = question.getRewardJifen();
                phone = question.getPhone();
                title = question.getTitle();
                postDate = question.getPostDate();
                nickName = question.getNickName();
                questionText = question.getQuestion();
                rewardLove = question.getRewardLove();
                iconUrl = question.getIcon();
                avatarUrl = question.getAvatar();
                answerNum = question.getAnswerNum();
            } else {
                answerNum = 0;
                rewardJifen = 0;
                phone = null;
                title = null;
                postDate = null;
                nickName = null;
                questionText = null;
                rewardLove = 0;
                iconUrl = null;
                avatarUrl = null;
            }
            jifenText = String.valueOf(rewardJifen);
            boolean hasJifen = rewardJifen > 0;
            boolean phoneEmpty = FormatUtils.isEmpty(phone);
            // The raw post date goes to DateUtils2 for display text; a null date is passed through
            // as null.
            postDateText = DateUtils2.formatRelativeTime(postDate);
            loveText = String.valueOf(rewardLove);
            boolean hasLove = rewardLove > 0;
            // Formats the number_answer string resource with the count, looked up through the
            // answer view's resources; for example, a count of 7 fills its placeholder with 7.
            answerNumText = answerNumTextView.getResources().getString(R.string.number_answer, Integer.valueOf(answerNum));
            if (questionDirty != 0) {
                if (hasJifen) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (phoneEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasLove) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Counts must be strictly positive to show. A rewardLove of 3 gives the text "3" and
            // VISIBLE, while 0 or a negative value gives GONE, which collapses the row.
            loveVisibility = hasLove ? View.VISIBLE : View.GONE;
            jifenVisibility = hasJifen ? View.VISIBLE : View.GONE;
            // An empty phone uses INVISIBLE rather than GONE, so the phone row keeps its space in
            // the layout.
            phoneVisibility = phoneEmpty ? View.INVISIBLE : View.VISIBLE;
        } else {
            // These are placeholders only: the views are written under the 0x6 test, which holds
            // exactly when questionDirty is nonzero, so these values never reach a view.
            questionText = null;
            title = null;
            answerNumText = null;
            postDateText = null;
            phoneVisibility = 0;
            phone = null;
            loveVisibility = 0;
            avatarUrl = null;
            loveText = null;
            jifenVisibility = 0;
            jifenText = null;
            iconUrl = null;
            nickName = null;
        }
        // 0x5 matches a view-model change or a full invalidation. The root, avatar and card each
        // get their own command, with the same false flag for all three.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, itemClickCommand, false);
            ViewBindings.setOnClick(this.avatarImage, userClickCommand, false);
            ViewBindings.setOnClick(this.cardLayout, gameClickCommand, false);
        }
        // Every content view is rewritten together, even when only one field of the question
        // differs.
        if ((dirtyFlags & 0x6L) != 0) {
            String noText = null;
            Refreshable noCallback = null;
            ImageBinder.loadImage(this.avatarImage, avatarUrl, 0, 0, false, noText, true, 0, 0, false, false, false, noCallback, false);
            TextViewBindingAdapter.setText(this.questionTextView, questionText);
            TextViewBindingAdapter.setText(this.titleTextView, title);
            TextViewBindingAdapter.setText(this.answerNumTextView, answerNumText);
            TextViewBindingAdapter.setText(this.postDateTextView, postDateText);
            this.phoneLayout.setVisibility(phoneVisibility);
            TextViewBindingAdapter.setText(this.phoneTextView, phone);
            this.loveLayout.setVisibility(loveVisibility);
            TextViewBindingAdapter.setText(this.loveTextView, loveText);
            this.jifenLayout.setVisibility(jifenVisibility);
            TextViewBindingAdapter.setText(this.jifenTextView, jifenText);
            // The icon passes 5 where the avatar passes 0, and false where the avatar passes true;
            // ImageBinder defines what those arguments mean.
            ImageBinder.loadImage(this.iconView, iconUrl, 5, 0, false, noText, false, 0, 0, false, false, false, noCallback, false);
            TextViewBindingAdapter.setText(this.nickNameView, nickName);
        }
    }
}
