/*
 * Binds one task row. The task supplies the title, content, progress and two reward texts; the
 * mission view model supplies the click command, the row position, the last-page state and an
 * observed status string for the progress button. Setters OR their own bit into mDirtyFlags and
 * request a rebind. The status field is observed through slot 0, so a status change alone
 * refreshes only the button. executeBindings picks the row background from position and last-page
 * state: top for the first row, bottom on the last page, normal otherwise.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.CommonEntity;
import com.norvinor.btmarket.entity.TaskEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.mission.TaskRewardViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;

public class TaskItemBinding2 extends TaskItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // splitLine has no binding expression but is collected into slot 9 for the base class;
        // unlike the other views, its tag is left as it is.
        sViewsWithIds.put(R.id.splitLine, 9);
    }

    private final LinearLayout mContainer;
    private final RelativeLayout mBackgroundLayout;
    private final TextView mRewardExpText;
    private final TextView mRewardJifenText;
    // 0x1 task status field, 0x2 task, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public TaskItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects ten views: slots 0 and 1 are the container and background layout, 4
        // and 5 the reward texts, and the rest go to the inherited fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TaskItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, holds the view model's task status field.
        super(bindingComponent, root, 1
                , (com.norvinor.btmarket.widget.ProgressButtonColor) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
        );
        this.progressButton.setTag(null);
        this.layout.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mBackgroundLayout = (android.widget.RelativeLayout) bindings[1];
        this.mBackgroundLayout.setTag(null);
        this.mRewardExpText = (android.widget.TextView) bindings[4];
        this.mRewardExpText.setTag(null);
        this.mRewardJifenText = (android.widget.TextView) bindings[5];
        this.mRewardJifenText.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        this.rewardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // ID 12 stores the task in the inherited item field and ID 20 stores the view model in
        // handler; other ids return false.
        if (12 == variableId) {
            setTask((com.norvinor.btmarket.entity.TaskEntity) variable);
        } else if (20 == variableId) {
            setMissionViewModel((com.norvinor.btmarket.ui.mission.TaskRewardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTask(com.norvinor.btmarket.entity.TaskEntity Task) {
        // Bit 0x2 makes the next pass refresh the five task text views.
        this.item = Task;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setMissionViewModel(com.norvinor.btmarket.ui.mission.TaskRewardViewModel MissionViewModel) {
        this.handler = MissionViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the status dirty (0x1) and returns true, so the base class schedules a
     * rebind.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        TaskEntity item = this.item;
        TaskRewardViewModel missionViewModel = this.handler;
        String itemContent;
        String itemTitle;
        String itemProgress;
        String jifenRewardText;
        String expRewardText;
        // 0xa is the task or full-rebind bit. String.valueOf turns a missing reward, including one
        // from a null task, into the text "null".
        if ((dirtyFlags & 0xaL) != 0) {
            String itemJifenReward;
            String itemExpReward;
            if (item != null) {
                itemJifenReward = item.getJifenReward();
                itemContent = item.getContent();
                itemTitle = item.getTitle();
                itemExpReward = item.getExpReward();
                itemProgress = item.getProgress();
            } else {
                itemProgress = null;
                itemJifenReward = null;
                itemContent = null;
                itemTitle = null;
                itemExpReward = null;
            }
            jifenRewardText = String.valueOf(itemJifenReward);
            expRewardText = String.valueOf(itemExpReward);
        } else {
            itemProgress = null;
            jifenRewardText = null;
            itemContent = null;
            itemTitle = null;
            expRewardText = null;
        }
        boolean isFirstPosition;
        String taskStatusText;
        BindingCommand<CommonEntity> pageLoader;
        // 0xd covers the status field, the view model and full rebind, which is everything that
        // feeds the progress button.
        if ((dirtyFlags & 0xdL) != 0) {
            long viewModelFlags = dirtyFlags & 0xcL;
            if (viewModelFlags != 0) {
                int missionViewModelPosition;
                if (missionViewModel != null) {
                    pageLoader = missionViewModel.getPageLoader();
                    missionViewModelPosition = missionViewModel.getPosition();
                } else {
                    pageLoader = null;
                    missionViewModelPosition = 0;
                }
                // Position 0, which is also the value used for a null view model, marks the first
                // row; the local flags record this as 0x20, otherwise 0x10.
                isFirstPosition = missionViewModelPosition == 0;
                if (viewModelFlags != 0) {
                    if (isFirstPosition) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                pageLoader = null;
                isFirstPosition = false;
            }
            ObservableField<String> taskStatus;
            if (missionViewModel != null) {
                taskStatus = missionViewModel.getTaskStatus();
            } else {
                taskStatus = null;
            }
            // Points slot 0 at the current view model's status field so its later changes reach
            // onFieldChange.
            updateRegistration(0, taskStatus);
            taskStatusText = taskStatus != null ? taskStatus.get() : null;
        } else {
            pageLoader = null;
            taskStatusText = null;
            isFirstPosition = false;
        }
        // 0x10 is set when the item is not the first one; the background then depends on the last page
        long lastPageFlags = dirtyFlags & 0x10L;
        Drawable background;
        if (lastPageFlags != 0) {
            boolean viewModelLastPage;
            if (missionViewModel != null) {
                viewModelLastPage = missionViewModel.isLastPage();
            } else {
                viewModelLastPage = false;
            }
            if (lastPageFlags != 0) {
                if (viewModelLastPage) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A null view model counts as not the last page, which gives bg_mission_normal.
            background = getDrawableFromResource(mBackgroundLayout,
                    viewModelLastPage ? R.drawable.bg_mission_bottom : R.drawable.bg_mission_normal);
        } else {
            background = null;
        }
        long viewModelDirty = dirtyFlags & 0xcL;
        if (viewModelDirty != 0) {
            // The first row always takes bg_mission_top, overriding the last-page choice. For
            // example, position 0 gets top, position 3 on the last page gets bottom, and position
            // 3 elsewhere gets normal.
            if (isFirstPosition) {
                background = getDrawableFromResource(mBackgroundLayout, R.drawable.bg_mission_top);
            }
        } else {
            // Without the view-model or full-rebind bit the background is not applied, so this
            // null never clears it.
            background = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Only the status text is bound; the other button arguments are passed as null.
            ProgressButtonBindings.bindProgressButton(this.progressButton, (Integer) null, taskStatusText,
                    (String) null, (Float) null, (Integer) null);
        }
        if (viewModelDirty != 0) {
            // A status-only change (0x1) skips these lines, keeping the existing click command and
            // background.
            ViewBindings.setOnClick(this.progressButton, pageLoader, false);
            ViewBindingAdapter.setBackground(this.mBackgroundLayout, background);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The selected border on layout is set once per full rebind and is not touched by
            // later variable changes.
            ViewBindings.setSelectedBorder(this.layout, true, (String) null, 11);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Content goes to nameView, progress to statusView and title to rewardView, while the
            // two rewards fill their own texts.
            TextViewBindingAdapter.setText(this.mRewardExpText, expRewardText);
            TextViewBindingAdapter.setText(this.mRewardJifenText, jifenRewardText);
            TextViewBindingAdapter.setText(this.nameView, itemContent);
            TextViewBindingAdapter.setText(this.statusView, itemProgress);
            TextViewBindingAdapter.setText(this.rewardView, itemTitle);
        }
    }
}
