/*
 * Binds a CommentViewModel to a rating summary: a star bar and score text taken from the shared
 * game detail, a section hidden when there are no comments, and five progress bars, each showing
 * one star count against the total count. Seven observable fields occupy slots 0 to 6; each change
 * sets its own bit in mDirtyFlags, with the view model at 0x80 and the initial bind at 0x100.
 * executeBindings reads and re-registers only the fields whose mask matches the dirty bits, then
 * updates only the views that depend on them, so a change to one star count touches one bar.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.GameDetailEntity;
import com.norvinor.btmarket.htmlattr.progress.ScoreProgressBinder;
import com.norvinor.btmarket.htmlattr.starbar.StarBarBindingAdapter;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.CommentViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.CustomScoreProgressBar;
import com.norvinor.btmarket.widget.StarBarView;

public class CommentBinding extends AbstractCommentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final StarBarView mboundView2;
    private final CustomScoreProgressBar mboundView3;
    private final CustomScoreProgressBar mboundView4;
    private final CustomScoreProgressBar mboundView5;
    private final CustomScoreProgressBar mboundView6;
    private final CustomScoreProgressBar mboundView7;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These four views carry ids but no bound expressions; their slots 9 to 12 feed the
        // superclass constructor.
        sViewsWithIds.put(R.id.tv_all, 9);
        sViewsWithIds.put(R.id.tv_good, 10);
        sViewsWithIds.put(R.id.tv_bad, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }

    // bits 0-6: observed fields, 0x80: view model, 0x100: initial bind
    private long mDirtyFlags = -1;

    public CommentBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root, the summary section, score text, star bar, five bars and the
        // four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots, one per field handled in onFieldChange; badText takes slot 11
        // and goodText slot 10, matching the id map above.
        super(bindingComponent, root, 7
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (ViewPager) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The star bar comes from slot 3 and the five progress bars from slots 4 to 8; slot 2 is
        // the score text handed to the superclass.
        this.mboundView2 = (StarBarView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomScoreProgressBar) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CustomScoreProgressBar) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CustomScoreProgressBar) bindings[6];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CustomScoreProgressBar) bindings[7];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CustomScoreProgressBar) bindings[8];
        this.mboundView7.setTag(null);

        // scoreText is bound to an expression, so its locating tag is cleared like the other bound
        // views.
        this.scoreText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x100 remains, which intersects every mask in executeBindings, so every field
            // is read and every view refreshed.
            mDirtyFlags = 0x100L;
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
        boolean variableSet = true;
        // Variable id 41 routes to setViewModel; any other id returns false.
        if (41 == variableId) {
            setViewModel((CommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CommentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x80 is part of every read mask, so a new model forces all seven fields to be
            // fetched and re-registered.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateRegistration in executeBindings and do not
        // follow star order: slot 2 is the five-star count and slot 6 the three-star count.
        switch (localFieldId) {
            case 0:
                return onChangeOneStarCount((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeTwoStarCount((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeFiveStarCount((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeFourStarCount((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeTotalCount((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeGameDetail((ObservableField<GameDetailEntity>) object, fieldId);
            case 6:
                return onChangeThreeStarCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    // in the handlers below, field id 0 stands for a change of the whole value
    private boolean onChangeOneStarCount(ObservableField<Integer> OneStarCount, int fieldId) {
        // Bit 0x1 refreshes only the one-star bar; other field ids return false, so no rebind is
        // queued.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTwoStarCount(ObservableField<Integer> TwoStarCount, int fieldId) {
        // Bit 0x2 refreshes only the two-star bar.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFiveStarCount(ObservableField<Integer> FiveStarCount, int fieldId) {
        // Bit 0x4 refreshes only the five-star bar.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFourStarCount(ObservableField<Integer> FourStarCount, int fieldId) {
        // Bit 0x8 refreshes only the four-star bar.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalCount(ObservableField<Integer> TotalCount, int fieldId) {
        // Bit 0x10 is in every bar's mask, since each bar is passed the total, so all five bars
        // refresh.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGameDetail(ObservableField<GameDetailEntity> GameDetail, int fieldId) {
        // Bit 0x20 touches only the summary visibility, star bar and score text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThreeStarCount(ObservableField<Integer> ThreeStarCount, int fieldId) {
        // Bit 0x40 refreshes only the three-star bar.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock; changes arriving while views are updated set new
            // bits and get another pass.
            mDirtyFlags = 0;
        }
        CommentViewModel viewModel = this.viewModel;
        String viewModelGameDetailGetCommentStar = null;
        float viewModelGameDetailGetCommentStar1 = 0;
        int viewModelOneStarCountGet = 0;
        int viewModelGameDetailGetCommentSumInt00 = 0;
        int viewModelGameDetailGetCommentSum = 0;
        GameDetailEntity viewModelGameDetailGet = null;
        int viewModelTwoStarCountGet = 0;
        ObservableField<Integer> viewModelOneStarCount = null;
        boolean viewModelGameDetailGetCommentSumInt0 = false;
        int viewModelFiveStarCountGet = 0;
        GameDetailViewModel viewModelGameDetail = null;
        int viewModelTotalCountGet = 0;
        ObservableField<Integer> viewModelTwoStarCount = null;
        ObservableField<Integer> viewModelFiveStarCount = null;
        ObservableField<Integer> viewModelFourStarCount = null;
        int viewModelFourStarCountGet = 0;
        ObservableField<Integer> viewModelTotalCount = null;
        ObservableField<GameDetailEntity> viewModelGameDetail1 = null;
        int viewModelThreeStarCountGet = 0;
        ObservableField<Integer> viewModelThreeStarCount = null;


        // 0x1ff is every dirty bit, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each count mask is its own bit plus the total, model and initial bits, because the
            // matching bar needs the count whenever the total changes too; 0x191 is 0x100, 0x80,
            // 0x10 and 0x1.
            if ((dirtyFlags & 0x191L) != 0) {

                if (viewModel != null) {
                    viewModelOneStarCount = viewModel.getOneStarCount();
                }
                // Registration ties slot 0 to the current model's field so later changes arrive
                // through onFieldChange; a null model leaves slot 0 unobserved.
                updateRegistration(0, viewModelOneStarCount);


                // A null field or null value becomes 0 through safeUnbox.
                viewModelOneStarCountGet = ViewDataBinding.safeUnbox(viewModelOneStarCount != null ? viewModelOneStarCount.get() : null);
            }
            if ((dirtyFlags & 0x192L) != 0) {

                if (viewModel != null) {
                    viewModelTwoStarCount = viewModel.getTwoStarCount();
                }
                updateRegistration(1, viewModelTwoStarCount);


                viewModelTwoStarCountGet = ViewDataBinding.safeUnbox(viewModelTwoStarCount != null ? viewModelTwoStarCount.get() : null);
            }
            if ((dirtyFlags & 0x194L) != 0) {

                if (viewModel != null) {
                    viewModelFiveStarCount = viewModel.getFiveStarCount();
                }
                updateRegistration(2, viewModelFiveStarCount);


                viewModelFiveStarCountGet = ViewDataBinding.safeUnbox(viewModelFiveStarCount != null ? viewModelFiveStarCount.get() : null);
            }
            if ((dirtyFlags & 0x198L) != 0) {

                if (viewModel != null) {
                    viewModelFourStarCount = viewModel.getFourStarCount();
                }
                updateRegistration(3, viewModelFourStarCount);


                viewModelFourStarCountGet = ViewDataBinding.safeUnbox(viewModelFourStarCount != null ? viewModelFourStarCount.get() : null);
            }
            // Game detail is reached through the shared GameDetailViewModel; a null at either step
            // leaves the entity null, the comment sum 0 and the star string null.
            if ((dirtyFlags & 0x1a0L) != 0) {


                if (viewModel != null) {
                    viewModelGameDetail = viewModel.getShareViewModel();
                }


                if (viewModelGameDetail != null) {
                    viewModelGameDetail1 = viewModelGameDetail.getGameDetail();
                }
                updateRegistration(5, viewModelGameDetail1);


                viewModelGameDetailGet = viewModelGameDetail1 != null ? viewModelGameDetail1.get() : null;

                if (viewModelGameDetailGet != null) {
                    viewModelGameDetailGetCommentSum = viewModelGameDetailGet.getCommentSum();
                    viewModelGameDetailGetCommentStar = viewModelGameDetailGet.getCommentStar();
                }


                // Zero comments, including a missing entity, hide the summary section: sum 0 gives
                // true, then GONE; sum 12 gives VISIBLE.
                viewModelGameDetailGetCommentSumInt0 = viewModelGameDetailGetCommentSum == 0;
                // averageScore turns the star string into the float for the star bar, while the
                // raw string goes to the score text.
                viewModelGameDetailGetCommentStar1 = FormatUtils.averageScore(viewModelGameDetailGetCommentStar);
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModelGameDetailGetCommentSumInt0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                viewModelGameDetailGetCommentSumInt00 = viewModelGameDetailGetCommentSumInt0 ? View.GONE : View.VISIBLE;
            }
            // The total is reread for any star-count change, not just its own, because every bar
            // call below passes it; without this a bar would receive the default 0.
            if ((dirtyFlags & 0x1dfL) != 0) {

                if (viewModel != null) {
                    viewModelTotalCount = viewModel.getTotalCount();
                }
                updateRegistration(4, viewModelTotalCount);


                viewModelTotalCountGet = ViewDataBinding.safeUnbox(viewModelTotalCount != null ? viewModelTotalCount.get() : null);
            }
            // The three-star mask 0x1d0 is 0x100, 0x80, 0x40 and 0x10, so this bar is refreshed
            // when its count or the total changes.
            if ((dirtyFlags & 0x1d0L) != 0) {

                if (viewModel != null) {
                    viewModelThreeStarCount = viewModel.getThreeStarCount();
                }
                updateRegistration(6, viewModelThreeStarCount);


                viewModelThreeStarCountGet = ViewDataBinding.safeUnbox(viewModelThreeStarCount != null ? viewModelThreeStarCount.get() : null);
            }
        }

        if ((dirtyFlags & 0x1a0L) != 0) {


            this.mboundView1.setVisibility(viewModelGameDetailGetCommentSumInt00);
            StarBarBindingAdapter.setStarMark(this.mboundView2, viewModelGameDetailGetCommentStar1);
            ReplyContentAdapter.setScoreText(this.scoreText, viewModelGameDetailGetCommentStar);
        }
        if ((dirtyFlags & 0x194L) != 0) {


            // Worked case: only the five-star field changes, setting bit 0x4; masks 0x194 and
            // 0x1df match, so five-star and total are read and only this bar updates.
            ScoreProgressBinder.setProgress(this.mboundView3, viewModelFiveStarCountGet, viewModelTotalCountGet);
        }
        if ((dirtyFlags & 0x1d0L) != 0) {


            ScoreProgressBinder.setProgress(this.mboundView4, viewModelThreeStarCountGet, viewModelTotalCountGet);
        }
        if ((dirtyFlags & 0x192L) != 0) {


            ScoreProgressBinder.setProgress(this.mboundView5, viewModelTwoStarCountGet, viewModelTotalCountGet);
        }
        if ((dirtyFlags & 0x191L) != 0) {


            // The one-star count feeds mboundView6 here and the four-star count feeds mboundView7
            // below, each alongside the same total.
            ScoreProgressBinder.setProgress(this.mboundView6, viewModelOneStarCountGet, viewModelTotalCountGet);
        }
        if ((dirtyFlags & 0x198L) != 0) {


            ScoreProgressBinder.setProgress(this.mboundView7, viewModelFourStarCountGet, viewModelTotalCountGet);
        }
    }
}
