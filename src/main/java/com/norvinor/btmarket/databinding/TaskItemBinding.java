/*
 * Base binding for a task item layout. It exposes six views as public fields: progressButton, the
 * layout LinearLayout, the divider View, and the nameView, statusView and rewardView TextViews. It
 * also holds the TaskEntity item and TaskRewardViewModel handler variables. A subclass must pass
 * the views to the constructor in exactly that order, since each parameter is assigned by
 * position.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.widget.ProgressButtonColor;

public abstract class TaskItemBinding extends ViewDataBinding {

	// views
    public final ProgressButtonColor progressButton;
    public final LinearLayout layout;
    public final View divider;
    public final TextView nameView;
    public final TextView statusView;
    public final TextView rewardView;
	// variables
	protected com.norvinor.btmarket.entity.TaskEntity item;
	protected com.norvinor.btmarket.ui.mission.TaskRewardViewModel handler;

	protected TaskItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
		, ProgressButtonColor ProgressButtonColor0
		, LinearLayout LinearLayout1
		, View View2
		, TextView TextView3
		, TextView TextView4
		, TextView TextView5
		) {
		super(bindingComponent, root, localFieldCount);
        this.progressButton = ProgressButtonColor0;
        this.layout = LinearLayout1;
        this.divider = View2;
        this.nameView = TextView3;
        this.statusView = TextView4;
        this.rewardView = TextView5;
	}
}
