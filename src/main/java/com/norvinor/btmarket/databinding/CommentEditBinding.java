/*
 * Binds a comment-editing screen to a CommentViewModel: five star images, a text box with a count
 * display, an anonymous check box, a tag list and an included title bar. Setters and
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits and refreshes only the views whose inputs changed. Text typed into
 * commentEdit goes back through inputWatcher into viewModel.contentText, and that field's change
 * re-enters the same dirty-bit path. The title bar binding is a child: invalidation, pending
 * checks and execution are all passed on to it so both stay in step.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.checkbox.CheckBoxBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.comment.CommentViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.widget.SmoothCheckBox;

public class CommentEditBinding extends CommentBaseBinding2 {

    /**
     * Sized to the same 18 binding slots that mapBindings fills in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits under root slot 0, and its binding lands in bindings[13], which the
        // constructor casts to ViewModelActivityBinding.
        sIncludes.setIncludes(0, new String[] { "view_common_title" }, new int[] { 13 }, new int[] {R.layout.view_common_title});
        // Views that have an id but no binding expression are found by id and stored at slots 14
        // to 17, which the constructor hands to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratingStarArea, 14);
        sViewsWithIds.put(R.id.rl_operation, 15);
        sViewsWithIds.put(R.id.iv_emotion, 16);
        sViewsWithIds.put(R.id.layout_emotion, 17);
    }

    private final LinearLayout rootLayout;
    private final ImageView star1;
    private final ColorPressChangeButton submitButton;
    private final LinearLayout starLayout;
    private final SmoothCheckBox anonymousCheckBox;
    private final ImageView star2;
    private final ImageView star3;
    private final ImageView star4;
    private final ImageView star5;
    private final ViewModelActivityBinding titleBar;


    /**
     * Bit layout: 0x1 contentText, 0x2 publicFlag, 0x4 rating, 0x8 view model, 0x10 full rebind.
     */
    private long mDirtyFlags = -1;
    // Writes the edited text back into viewModel.contentText
    private android.databinding.InverseBindingListener inputWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text edit in commentEdit, and the new string is dropped if no view
            // model or no contentText field is set yet. Setting the field fires onChangeText,
            // which marks bit 0x1 and schedules a rebind that writes the text to commentEdit and
            // refreshes emptyText.
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(commentEdit);
            CommentViewModel ViewModel = viewModel;
            if ((ViewModel != null) ? true : false) {
                ObservableField<CharSequence> ObservableField = ViewModel.getContentText();
                if ((ObservableField != null) ? true : false) {
                    ObservableField.set(text);
                }
            }
        }
    };


    /**
     * Slot map from mapBindings: 0 is the root, 1–5 are the stars, 6–12 are the list, edit box,
     * count text, input bar, submit button, star row and check box, 13 is the title bar, and 14–17
     * are the id-only views. localFieldCount 3 matches the three observable fields registered as
     * local ids 0, 1 and 2 in executeBindings.
     */
    private CommentEditBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (EditText) bindings[7]
                , (ImageView) bindings[16]
                , (FrameLayout) bindings[17]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[15]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[8]);
        this.commentEdit.setTag(null);
        this.inputBar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.star1 = (ImageView) bindings[1];
        this.star1.setTag(null);
        this.submitButton = (ColorPressChangeButton) bindings[10];
        this.submitButton.setTag(null);
        this.starLayout = (LinearLayout) bindings[11];
        this.starLayout.setTag(null);
        this.anonymousCheckBox = (SmoothCheckBox) bindings[12];
        this.anonymousCheckBox.setTag(null);
        this.star2 = (ImageView) bindings[2];
        this.star2.setTag(null);
        this.star3 = (ImageView) bindings[3];
        this.star3.setTag(null);
        this.star4 = (ImageView) bindings[4];
        this.star4.setTag(null);
        this.star5 = (ImageView) bindings[5];
        this.star5.setTag(null);
        this.titleBar = (ViewModelActivityBinding) bindings[13];
        // Registers the title bar as a child binding so the a(titleBar) call at the end of executeBindings()
        // executes its pending bindings.
        setContainedBinding(titleBar);

        this.commentList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial values.
        invalidateAll();
    }
    /**
     * mapBindings walks root and fills the 18-slot array that the private constructor reads by
     * index.
     */
    public CommentEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone hits every mask in executeBindings
                // (0x18, 0x19, 0x1a, 0x1c, 0x10). A single full pass therefore re-reads every
                // value whatever bits were set before.
                mDirtyFlags = 0x10L;
        }
        // The title bar keeps its own dirty state, so it must be invalidated separately for a full
        // refresh to reach it.
        titleBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title-bar bind counts as pending here even when this binding has no dirty bits
        // of its own.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller knows the variable does not belong here.
        if (41 == variableId) {
            setViewModel((CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CommentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask except the 0x10-only block. A new view model therefore
            // re-reads the commands, adapter, text, flag and rating, and moves the field listeners
            // to its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 must match the ids passed to a(id, field) in executeBindings() for
        // contentText, publicFlag and rating.
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeAnonymous((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeRating((ObservableField<Integer>) object, fieldId);
        }
        // Unknown local field ids report no change, so nothing is rebound.
        return false;
    }
    /**
     * Only a change reported with field id 0 marks the bit and returns true. Any other field id
     * returns false and triggers no rebind, and the same rule holds in onChangeAnonymous and
     * onChangeRating.
     */
    private boolean onChangeText(ObservableField<CharSequence> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }
    private boolean onChangeAnonymous(ObservableField<Boolean> Anonymous, int fieldId) {
        // Bit 0x2 is read only by the 0x1a blocks, so only the check box is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;

    }
    private boolean onChangeRating(ObservableField<Integer> Rating, int fieldId) {
        // Bit 0x4 is read only by the 0x1c blocks, so only the five star images are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textStrToBigViewModel = null;
        int textTextColor = 0;
        Boolean anonymousItemBoolean = null;
        CommentViewModel viewModel = this.viewModel;
        Drawable starRatingThreeStarDrawable = null;
        int textLength = 0;
        BaseBindingAdapter tagAdapterViewModel = null;
        CharSequence textItem = null;
        BindingCommand<kotlin.Unit> ratingThreeCommandViewModel = null;

        BindingCommand<kotlin.Unit> ratingFiveCommandViewModel = null;
        BindingCommand<kotlin.Unit> ratingFourCommandViewModel = null;
        BindingCommand<kotlin.Unit> submitCommandViewModel = null;
        Drawable starRatingFourStarDrawable = null;
        Drawable starRatingFiveStarDrawable = null;
        Drawable starRatingTwoStarDrawable = null;
        boolean anonymousCheck = false;
        ObservableField<CharSequence> viewModelContentText = null;
        Drawable starRatingOneStarDrawable = null;
        ObservableField<Boolean> viewModelPublicFlag = null;
        String textValue = null;
        Integer ratingItem = null;
        ObservableField<Integer> viewModelRating = null;
        BindingCommand<kotlin.Unit> ratingTwoCommandViewModel = null;

        BindingCommand<kotlin.Unit> toggleCommandViewModel = null;
        BindingCommand<kotlin.Unit> ratingOneCommandViewModel = null;

        // Mask 0x18 means view model or full rebind. Commands and the tag adapter are read only
        // then, never on a text, flag or rating change. With a null view model they all stay null
        // and are still passed to setOnClick and the adapter setter.
        if ((dirtyFlags & 0x18L) != 0) {

            if (viewModel != null) {
                // read viewModel.submitCommand
                submitCommandViewModel = viewModel.getSubmitCommand();
                // read viewModel.ratingTwoCommand
                ratingTwoCommandViewModel = viewModel.getRatingTwoCommand();
                // read viewModel.ratingThreeCommand
                ratingThreeCommandViewModel = viewModel.getRatingThreeCommand();
                // read viewModel.ratingFiveCommand
                ratingFiveCommandViewModel = viewModel.getRatingFiveCommand();
                // read viewModel.ratingOneCommand
                ratingOneCommandViewModel = viewModel.getRatingOneCommand();
                // read viewModel.toggleCommand
                toggleCommandViewModel = viewModel.getToggleCommand();
                // read viewModel.ratingFourCommand
                ratingFourCommandViewModel = viewModel.getRatingFourCommand();
                // read viewModel.tagAdapter
                tagAdapterViewModel = viewModel.getTagAdapter();
            }
        }
        // Runs when the text, the view model or everything changed. A null view model, field or
        // value leaves textValue null, and that null string is still passed to both FormatUtils
        // calls.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentText
                    viewModelContentText = viewModel.getContentText();
                }

                // Ties local field 0 to the current contentText object, so a later set on it calls
                // onFieldChange(0, ...). Re-registering on each pass keeps the listener on the
                // field of whichever view model is current.
                updateRegistration(0, viewModelContentText);


                if (viewModelContentText != null) {
                    // read viewModel.contentText.get()
                    textItem = viewModelContentText.get();
                }


                if (textItem != null) {
                    // read viewModel.contentText.get().toString()
                    textValue = textItem.toString();
                }
            // read FormatUtils.formatCount1000(viewModel.contentText.get().toString())
            textStrToBigViewModel = FormatUtils.formatCount1000(textValue);
            // read FormatUtils.charCount(viewModel.contentText.get().toString())
            textLength = FormatUtils.charCount(textValue);

            // read FormatUtils.charCount(viewModel.contentText.get().toString()) == 0
            boolean textEmpty = (textLength) == (0);
            if((dirtyFlags & 0x19L) != 0) {
                if(textEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read FormatUtils.charCount(viewModel.contentText.get().toString()) == 0 ? @color/gray_c2c2c2 : @color/black_444444
            textTextColor = ((textEmpty) ? (getColorFromResource(emptyText, R.color.gray_c2c2c2)) : (getColorFromResource(emptyText, R.color.black_444444)));
        }
        // A null view model, field or value unboxes to false, which leaves the check box
        // unchecked.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.publicFlag
                    viewModelPublicFlag = viewModel.getPublicFlag();
                }

                // Local field 1 must stay the publicFlag field so that onFieldChange routes its
                // changes to onChangeAnonymous.
                updateRegistration(1, viewModelPublicFlag);


                if (viewModelPublicFlag != null) {
                    // read viewModel.publicFlag.get()
                    anonymousItemBoolean = viewModelPublicFlag.get();
                }
            // read ViewDataBinding.safeUnbox(viewModel.publicFlag.get())
            anonymousCheck = ViewDataBinding.safeUnbox(anonymousItemBoolean);
        }
        // Star n shows icon_star_select when the rating exceeds n−1 and icon_star_unselect
        // otherwise. For example, rating 3 passes 3>0, 3>1 and 3>2 but fails 3>3 and 3>4, so stars
        // 1–3 are selected and stars 4–5 are not. A null rating unboxes to 0 and leaves all five
        // unselected, while 7 selects all five.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                }

                // Local field 2 must stay the rating field so that onFieldChange routes its
                // changes to onChangeRating.
                updateRegistration(2, viewModelRating);


                if (viewModelRating != null) {
                    // read viewModel.rating.get()
                    ratingItem = viewModelRating.get();
                }
            // read ViewDataBinding.safeUnbox(viewModel.rating.get()) > 1
            boolean starRatingTwoStarInt1 = (ViewDataBinding.safeUnbox(ratingItem)) > (1);
            // read ViewDataBinding.safeUnbox(viewModel.rating.get()) > 4
            boolean starRatingFiveStarInt1 = (ViewDataBinding.safeUnbox(ratingItem)) > (4);
            // read ViewDataBinding.safeUnbox(viewModel.rating.get()) > 2
            boolean starRatingThreeStarInt1 = (ViewDataBinding.safeUnbox(ratingItem)) > (2);
            // read ViewDataBinding.safeUnbox(viewModel.rating.get()) > 3
            boolean starRatingFourStarInt1 = (ViewDataBinding.safeUnbox(ratingItem)) > (3);
            // read ViewDataBinding.safeUnbox(viewModel.rating.get()) > 0
            boolean starRatingOneStarInt1 = (ViewDataBinding.safeUnbox(ratingItem)) > (0);
            if((dirtyFlags & 0x1cL) != 0) {
                if(starRatingTwoStarInt1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(starRatingFiveStarInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(starRatingThreeStarInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(starRatingFourStarInt1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(starRatingOneStarInt1) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


            // read ViewDataBinding.safeUnbox(viewModel.rating.get()) > 1 ? @drawable/icon_star_select : @drawable/icon_star_unselect
            starRatingTwoStarDrawable =  ((starRatingTwoStarInt1) ? (getDrawableFromResource(star2, R.drawable.icon_star_select)) : (getDrawableFromResource(star2, R.drawable.icon_star_unselect)));
            // read ViewDataBinding.safeUnbox(viewModel.rating.get()) > 4 ? @drawable/icon_star_select : @drawable/icon_star_unselect
            starRatingFiveStarDrawable =  ((starRatingFiveStarInt1) ? (getDrawableFromResource(star5, R.drawable.icon_star_select)) : (getDrawableFromResource(star5, R.drawable.icon_star_unselect)));
            // read ViewDataBinding.safeUnbox(viewModel.rating.get()) > 2 ? @drawable/icon_star_select : @drawable/icon_star_unselect
            starRatingThreeStarDrawable =  ((starRatingThreeStarInt1) ? (getDrawableFromResource(star3, R.drawable.icon_star_select)) : (getDrawableFromResource(star3, R.drawable.icon_star_unselect)));
            // read ViewDataBinding.safeUnbox(viewModel.rating.get()) > 3 ? @drawable/icon_star_select : @drawable/icon_star_unselect
            starRatingFourStarDrawable =  ((starRatingFourStarInt1) ? (getDrawableFromResource(star4, R.drawable.icon_star_select)) : (getDrawableFromResource(star4, R.drawable.icon_star_unselect)));
            // read ViewDataBinding.safeUnbox(viewModel.rating.get()) > 0 ? @drawable/icon_star_select : @drawable/icon_star_unselect
            starRatingOneStarDrawable =  ((starRatingOneStarInt1) ? (getDrawableFromResource(star1, R.drawable.icon_star_select)) : (getDrawableFromResource(star1, R.drawable.icon_star_unselect)));
        }
        // commentEdit gets the raw CharSequence. emptyText shows FormatUtils.formatCount1000 of
        // the string, colored gray_c2c2c2 when charCount is 0 and black_444444 otherwise.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentEdit, textItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, textStrToBigViewModel);
            this.emptyText.setTextColor(textTextColor);
        }
        // Runs only on a full rebind, so the text watcher is attached once rather than on each
        // text change, and the input bar border is set with fixed arguments.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputWatcher);
            ViewBindings.setSelectedBorder(inputBar, true, null, 16);
        }
        // The title bar gets the same view model, and each star, the submit button and the star
        // row get their own command. The tag list receives the view model's adapter with a new
        // layout manager from the factory each time this block runs.
        if ((dirtyFlags & 0x18L) != 0) {

            this.titleBar.setViewModel(viewModel);
            ViewBindings.setOnClick(this.star1, ratingOneCommandViewModel, false);
            ViewBindings.setOnClick(this.submitButton, submitCommandViewModel, false);
            ViewBindings.setOnClick(this.starLayout, toggleCommandViewModel, false);
            ViewBindings.setOnClick(this.star2, ratingTwoCommandViewModel, false);
            ViewBindings.setOnClick(this.star3, ratingThreeCommandViewModel, false);
            ViewBindings.setOnClick(this.star4, ratingFourCommandViewModel, false);
            ViewBindings.setOnClick(this.star5, ratingFiveCommandViewModel, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.commentList, tagAdapterViewModel, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext(), 0));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.star1, starRatingOneStarDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.star2, starRatingTwoStarDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.star3, starRatingThreeStarDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.star4, starRatingFourStarDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.star5, starRatingFiveStarDrawable);
        }
        // The check box follows publicFlag, and it is updated only when that flag, the view model
        // or everything changed.
        if ((dirtyFlags & 0x1aL) != 0) {

            CheckBoxBindingAdapter.setChecked(this.anonymousCheckBox, anonymousCheck);
        }
        // Runs the title bar's pending bindings after this binding's own, including the
        // setViewModel call made above.
        executeBindingsOn(titleBar);
    }

}
