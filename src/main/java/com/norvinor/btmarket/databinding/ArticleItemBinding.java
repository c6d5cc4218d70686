/*
 * Fills one article row from an ArticleEntity and an ArticleTypeNames lookup: title, summary,
 * date, click and comment counts, nickname, honorName, avatar, cover and a type label. setArticle
 * sets dirty bit 0x1, setPresenter sets 0x2 and invalidateAll sets 0x4; each then requests a
 * rebind. When the article changed, executeBindings snapshots and clears the bits, then derives
 * display values: tag-stripped content, a normalized date, and visibilities from emptiness checks.
 * The type name is looked up whenever either input changed. The views are inherited fields plus
 * four held here.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.ArticleEntity;
import com.norvinor.btmarket.ui.article.ArticleTypeNames;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.TagStripper;

public class ArticleItemBinding extends ArticleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, such as the title and click/comment
     * containers, are mapped to indexes 13 to 19. This lets mapBindings still place them in the
     * views array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_title,13);
        sViewsWithIds.put(R.id.tv_top,14);
        sViewsWithIds.put(R.id.layout_type_time,15);
        sViewsWithIds.put(R.id.layout_user,16);
        sViewsWithIds.put(R.id.layout_clicks_comments,17);
        sViewsWithIds.put(R.id.layout_clicks,18);
        sViewsWithIds.put(R.id.layout_comments,19);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView typeText;
    private final View divider;
    private final RelativeLayout bottomLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ArticleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the size of the views array. Indexes 0 to 12 are tagged views, and 13 to 19 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ArticleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are passed by position to the inherited view fields. Reordering them would
        // attach views to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        // Only views bound by expressions get their tag reset here. The id-only views at indexes
        // 13 to 19 are left as they are.
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeText = (TextView) bindings[3];
        this.typeText.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[7];
        this.bottomLayout.setTag(null);
        this.clicksText.setTag(null);
        this.commentsText.setTag(null);
        this.summaryText.setTag(null);
        this.honorText.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Marks everything pending, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 44 or 20 returns false. A variable of the wrong type fails its cast
        // with ClassCastException.
        if (44 == variableId) {
            setArticle((ArticleEntity) variable);
        }
        else if (20 == variableId) {
            setPresenter((ArticleTypeNames) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setPresenter(ArticleTypeNames presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps bits set by a setter during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String ArticleClicksStr = null;
        java.lang.String ArticleNickname = null;
        com.norvinor.btmarket.entity.ArticleEntity article = this.article;
        int ArticleEntityType = 0;
        int NicknameVISIBLEViewGONE = 0;
        java.lang.String strippedStripTagsArticleContentTitle = null;
        java.lang.String ArticleCover = null;
        java.lang.String ArticleHonorName = null;
        java.lang.String ArticlePostDateNormalizeTimePostTime = null;
        com.norvinor.btmarket.ui.article.ArticleTypeNames presenter = this.presenter;
        int HonorNameEmptyViewGONEViewVISIBLE = 0;
        java.lang.String ArticleCommentsStr = null;
        java.lang.String presenterGetTypeNameArticleEntityType = null;
        java.lang.String ArticleAvatar = null;
        java.lang.String ArticleTitle = null;

        // 0x7 covers every bit, so this block runs on any change. The inner 0x5 check narrows the
        // work to an article change or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {

            // Article-derived values are computed only here. After a presenter-only change (flags
            // 0x2) they stay at their defaults, but the views that use them are skipped too,
            // because the 0x5 check below also fails.
            if ((dirtyFlags & 0x5L) != 0) {
                java.lang.String PostDate = null;
                java.lang.String strippedTagsArticleContent = null;

                // A null article leaves every string null. postDate and content are still passed,
                // as null, to normalizeDateTime and stripTags.
                if (article != null) {
                    // read article.clicksStr
                    ArticleClicksStr = article.getClicksStr();
                    // read article.postDate
                    PostDate = article.getPostDate();
                    // read article.cover
                    ArticleCover = article.getCover();
                    // read article.content
                    strippedTagsArticleContent = article.getContent();
                    // read article.title
                    ArticleTitle = article.getTitle();
                    // read article.avatar
                    ArticleAvatar = article.getAvatar();
                    // read article.nickname
                    ArticleNickname = article.getNickname();
                    // read article.honorName
                    ArticleHonorName = article.getHonorName();
                    // read article.commentsStr
                    ArticleCommentsStr = article.getCommentsStr();
                }
                // read DateUtils2.normalizeDateTime(article.postDate)
                ArticlePostDateNormalizeTimePostTime = DateUtils2.normalizeDateTime(PostDate);
                // read TagStripper.stripTags(article.content)
                strippedStripTagsArticleContentTitle = TagStripper.stripTags(strippedTagsArticleContent);
                // read FormatUtils.isEmpty(article.nickname)
                boolean nicknameEmpty = FormatUtils.isEmpty(ArticleNickname);
                // read FormatUtils.isEmpty(article.honorName)
                boolean honorNameEmpty = FormatUtils.isEmpty(ArticleHonorName);
                if((dirtyFlags & 0x5L) != 0) {
                    if(nicknameEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(honorNameEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // When FormatUtils.isEmpty reports the nickname empty, the value is View.GONE;
                // otherwise it is View.VISIBLE.
                NicknameVISIBLEViewGONE = nicknameEmpty ? View.GONE : View.VISIBLE;
                // The honorName visibility follows its own emptiness check, independently of the
                // nickname.
                HonorNameEmptyViewGONEViewVISIBLE = honorNameEmpty ? View.GONE : View.VISIBLE;
            }


            // article.type is read outside the 0x5 block because the type label must also update
            // when only the presenter changes. A null article leaves the type at 0.
            if (article != null) {
                // read article.type
                ArticleEntityType = article.getType();
            }


            // A null presenter leaves the type label null even when an article is set.
            if (presenter != null) {
                // read presenter.getTypeName(article.type)
                presenterGetTypeNameArticleEntityType = presenter.getTypeName(ArticleEntityType);
            }
        }
        // Only an article change or a full rebind touches these views. After a presenter-only
        // change (0x2) they keep their content.
        if ((dirtyFlags & 0x5L) != 0) {

            // The avatar and cover pass different literal arguments to ImageBinder.loadImage,
            // including R.drawable.ic_empty for the cover only. A null URL is passed through as
            // is.
            ImageBinder.loadImage(this.avatarImage, ArticleAvatar, 0, 0, false, (java.lang.String) null, true, 0, 0, false, false
                        , false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            ImageBinder.loadImage(this.coverImage, ArticleCover, 5, R.drawable.ic_empty, false, (java.lang.String) null, false, 0, 0, false, false
                        , false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            // divider and bottom bar follow the nickname's visibility
            this.divider.setVisibility(NicknameVISIBLEViewGONE);
            this.bottomLayout.setVisibility(NicknameVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.clicksText, ArticleClicksStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentsText, ArticleCommentsStr);
            // The summary shows the content after TagStripper.stripTags, not the raw content.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, strippedStripTagsArticleContentTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.honorText, ArticleHonorName);
            this.honorText.setVisibility(HonorNameEmptyViewGONEViewVISIBLE);
            // The date shown is the result of DateUtils2.normalizeDateTime, not the raw postDate.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, ArticlePostDateNormalizeTimePostTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ArticleTitle);
            // The user name text is set even when an empty nickname has hidden the divider and
            // bottom layout.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, ArticleNickname);
        }
        // Any bit refreshes the type label, because it depends on both the article and the
        // presenter. For example, setPresenter alone (0x2) still updates typeText.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, presenterGetTypeNameArticleEntityType);
        }
    }
}
