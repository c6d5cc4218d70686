/*
 * Fills the game detail info section from a GameDetailViewModel. Three observable fields of the
 * model, the model itself and a full rebind each own a bit in a dirty mask, and each rebind pushes
 * only the affected values into the views. Setting a model or a field change ORs in a bit and asks
 * for a rebind. executeBindings then takes and clears the mask, re-registers listeners on the
 * current observable fields, reads the game entity and its app data, and writes texts, tags,
 * visibility and click commands. A null model, field or entity leaves the locals at null, zero or
 * false, and those values are still written to the views.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.GameDetailEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;
import com.norvinor.btmarket.htmlattr.tag.TagRenderer;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.AutoNewLineLayout;
import com.norvinor.btmarket.widget.BorderTextView;

public class GameDetailInfoBinding extends GameDetailBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views looked up by id rather than by slot order; filled in the static block at the end of
     * the class.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout commentLayout;
    private final RelativeLayout playedLayout;
    private final LinearLayout questionLayout;
    private final TextView infoText;
    private final TextView sdkText;
    private final TextView postDateText;
    private final AutoNewLineLayout tagsLayout;
    private final CardView cardView;
    private final LinearLayout linkLayout;
    // One bit per observed field (0-2), the view model (3) and the full rebind (4).
    private long mDirtyFlags;

    public GameDetailInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into a 16-slot array, and the private constructor casts each
        // slot by index, so slot indexes and view types must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private GameDetailInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class to track observed fields with ids 0 to 2, the ids
        // onFieldChange dispatches on.
        super(bindingComponent, root, 3, (TextView)bindings[3], (ImageView)bindings[1], (ImageView)bindings[15], (BorderTextView)bindings[14], (TextView)bindings[12], (TextView)bindings[13], (TextView)bindings[10]);
        // Every bit is set so nothing counts as clean before the first bind; invalidateAll below
        // narrows the mask to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.commentLayout = (LinearLayout)bindings[0];
        this.commentLayout.setTag(null);
        this.playedLayout = (RelativeLayout)bindings[11];
        this.playedLayout.setTag(null);
        this.questionLayout = (LinearLayout)bindings[2];
        this.questionLayout.setTag(null);
        this.infoText = (TextView)bindings[4];
        this.infoText.setTag(null);
        this.sdkText = (TextView)bindings[5];
        this.sdkText.setTag(null);
        this.postDateText = (TextView)bindings[6];
        this.postDateText.setTag(null);
        this.tagsLayout = (AutoNewLineLayout)bindings[7];
        this.tagsLayout.setTag(null);
        this.cardView = (CardView)bindings[8];
        this.cardView.setTag(null);
        this.linkLayout = (LinearLayout)bindings[9];
        this.linkLayout.setTag(null);
        this.tagView.setTag(null);
        this.playCountView.setTag(null);
        this.questionView.setTag(null);
        this.commentStarView.setTag(null);
        // Marks the root so the library can find this binding from its view.
        this.setRootTag(root);
        // Schedules the first full bind; without it the views would stay empty until a field or
        // the model changed.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is the full-rebind bit. It replaces the mask instead of ORing into it, because a
            // full pass already covers every other bit.
            this.mDirtyFlags = 16L;
        }

        // Only schedules the pass; the views change when pending bindings are executed.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any bit being set until the next executeBindings zeroes the mask.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the only one this layout accepts; any other id returns false, and a
        // value of another type fails the cast.
        if (3 == variableId) {
            this.setViewModel((GameDetailViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the model, raises bit 8 so every model-derived value is reread, and schedules a
     * rebind. Listeners move off the old model's fields only when executeBindings calls
     * updateRegistration with the new ones.
     */
    public void setViewModel(GameDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        // Id 3 matches the id setVariable accepts, so observers of this binding see the model
        // change.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the
        // model's getLoading field, 1 its game detail and 2 its getLoaded field.
        switch(localFieldId) {
            case 0:
                return this.onChangeIsFavorite((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeGameDetail((ObservableField)object, fieldId);
            case 2:
                return this.onChangeLoading((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIsFavorite(ObservableBoolean observableField, int fieldId) {
        // Only a report with field id 0 sets bit 1 and returns true, which requests a rebind; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeGameDetail(ObservableField<GameDetailEntity> observableField, int fieldId) {
        // Bit 2 drives the text, tag and counter updates in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeLoading(ObservableField<Boolean> observableField, int fieldId) {
        // Bit 4 drives the visibility of the played, question and card layouts.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        BindingCommand<Object> viewModelOpenCommentCommand = null;
        BindingCommand<Object> viewModelQuestionTagClick = null;
        int gameDetailAnswerNum = 0;
        String gameDetailCommentStar = null;
        String gameDetailDataPostDate = null;
        String gameDetailDataTitle = null;
        String gameDetailDataLabel = null;
        int commentStarLLShowLayoutEmpty = 0;
        int gameDetailDataSdkVersion = 0;
        int gameDetailQuestionNum = 0;
        int pbLoadingVisible = 0;
        ObservableBoolean viewModelIsFavorite = null;
        String gameDetailDataCategory = null;
        String gameDetailDataVersionName = null;
        long gameDetailDataFileSize = 0L;
        boolean loadingInt1 = false;
        int gameDetailPlayedNum = 0;
        ObservableField<GameDetailEntity> viewModelGameDetail = null;
        ObservableField<Boolean> viewModelLoading = null;
        int gameDetailDataStation = 0;
        AppEntity gameDetailData = null;
        AppEntity gameDetailAppData = null;
        GameDetailEntity gameDetail = null;
        // Takes and clears the mask under the lock, so a change that arrives while the views are
        // updated sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GameDetailViewModel viewModel = this.viewModel;
        Boolean viewModelLoadingBoolean;
        int pbLoadingVisibleI = 0;
        // 31 is every bit this class sets; if none is set there is nothing to reread.
        if ((dirtyFlags & 31L) != 0L) {
            // 25 is 16 + 8 + 1: full rebind, new view model, or a change in the loading flag.
            if ((dirtyFlags & 25L) != 0L) {
                // Slot 0 holds the model's getLoading field; updateRegistration moves the listener
                // to this object, or drops it when it is null.
                viewModelIsFavorite = viewModel != null ? viewModel.getLoading() : null;
                this.updateRegistration(0, viewModelIsFavorite);
                // A missing loading field counts as false, which hides the icon.
                viewModelLoadingBoolean = viewModelIsFavorite != null ? viewModelIsFavorite.get() : false;
                if ((dirtyFlags & 25L) != 0L) {
                    if (viewModelLoadingBoolean) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                // 0 shows the icon and 4 hides it but keeps its space: loading true gives 0, while
                // false or a missing field gives 4.
                pbLoadingVisibleI = viewModelLoadingBoolean ? 0 : 4;
            }

            // 26 is 16 + 8 + 2: a full rebind, a new model, or a new game detail value.
            if ((dirtyFlags & 26L) != 0L) {
                viewModelGameDetail = viewModel != null ? viewModel.getGameDetail() : null;
                this.updateRegistration(1, viewModelGameDetail);
                // A null entity leaves every derived string null and every count and size 0, and
                // these are still written to the views below.
                gameDetail = viewModelGameDetail != null ? viewModelGameDetail.get() : null;
                if (gameDetail != null) {
                    gameDetailCommentStar = gameDetail.getCommentStar();
                    gameDetailQuestionNum = gameDetail.getQuestionNum();
                    gameDetailData = gameDetail.getData();
                    gameDetailAppData = gameDetail.getData();
                    gameDetailPlayedNum = gameDetail.getPlayedNum();
                    gameDetailAnswerNum = gameDetail.getAnswerNum();
                }

                if (gameDetailData != null) {
                    gameDetailDataLabel = gameDetailData.getLabel();
                }

                if (gameDetailAppData != null) {
                    gameDetailDataSdkVersion = gameDetailAppData.getSdkVersion();
                    gameDetailDataPostDate = gameDetailAppData.getPostDate();
                    gameDetailDataTitle = gameDetailAppData.getTitle();
                    gameDetailDataCategory = gameDetailAppData.getCategory();
                    gameDetailDataVersionName = gameDetailAppData.getVersionName();
                    gameDetailDataFileSize = gameDetailAppData.getFileSize();
                    gameDetailDataStation = gameDetailAppData.getStation();
                }
            }

            // 28 is 16 + 8 + 4: a full rebind, a new model, or a change in the getLoaded field.
            if ((dirtyFlags & 28L) != 0L) {
                viewModelLoading = viewModel != null ? viewModel.getLoaded() : null;
                this.updateRegistration(2, viewModelLoading);
                // The field holds a Boolean that can be null; safeUnbox turns null into false.
                viewModelLoadingBoolean = viewModelLoading != null ? viewModelLoading.get() : null;
                loadingInt1 = ViewDataBinding.safeUnbox(viewModelLoadingBoolean);
                if ((dirtyFlags & 28L) != 0L) {
                    if (loadingInt1) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                // Example: getLoaded true gives 0 and shows the three layouts; false or null gives
                // 4, which hides them without collapsing their space.
                commentStarLLShowLayoutEmpty = loadingInt1 ? 0 : 4;
            }

            // These two commands come from plain getters, not observed fields, so they are reread
            // only for a new model or a full rebind.
            if ((dirtyFlags & 24L) != 0L && viewModel != null) {
                viewModelOpenCommentCommand = viewModel.getOpenCommentAction();
                viewModelQuestionTagClick = viewModel.getQuestionAction();
            }
        }

        if ((dirtyFlags & 25L) != 0L) {
            pbLoadingVisible = pbLoadingVisibleI;
        }

        if ((dirtyFlags & 28L) != 0L) {
            this.playedLayout.setVisibility(commentStarLLShowLayoutEmpty);
            this.questionLayout.setVisibility(commentStarLLShowLayoutEmpty);
            this.cardView.setVisibility(commentStarLLShowLayoutEmpty);
        }

        // All eight writes share one mask, so a new game detail refreshes the title, info line,
        // system text, relative post date, tag layout and the three counters together.
        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, gameDetailDataTitle);
            // The info line combines category, file size, version name and station into one string
            // through FormatUtils.
            TextViewBindingAdapter.setText(this.infoText, FormatUtils.formatGameTitle(gameDetailDataCategory, gameDetailDataFileSize, gameDetailDataVersionName, gameDetailDataStation));
            TextViewBindingAdapter.setText(this.sdkText, FormatUtils.formatSystem(gameDetailDataSdkVersion));
            TextViewBindingAdapter.setText(this.postDateText, DateUtils2.formatRelativeTime(gameDetailDataPostDate));
            TagRenderer.render(this.tagsLayout, gameDetailDataLabel, (String)null);
            ReplyContentAdapter.setPopularityText(this.playCountView, gameDetailPlayedNum);
            ReplyContentAdapter.setQuestionsAndAnswersText(this.questionView, gameDetailQuestionNum, gameDetailAnswerNum);
            ReplyContentAdapter.setScoreText(this.commentStarView, gameDetailCommentStar);
        }

        if ((dirtyFlags & 25L) != 0L) {
            this.iconView.setVisibility(pbLoadingVisible);
        }

        if ((dirtyFlags & 24L) != 0L) {
            // The question action goes to the link layout and the open-comment action to tagView;
            // with no model, both receive null commands.
            ViewBindings.setOnClick(this.linkLayout, viewModelQuestionTagClick, false);
            ViewBindings.setOnClick(this.tagView, viewModelOpenCommentCommand, false);
        }

    }

    static {
        sIncludes = null;
        // Only iv_icon is looked up by id, into slot 15, which the constructor casts to
        // actionView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 15);
    }
}
