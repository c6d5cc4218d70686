/*
 * Binds a game detail screen's views to a GameDetailViewModel. The constructor takes views and two
 * included layouts out of the inflated layout. Seven observable fields, the view model variable
 * and full invalidation each set a bit in one dirty mask and request a rebind. executeBindings
 * takes and clears that mask under the lock, reads only the values whose bits are set, and then
 * writes only the views that depend on them. The included top-content and toolbar bindings get the
 * same view model and are executed after this binding's own views.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.IndicatorTitleEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;
import com.norvinor.btmarket.widget.ProgressButtonColor;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class GameDetailBinding2 extends GameDetailToolbarBinding {

    /**
     * Describes the two layouts included inside the view at binding index 2; their bindings land
     * at indexes 7 and 8 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to array indexes 9, 10 and 11.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x40 track observable slots 0 to 6 (bit = 1 << slot), 0x80 the view model
     * variable and 0x100 a full invalidation. The starting value -1 marks everything dirty until
     * the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout specialViewLayout;
    private final GameDetailContentBaseBinding includedTop;
    private final GameDetailBinding3 includedToolbar;
    private final ProgressButtonColor commentButton;
    private final ProgressButtonColor collectButton;
    private final ProgressButtonColor downloadButton;

    static {
        // 12 matches the array size passed to mapBindings, so the include indexes 7 and 8 fit
        // inside it.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, new String[] {"view_game_detail_top_content", "view_game_detail_toolbar"},
                new int[] {7, 8},
                new int[] {R.layout.view_game_detail_top_content, R.layout.view_game_detail_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_special_normal_view, 9);
        sViewsWithIds.put(R.id.app_bar_layout, 10);
        sViewsWithIds.put(R.id.normal_view, 11);
    }

    public GameDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 12-slot array with views and included bindings,
        // which the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private GameDetailBinding2(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // 7 is the number of observable slots, one for each local field id 0 to 6 used by
        // updateRegistration and onFieldChange. The views at indexes 10, 2, 3, 11, 1 and 9 are
        // handed to the superclass.
        super(bindingComponent, root, 7
                , (AppBarLayout) bindings[10]
                , (CollapsingToolbarLayout) bindings[2]
                , (MagicIndicator) bindings[3]
                , (ViewPager) bindings[11]
                , (SmartRefreshLayout) bindings[1]
                , (RelativeLayout) bindings[9]
        );
        // mapBindings located these views through their tags; the tags are cleared once the
        // references are held.
        this.collapsingToolbar.setTag(null);
        this.indicator.setTag(null);
        this.specialViewLayout = (RelativeLayout) bindings[0];
        this.specialViewLayout.setTag(null);
        this.includedTop = (GameDetailContentBaseBinding) bindings[7];
        // Registering the included bindings as contained ties their rebinds to this binding. They
        // must be assigned before invalidateAll runs, because it calls into both.
        setContainedBinding(this.includedTop);
        this.includedToolbar = (GameDetailBinding3) bindings[8];
        setContainedBinding(this.includedToolbar);
        this.commentButton = (ProgressButtonColor) bindings[4];
        this.commentButton.setTag(null);
        this.collectButton = (ProgressButtonColor) bindings[5];
        this.collectButton.setTag(null);
        this.downloadButton = (ProgressButtonColor) bindings[6];
        this.downloadButton.setTag(null);
        this.refreshLayout.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; this must come after all field
        // assignments because invalidateAll and executeBindings use them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        this.includedTop.invalidateAll();
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTop.hasPendingBindings()) {
            return true;
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((GameDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x80 so the next pass re-reads every derived value and moves the observable
     * registrations onto the new model. It also notifies observers of property 3 and schedules a
     * rebind.
     */
    public void setViewModel(GameDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentCount((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelFavorite((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRating((ObservableField<Float>) object, fieldId);
            case 5 :
                return onChangeViewModelPrice((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports on set, marks the bit;
     * other property ids are ignored. Bit 0x1 feeds the download button.
     */
    private boolean onChangeViewModelCommentCount(ObservableField<Integer> ViewModelCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 rebinds only the collect button's text.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 rebinds the download button.
     */
    private boolean onChangeViewModelFavorite(ObservableField<Boolean> ViewModelFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 rebinds only the indicator's visibility.
     */
    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 rebinds the download button.
     */
    private boolean onChangeViewModelRating(ObservableField<Float> ViewModelRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 rebinds the visibility of all three buttons.
     */
    private boolean onChangeViewModelPrice(ObservableField<Integer> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 rebinds the download button.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GameDetailViewModel viewModel = this.mViewModel;
        BindingCommand<Object> collectCommand;
        BindingCommand<Object> commentCommand;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
        BindingCommand<Object> installCommand;
        int downloadColor;
        String title;
        int indicatorVisibility;
        boolean priceIsZero;
        boolean priceIsTwo;
        int commentVisibility;
        ArrayList<ObservableField<IndicatorTitleEntity>> indicatorTitles;
        Float rating;
        String subtitle;
        Integer commentCount;
        int collectVisibility;
        // 0x1ff covers all nine tracked bits; when none is set, every local keeps a default and no
        // view is written.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // Commands, the refresh listener and the indicator titles come from plain getters
            // rather than observables. They are read only when the view model itself changed or
            // everything is invalidated (0x180).
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                refreshListener = viewModel.getRefreshListener();
                indicatorTitles = viewModel.getIndicatorTitles();
                installCommand = viewModel.getDownloadCommand(getRoot().getContext());
                collectCommand = viewModel.getLaunchCommand(getRoot().getContext());
                commentCommand = viewModel.getCommentLoginAction();
            } else {
                installCommand = null;
                refreshListener = null;
                collectCommand = null;
                commentCommand = null;
                indicatorTitles = null;
            }
            // 0x1d5 covers button state, button visibility, progress and button text plus 0x80 and 0x100: any
            // of these rebinds the download button.
            long downloadFlags = dirtyFlags & 0x1d5L;
            if (downloadFlags != 0L) {
                ObservableField<Integer> commentCountField;
                ObservableField<Boolean> favoriteField;
                ObservableField<Float> ratingField;
                ObservableField<String> subtitleField;
                if (viewModel != null) {
                    commentCountField = viewModel.getButtonState();
                    favoriteField = viewModel.getButtonVisible();
                    ratingField = viewModel.getProgress();
                    subtitleField = viewModel.getButtonText();
                } else {
                    subtitleField = null;
                    favoriteField = null;
                    ratingField = null;
                    commentCountField = null;
                }
                // Registering on every pass moves the listeners from an old view model's fields to
                // the current ones, and a null field drops its registration.
                updateRegistration(0, commentCountField);
                updateRegistration(2, favoriteField);
                updateRegistration(4, ratingField);
                updateRegistration(6, subtitleField);
                if (commentCountField != null) {
                    // commentCount carries the getButtonState value and rating the getProgress
                    // value; both go to the download button's progress binding at the end.
                    commentCount = commentCountField.get();
                } else {
                    commentCount = null;
                }
                Boolean favorite = favoriteField != null ? favoriteField.get() : null;
                if (ratingField != null) {
                    rating = ratingField.get();
                } else {
                    rating = null;
                }
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
                // safeUnbox turns a null Boolean into false.
                boolean favoriteValue = ViewDataBinding.safeUnbox(favorite);
                if (downloadFlags != 0L) {
                    if (favoriteValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // The download button's color is a constant parsed from a hex string each time
                // this group runs, so it is non-zero whenever the download button is written.
                downloadColor = Color.parseColor("#38C299");
            } else {
                subtitle = null;
                commentCount = null;
                downloadColor = 0;
                rating = null;
            }
            // 0x182: the status text is read when its own field, the view model or everything
            // changed.
            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getStatusText();
                } else {
                    titleField = null;
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long loadingFlags = dirtyFlags & 0x188L;
            if (loadingFlags != 0L) {
                ObservableField<Boolean> loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.getLoaded();
                } else {
                    loadingField = null;
                }
                updateRegistration(3, loadingField);
                // A null field or value counts as not loaded. The indicator is then INVISIBLE,
                // keeping its layout space, and only true makes it VISIBLE.
                boolean loading = ViewDataBinding.safeUnbox(loadingField != null ? loadingField.get() : null);
                if (loadingFlags != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                indicatorVisibility = loading ? View.VISIBLE : View.INVISIBLE;
            } else {
                indicatorVisibility = 0;
            }
            long priceFlags = dirtyFlags & 0x1a0L;
            if (priceFlags != 0L) {
                ObservableField<Integer> priceField;
                if (viewModel != null) {
                    priceField = viewModel.getDownloadState();
                } else {
                    priceField = null;
                }
                updateRegistration(5, priceField);
                // the price state (0, 1 or 2) decides which of the three buttons is shown
                int price = ViewDataBinding.safeUnbox(priceField != null ? priceField.get() : null);
                // A null field or value unboxes to 0 and is treated like state 0. State 1 makes
                // the comment button VISIBLE; state 2 makes the collect button VISIBLE. Any other
                // value leaves both GONE.
                priceIsZero = price == 0;
                priceIsTwo = price == 2;
                boolean priceIsOne = price == 1;
                if (priceFlags != 0L) {
                    if (priceIsZero) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x1a0L) != 0L) {
                    if (priceIsTwo) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x1a0L) != 0L) {
                    if (priceIsOne) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                commentVisibility = priceIsOne ? View.VISIBLE : View.GONE;
                collectVisibility = priceIsTwo ? View.VISIBLE : View.GONE;
            } else {
                collectVisibility = 0;
                commentVisibility = 0;
                priceIsZero = false;
                priceIsTwo = false;
            }
        } else {
            collectVisibility = 0;
            downloadColor = 0;
            subtitle = null;
            installCommand = null;
            indicatorVisibility = 0;
            refreshListener = null;
            title = null;
            commentVisibility = 0;
            collectCommand = null;
            commentCommand = null;
            priceIsZero = false;
            rating = null;
            commentCount = null;
            priceIsTwo = false;
            indicatorTitles = null;
        }
        // Download visibility is worked out after the group, and state 0 forces priceIsTwo true
        // first. State 0 gives comment GONE, collect GONE, download VISIBLE. State 1 shows only
        // the comment button. State 2 shows collect and download. State 3 hides all three.
        long visibilityFlags = dirtyFlags & 0x1a0L;
        int downloadVisibility;
        if (visibilityFlags != 0L) {
            if (priceIsZero) {
                priceIsTwo = true;
            }
            if (visibilityFlags != 0L) {
                if (priceIsTwo) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            downloadVisibility = priceIsTwo ? View.VISIBLE : View.GONE;
        } else {
            downloadVisibility = 0;
        }
        // Writes start only after all reads. Each write is gated by the same mask that computed
        // its value, so a default from a skipped group is never written.
        if ((dirtyFlags & 0x188L) != 0L) {
            this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // Binds the indicator to the pager using the view model's title list; every other
            // argument is a constant.
            IndicatorBindings.bindIndicator(
                this.indicator,
                this.pager,
                true,
                indicatorTitles,
                0,
                false,
                null,
                null,
                null,
                false,
                false);
            // Pushing the view model into the included bindings marks them dirty, and they rebind
            // when executeBindingsOn runs at the end.
            this.includedTop
                .setViewModel(viewModel);
            this.includedToolbar
                    .setViewModel(viewModel);
                        // Click commands are rebound only with the view model, since they come
                        // from plain getters; a null command is passed through as is.
                        ViewBindings.setOnClick(
                            this.commentButton,
                            commentCommand,
                            false);
                        ViewBindings.setOnClick(
                            this.collectButton,
                            collectCommand,
                            false);
                        ViewBindings.setOnClick(
                            this.downloadButton,
                            installCommand,
                            false);
                        // The refresh layout gets the view model's refresh listener, or null when
                        // there is no view model.
                        RefreshBindings.bindRefreshListener(
                            this.refreshLayout,
                            refreshListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            this.commentButton.setVisibility(commentVisibility);
            this.collectButton.setVisibility(collectVisibility);
            this.downloadButton.setVisibility(downloadVisibility);
        }
        // The comment button's label is a string resource that depends on no field, so it is set
        // only on a full invalidation (0x100).
        if ((dirtyFlags & 0x100L) != 0L) {
                        ProgressButtonBindings.bindProgressButton(
                            this.commentButton,
                            null,
                            this.commentButton.getResources().getString(R.string.comment),
                            null,
                            null,
                            null);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
                        // The collect button shows the view model's status text.
                        ProgressButtonBindings.bindProgressButton(
                            this.collectButton,
                            null,
                            title,
                            null,
                            null,
                            null);
        }
        // Text, color, progress value and button-state value all come from the 0x1d5 group, so
        // they are freshly read whenever this write runs.
        if ((dirtyFlags & 0x1d5L) != 0L) {
                        ProgressButtonBindings.bindProgressButton(
                            this.downloadButton,
                            downloadColor,
                            subtitle,
                            null,
                            rating,
                            commentCount);
        }
        // Included bindings run last, so they see the view model pushed to them above.
        executeBindingsOn(this.includedTop);
        executeBindingsOn(this.includedToolbar);
    }

}
