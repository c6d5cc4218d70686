/*
 * Binds one welfare point row from a WelfarePointDetailEntity and a WelfarePointDetailViewModel.
 * The entity supplies the icon, game name and account name, a proportion formatted through a
 * string resource, and a status that picks the status icon. The view model turns the entity's goal
 * and total pay into display strings. setEntity marks bit 0x1, setViewModel 0x2 and invalidateAll
 * 0x4. executeBindings copies and clears these bits, updates entity-only views under mask 0x5, and
 * updates the two amount texts under mask 0x7.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.WelfarePointDetailEntity;
import com.norvinor.btmarket.ui.welfarepoint.WelfarePointDetailViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.ColorRelativeLayout;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class WelfarePointItemBinding extends WelfarePointItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two ids that carry no binding expressions to slots 8 and 9, after the eight bound
     * views at 0 to 7; mapBindings is asked for 10 slots to hold them all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.rl_bottom, 9);
    }
    // views
    private final ColorRelativeLayout rootLayout;

    private final AutoImageView iconImage;
    private final TextView proportionText;
    private final TextView gameNameText;
    private final TextView accountText;
    private final TextView goalText;
    private final TextView totalPayText;
    private final ImageView statusIcon;

    private long mDirtyFlags = -1L;
    public WelfarePointItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WelfarePointItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange has nothing to handle; changes arrive
        // only through setEntity and setViewModel.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[8]
                , (ColorRelativeLayout) bindings[9]
        );
        this.rootLayout = (ColorRelativeLayout) bindings[0];
        // Each setTag(null) clears the marker that mapBindings used to find that view.
        this.rootLayout.setTag(null);
        this.iconImage = (AutoImageView) bindings[1];
        this.iconImage.setTag(null);
        this.proportionText = (TextView) bindings[2];
        this.proportionText.setTag(null);
        this.gameNameText = (TextView) bindings[3];
        this.gameNameText.setTag(null);
        this.accountText = (TextView) bindings[4];
        this.accountText.setTag(null);
        this.goalText = (TextView) bindings[5];
        this.goalText.setTag(null);
        this.totalPayText = (TextView) bindings[6];
        this.totalPayText.setTag(null);
        this.statusIcon = (ImageView) bindings[7];
        this.statusIcon.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        // Id 44 goes to setEntity and id 20 to setViewModel; any other id returns false without
        // touching the binding.
        if (44 == variableId) {
            setEntity((WelfarePointDetailEntity) variable);
        }
        else if (20 == variableId) {
            setViewModel((WelfarePointDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(WelfarePointDetailEntity _entity) {
        this.entity = _entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setViewModel(WelfarePointDetailViewModel _viewModel) {
        this.viewModel = _viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelfarePointDetailEntity entity = this.entity;
        WelfarePointDetailViewModel viewModel = this.viewModel;
        String icon = null;
        String gameName = null;
        String accountName = null;
        int status = 0;
        String goalString = null;
        String totalPayString = null;
        Drawable statusIconRef = null;
        int proportion = 0;

        boolean statusIsZero = false;

        String proportionString = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // Only an entity change or a full invalidation reloads these fields. With a null
            // entity they keep their defaults, so the proportion is formatted with 0 and status 0
            // selects icon_welfare_apply_0.
            if ((dirtyFlags & 0x5L) != 0) {
                if (entity != null) {
                    accountName = entity.getAccountName();
                    icon = entity.getIcon();
                    proportion = entity.getProportion();
                    gameName = entity.getGameName();
                    status = entity.getStatus();
                }
                // The proportion int is passed as the format argument of the
                // welfare_point_proportion string resource.
                proportionString = this.proportionText.getResources().getString(R.string.welfare_point_proportion, proportion);
                statusIsZero = status == 0;

                if ((dirtyFlags & 0x5L) != 0) {
                    if (statusIsZero) {
                        // 0x10 marks status 0 and 0x8 any other status; 0x8 is read below to
                        // choose between the two non-zero icons.
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
            // Goal and total pay are read outside the 0x5 check, so a view-model-only change still
            // formats the entity's current values.
            int entityGetGoal_ = 0;
            int entityGetTotalPay = 0;
            if (entity != null) {
                entityGetGoal_ = entity.getGoal();
                entityGetTotalPay = entity.getTotalPay();
            }
            // Without a view model both amount strings stay null, and the goal and total pay texts
            // are cleared on this pass.
            if (viewModel != null) {
                // read viewModel.getAmount(entity.goal)
                goalString = viewModel.getAmount(entityGetGoal_);
                // read viewModel.getAmount(entity.totalPay)
                totalPayString = viewModel.getAmount(entityGetTotalPay);
            }
        }
        // read entity.status
        boolean entityStatus = false;
        // Computed on every pass but only used when bit 0x8 shows that a non-zero status was read
        // in this pass; otherwise status is still its default 0.
        entityStatus = status == 1;
        // Example: status 1 picks icon_welfare_apply_1, status 2 or -1 picks icon_welfare_apply_2,
        // and status 0 never sets 0x8, so it is handled by the block below instead.
        if ((0x8L & dirtyFlags) != 0) {

            if ((dirtyFlags & 0x8L) != 0) {
                if (entityStatus) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            statusIconRef = getDrawableFromResource(this.statusIcon, entityStatus ? R.drawable.icon_welfare_apply_1 : R.drawable.icon_welfare_apply_2);
        }
        // Exactly one of the two drawable branches runs after an entity change, because 0x10 and
        // 0x8 were set as alternatives.
        if ((dirtyFlags & 0x5L) != 0) {
            if (statusIsZero) {
                statusIconRef = getDrawableFromResource(this.statusIcon, R.drawable.icon_welfare_apply_0);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The icon string is handed to ImageBinder with ic_empty among its fixed options,
            // including when the entity had no icon.
            ImageBinder.loadImage(this.iconImage, icon, 5, R.drawable.ic_empty, false, null, 
                false, 0, 0, false, false, false, null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.proportionText, proportionString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, gameName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountText, accountName);
            // The status drawable goes on as the view's background, not its image source, so it is
            // replaced together with the texts on each entity change.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.statusIcon, statusIconRef);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // These two texts sit under mask 0x7 rather than 0x5 because a view model change alone
            // must reformat them.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goalText, goalString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPayText, totalPayString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
