/*
 * Binds one question list row. setQuestion and setViewModel store their value in fields inherited
 * from MyQuestionBaseBinding, set a dirty bit and request a rebind. executeBindings then pushes
 * the question's title, content, icon, normalized date and formatted reply count into views, and
 * puts the view model's question click command on the action text. Bit 0x1 marks the view model,
 * 0x2 the question, and 0x4 the full refresh started from the constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.QuestionEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class QuestionItemBinding2 extends MyQuestionBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * No id-only views are mapped, so the bindings array is filled only from views that carry
   * binding tags.
   */
  private static final SparseIntArray viewsWithIds = null;
  private final LinearLayout rootLayout;
  private final ImageView iconImage;
  private final TextView titleText;
  private final TextView replyCountText;
  private final TextView actionText;
  private long dirtyFlags = -1L;

  public QuestionItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots, 0 to 6. Slots 3 and 5 go to the base class constructor, and the rest go to the
    // private fields below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private QuestionItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[5]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconImage = (ImageView) bindings[1];
    this.iconImage.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.replyCountText = (TextView) bindings[4];
    this.replyCountText.setTag(null);
    this.actionText = (TextView) bindings[6];
    this.actionText.setTag(null);
    questionText.setTag(null);
    dateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x4 alone runs every block of executeBindings, because it overlaps both masks, 0x6 and
        // 0x5.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 20: {
        setViewModel((com.norvinor.btmarket.ui.myQuestion.ask.MyAskItemViewModel) variable);
        return true;
      }
      case 34: {
        setQuestion((QuestionEntity) variable);
        return true;
      }
    }
    return false;
  }

    /**
     * 列表的item的点击类
     */
    public void setViewModel(com.norvinor.btmarket.ui.myQuestion.ask.MyAskItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
    public void setQuestion(QuestionEntity question) {
    // Stored in questionEntity, the field executeBindings reads. Bit 0x2 reruns only the question
    // views.
    this.questionEntity = question;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int questionReplySumInt1 = 0;
    java.lang.String questionIcon = null;
    java.lang.String viewModelReplyCountGetReso = null;
    java.lang.String questionTitle = null;
    java.lang.String questionContent = null;
    java.lang.String questionPostDateNorma = null;
    com.norvinor.btmarket.mvvm.command.BindingCommand clickCommand = null;
    com.norvinor.btmarket.ui.myQuestion.ask.MyAskItemViewModel viewModel = this.viewModel;
    QuestionEntity questionEntity = this.questionEntity;
    java.lang.String questionPostDate = null;

    if ((dirtyFlags & 0x6L) != 0) {

        // A null question leaves the title, content, icon and date null and the reply sum at 0,
        // and those values still reach the views.
        if (questionEntity != null) {
            // read questionEntity.title
            questionTitle = questionEntity.getTitle();
            // read questionEntity.postDate
            questionPostDate = questionEntity.getPostDate();
            // read questionEntity.content
            questionContent = questionEntity.getContent();
            // read questionEntity.icon
            questionIcon = questionEntity.getIcon();
            // read questionEntity.replySum
            questionReplySumInt1 = questionEntity.getReplySum();
        }

        // read com.norvinor.btmarket.util.DateUtils2.normalizeDateMinute(questionEntity.postDate)
        questionPostDateNorma = com.norvinor.btmarket.util.DateUtils2.normalizeDateMinute(questionPostDate);
        // Formats the question_count string resource with the reply sum as its single argument; a
        // replySum of 12 is passed as 12, and 0 when the question is null.
        viewModelReplyCountGetReso = replyCountText.getResources().getString(R.string.question_count, questionReplySumInt1);
    }

    if ((dirtyFlags & 0x5L) != 0) {

        // read viewModel != null ? viewModel.getQuestionClick() : null
        clickCommand = ((viewModel != null) ? viewModel.getQuestionClick() : null);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        ImageBinder.loadImage(this.iconImage, questionIcon, 5, R.drawable.ic_empty
            , false, null
            , false, 0, 0
            , false, false
            , false, null, false);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, questionTitle);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.replyCountText, viewModelReplyCountGetReso);
        android.databinding.adapters.TextViewBindingAdapter.setText(questionText, questionContent);
        android.databinding.adapters.TextViewBindingAdapter.setText(dateText, questionPostDateNorma);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Only actionText receives the click command; rootLayout is tagged but gets no listener in
        // this binding.
        ViewBindings.setOnClick(this.actionText, clickCommand, false);
    }

  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
