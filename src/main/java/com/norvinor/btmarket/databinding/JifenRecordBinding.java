/*
 * Base binding for a points record layout. Its three TextViews are public fields, assigned from
 * the constructor in titleView, subtitleView, explainView order, alongside the JifenEntity item
 * and JifenItemViewModel handler variables that JifenRecordBindingImpl binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class JifenRecordBinding extends ViewDataBinding {

	// views
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView explainView;
	// variables
	protected com.norvinor.btmarket.entity.JifenEntity item;
	protected com.norvinor.btmarket.ui.jifenrecord.JifenItemViewModel handler;

	protected JifenRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
		, TextView TextView0
		, TextView TextView1
		, TextView TextView2
		) {
		super(bindingComponent, root, localFieldCount);
        this.titleView = TextView0;
        this.subtitleView = TextView1;
        this.explainView = TextView2;
	}
}
