/*
 * Renders an IndicatorTitleEntity held in an ObservableField as "text(num)" in a BorderTextView.
 * setIndicatorTitle registers the field in slot 0, so a later set() on the field also marks dirty
 * bit 1 through onChangeIndicatorTitle. executeBindings then rebuilds the label from the field's
 * current value.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.entity.IndicatorTitleEntity;
import com.norvinor.btmarket.widget.BorderTextView;

public class IndicatorTitleBinding extends IndicatorTitleBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;


	private final LinearLayout rootLayout;

	/**
	 * Bits: 1 means the field was replaced or its value changed, 2 a full invalidation; the
	 * constructor's invalidateAll narrows -1 to 2.
	 */
	private long mDirtyFlags = -1L;

	public IndicatorTitleBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
	}

	private IndicatorTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One registration slot, used only for the indicatorTitle field.
		super(bindingComponent, root, 1
				, (BorderTextView)bindings[1]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2L;
		}

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
			case 2 :
				setIndicatorTitle((ObservableField<IndicatorTitleEntity>) variable);
				return true;
			default:
				return false;
		}
	}

	public void setIndicatorTitle(ObservableField<IndicatorTitleEntity> indicatorTitle) {
		// Registering before the field is stored binds slot 0 to the new field and releases any
		// field registered there before.
		updateRegistration(0, indicatorTitle);
		this.indicatorTitle = indicatorTitle;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}

		notifyPropertyChanged(2);
		super.requestRebind();

	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeIndicatorTitle((ObservableField<IndicatorTitleEntity>) object, fieldId);
			default:
				return false;
		}
	}
	private boolean onChangeIndicatorTitle(ObservableField<IndicatorTitleEntity> indicatorTitle, int fieldId) {
		// ObservableField.set notifies with property id 0, so only a whole-value change sets bit
		// 1.
		if (fieldId == 0) {

			synchronized (this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;

	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The bits are taken and cleared under the lock, so a change that arrives during
			// execution triggers another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		final ObservableField<IndicatorTitleEntity> indicatorTitle = this.indicatorTitle;

		int indicatorTitleNum = 0;
		String indicatorTitleText = null;
		String indicatorTitleNumStringIndicatorTitleNumString = null;
		// 3 is 1|2, so a change to the field or a full invalidation rebuilds the label.
		if ((dirtyFlags & 3L) != 0) {

				// A null field and a field holding null both leave text null and num 0.
				final IndicatorTitleEntity indicatorTitleGet = (indicatorTitle) != null 
						? indicatorTitle.get()
						: null;

				if(indicatorTitleGet != null) {
					// read indicatorTitle.getText()
					indicatorTitleText = indicatorTitleGet.getText();
					// read indicatorTitle.getNum()
					indicatorTitleNum = indicatorTitleGet.getNum();
				}
				// read indicatorTitle.getText() + "(" + indicatorTitle.getNum() + ")"
				indicatorTitleNumStringIndicatorTitleNumString = String.valueOf(indicatorTitleText + "(" + indicatorTitleNum + ")");
		}
		if ((dirtyFlags & 3L) != 0) {

			TextViewBindingAdapter.setText(this.titleView, indicatorTitleNumStringIndicatorTitleNumString);
		}
	}
}
