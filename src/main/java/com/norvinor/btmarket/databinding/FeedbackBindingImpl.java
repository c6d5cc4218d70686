/*
 * Binds the feedback form to a FeedbackViewModel in both directions. The view model's content
 * field drives the editor text, the counter string and the counter colour. Typing in the editor
 * writes back into that field through an inverse listener. The submit button runs the model's send
 * command, and the title include receives the same model. A long of dirty bits records what
 * changed: 0x2 for content, 0x4 for the model, 0x8 for a full refresh. executeBindings reads and
 * clears those bits, then updates only the views whose masks match.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.ui.feedback.FeedbackViewModel;

public class FeedbackBindingImpl extends FeedbackBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sets up nine binding slots. The one include, nested inside the view in slot 0 (the root
        // layout), is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0
            , new String[] {"view_common_title"}
            , new int[] {4}
            , new int[] {R.layout.view_common_title});
        // Views found by plain id go into slots 5 to 8. The views in slots 0 to 3 are found
        // through the tags that setTag(null) clears later.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type_1, 5);
        sViewsWithIds.put(R.id.tv_type_2, 6);
        sViewsWithIds.put(R.id.tv_type_3, 7);
        sViewsWithIds.put(R.id.tv_type_4, 8);
    }
    // views
    private final LinearLayout mboundView0;
    // writes the edited text back into the view model's content field
    private android.databinding.InverseBindingListener feedbackEditInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Fires when the editor text changes. It copies the text into the model's content
            // field. If the model or the field is null, the typed text is dropped and nothing is
            // stored.
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(feedbackEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            FeedbackViewModel viewModel = mViewModel;
            // viewModel.getContent() != null
            boolean viewModelContentJavaLangObjectNull = false;
            android.databinding.ObservableField<java.lang.String> viewModelContent = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContent = viewModel.getContent();

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {

                    viewModelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FeedbackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills a nine-element array. The private
        // constructor then reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FeedbackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observed slots handled in onFieldChange: 0
        // for the title include and 1 for the content field.
        super(bindingComponent, root, 2
            , (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.norvinor.btmarket.widget.FeedbackTypeTextView) bindings[5]
            , (com.norvinor.btmarket.widget.FeedbackTypeTextView) bindings[6]
            , (com.norvinor.btmarket.widget.FeedbackTypeTextView) bindings[7]
            , (com.norvinor.btmarket.widget.FeedbackTypeTextView) bindings[8]
            , (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[4]
            );
        // The tags are removed after mapping so they are not mistaken for binding markers later.
        this.submitButton.setTag(null);
        this.feedbackEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones dirty value with 0x8 and schedules the first full pass,
        // which also installs the text watcher.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The title include must be refreshed too, or it would keep stale bindings after a full
        // invalidate.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The form counts as pending if its own flags or the title include still have work to do.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is accepted. Any other id returns false so the caller knows the
        // variable was not applied here.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls inside both the 0xe and 0xc masks. A new model therefore rebinds the
            // text, the counter, the command and the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0, which ObservableField sends on set, marks anything dirty. Other ids
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.norvinor.btmarket.databinding.ViewModelActivityBinding) object, fieldId);
            case 1 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.norvinor.btmarket.databinding.ViewModelActivityBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass then sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<Object> viewModelSendCommand = null;
        com.norvinor.btmarket.ui.feedback.FeedbackViewModel viewModel = mViewModel;
        java.lang.String viewModelTextItJavaLangStringGetViewModelTextJavaLangStringGetTextLegthTextCountFormat = null;
        int viewModelTextItJavaLangStringGetTextLegthTextCountLegth = 0;
        boolean viewModelTextItJavaLangStringGestViewModelTextItJavaLangStringGetTextLegthTextCountLegth = false;
        int viewModelTextItJavaLangStringGestViewModelTextItJavaLangStringGetTextLegthTextCountLegthViewFloatLegthTextColor = 0;

        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getContent();
                }
                // Re-points observed slot 1 at the current model's content field. A null field
                // drops the old listener, so a replaced model stops driving the form.
                updateRegistration(1, viewModelText);

                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
            // For example, content "abc" gives a length of 3, so the empty flag is false and the
            // counter turns black_444444. An empty or null content gives gray_c2c2c2.
            viewModelTextItJavaLangStringGetViewModelTextJavaLangStringGetTextLegthTextCountFormat = com.norvinor.btmarket.util.FormatUtils.formatCount200(viewModelTextGet);
            viewModelTextItJavaLangStringGetTextLegthTextCountLegth = (com.norvinor.btmarket.util.FormatUtils.textLength(viewModelTextGet));
            // viewModel.text is empty
            viewModelTextItJavaLangStringGestViewModelTextItJavaLangStringGetTextLegthTextCountLegth = ((viewModelTextItJavaLangStringGetTextLegthTextCountLegth) == (0));
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelTextItJavaLangStringGestViewModelTextItJavaLangStringGetTextLegthTextCountLegth) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // grey count text while the content is empty
                viewModelTextItJavaLangStringGestViewModelTextItJavaLangStringGetTextLegthTextCountLegthViewFloatLegthTextColor = viewModelTextItJavaLangStringGestViewModelTextItJavaLangStringGetTextLegthTextCountLegth
                    ? getColorFromResource(countText, R.color.gray_c2c2c2)
                    : getColorFromResource(countText, R.color.black_444444);
                // The send command is read only when the model changed or on a full refresh,
                // because content edits alone cannot change it.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.sendCommand
                    viewModelSendCommand = viewModel.getSendCommand();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindings.setOnClick(this.submitButton, viewModelSendCommand, false);
            // Passes the model, possibly null, to the title include so both parts show the same
            // model.
            this.includeTitle.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackEdit, viewModelTextGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelTextItJavaLangStringGetViewModelTextJavaLangStringGetTextLegthTextCountFormat);
            this.countText.setTextColor(viewModelTextItJavaLangStringGestViewModelTextItJavaLangStringGetTextLegthTextCountLegthViewFloatLegthTextColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is installed only on a full refresh (0x8). One listener then serves
            // every later edit instead of being added on every text change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feedbackEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, feedbackEditInverseListener);
        }
        // The include runs its own pending bindings after this form's bindings, using the model
        // set just above.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
