/*
 * Shows a small popup with copy and report actions for one comment or one reply, tinted with the
 * skin color from AppPrefs. The constructor inflates the layout and wires the clicks, and the
 * caller then sets the data with setComment or setReply before calling showNearView. showNearView
 * sets whether report is visible and places the popup above or below the sender. A tap copies text
 * or opens the report dialog, whose confirm button posts the typed reason through a lazily created
 * EntityRequest. Any tap dismisses the popup, and dismiss disposes that request.
 */
package com.norvinor.btmarket.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.callback.ApiCallback;
import com.norvinor.btmarket.entity.BaseEntity;
import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.entity.ReplyEntity;
import com.norvinor.btmarket.mvvm.request.EntityRequest;
import com.norvinor.btmarket.network.b.ApiClientHolder;
import com.norvinor.btmarket.ui.login.LoginActivity;
import com.norvinor.btmarket.util.AppPrefs;
import com.norvinor.btmarket.util.ToastUtils;
import com.norvinor.btmarket.util.UiUtils;

public class CommentPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;

    private View rootView;
    /**
     * When true, the report entry is hidden and only copy gets a listener, and showNearView leaves
     * report visibility alone.
     */
    private boolean isOwnComment = false;
    private CommentEntity commentEntity;
    private ReplyEntity replyEntity;

    private AlertDialog reportDialog;
    private EntityRequest reportRequest;

    public CommentPopupWindow(Context context, boolean isOwnComment) {
        this.context = context;
        this.isOwnComment = isOwnComment;
        initView();
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.view_pop_message, null);
        LinearLayout backgroundLayout = (LinearLayout) rootView.findViewById(R.id.layout_root);
        Drawable drawable = backgroundLayout.getBackground();
        // SRC_ATOP keeps the background's alpha, so its shape and rounded corners stay while the
        // skin color replaces its own color.
        drawable.setColorFilter(AppPrefs.Companion.getSkinColor(), PorterDuff.Mode.SRC_ATOP);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //使其可获得焦点
        setFocusable(true);
        //设置外部点击消失
        setOutsideTouchable(true);
        //刷新状态
        update();
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        if (isOwnComment) {
            rootView.findViewById(R.id.tv_copy).setOnClickListener(this);
            rootView.findViewById(R.id.tv_report).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.tv_report).setOnClickListener(this);
            rootView.findViewById(R.id.tv_copy).setOnClickListener(this);
        }
    }

    /**
     * Returns x and y on screen for the popup. x puts its right edge at the screen edge. In the up
     * case y puts its bottom at the sender's top, otherwise its top at the sender's bottom.
     * Example: sender top 500, sender height 80, popup height 120 gives y 380 for up and 580 for
     * down.
     */
    private static int[] calculateLocation(View sender, View attachLayout, boolean up) {

        int[] location = new int[2];

        int[] senderLocation = new int[2];
        sender.getLocationOnScreen(senderLocation);

        int senderLen = sender.getHeight();
        int screenHeight = UiUtils.getScreenHeight();
        int screenWidth = UiUtils.getScreenWidth();

        // The popup content has not been laid out yet, so it is measured here with unconstrained
        // specs. Without this the measured height would be 0.
        attachLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int attachLayoutHeight = attachLayout.getMeasuredHeight();
        int attachLayoutWidth = attachLayout.getMeasuredWidth();

        if (up) {
            location[0] = screenWidth - attachLayoutWidth;
            location[1] = senderLocation[1] - attachLayoutHeight;
        } else {
            location[0] = screenWidth - attachLayoutWidth;
            location[1] = senderLocation[1] + senderLen;
        }

        return location;
    }

    /**
     * Report visibility is set again on each show, because the same popup can be reused for
     * different comments. Top comments hide it, others show it. Of the computed location only y is
     * passed, as an offset from Gravity.TOP.
     */
    public void showNearView(View sender, boolean up) {
        if (commentEntity != null && !isOwnComment) {
            if (commentEntity.isTop()) {
                rootView.findViewById(R.id.tv_report).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.tv_report).setVisibility(View.VISIBLE);
            }

        }
        int[] location = calculateLocation(sender, rootView, up);

        this.showAtLocation(sender, Gravity.TOP, 0, location[1]);
    }

    @Override
    public void onClick(View v) {
        // Copy takes comment text first and uses reply text only when there is no comment content.
        // Tag markers are stripped: "[Tag]Ann[/Tag]hi" becomes "Ann：hi". Every click path ends in
        // dismiss.
        switch (v.getId()) {
            case R.id.tv_copy:
                if (commentEntity != null && commentEntity.getContent() != null) {
                    UiUtils.copyToClipboard(commentEntity.getContent().replace("[Tag]", "").replace("[/Tag]", "："), true);
                } else if (replyEntity != null) {
                    UiUtils.copyToClipboard(replyEntity.getContent(), true);
                }
                break;
            case R.id.tv_report:
                showReportDialog();
                break;
        }
        dismiss();
    }

    /**
     * The guards run in order: no user id opens the login screen, no comment does nothing, status
     * 25 shows an under-review toast, and status 110 shows an already-reported toast. Only after
     * these is the dialog built.
     */
    private void showReportDialog() {
        if (TextUtils.isEmpty(AppPrefs.Companion.getUserId())) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (commentEntity == null) {
            return;
        }
        if (commentEntity.getStatus() == 25) {
            ToastUtils.show("该评论正在审核中");
            return;
        }
        if (commentEntity.getStatus() == 110) {
            ToastUtils.show("已举报!");
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dialog reuses the picture-code layout, with its image hidden and its input turned
        // into a report-reason field of up to five lines.
        View dialogView = layoutInflater.inflate(R.layout.dialog_piccode, null);
        final EditText editText = dialogView.findViewById(R.id.et_code);
        editText.setMaxLines(5);
        editText.clearFocus();
        editText.setHint("请填写举报内容");
        dialogView.findViewById(R.id.iv_pic).setVisibility(View.GONE);
        Button ok = (Button) dialogView.findViewById(R.id.btn_confirm);
        Button cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);

        reportDialog = new AlertDialog.Builder(context).create();
        title.setText("举报理由");
        ok.setOnClickListener((v) -> submitReport(editText, v));

        cancel.setOnClickListener((v) -> cancelReport(v));

        // The custom view is set after show(), so it replaces the content the AlertDialog puts in
        // when shown. getWindow can return null, which is why it is checked.
        reportDialog.show();
        Window window = reportDialog.getWindow();
        if (window != null) {
            window.setContentView(dialogView);
            UiUtils.setWindowSize(window, 0.8f, 0f);
        }
    }

    /**
     * The request is created once and reused on later submits. The call sends the comment id, the
     * user id, the typed reason and the type "ReportComment". On success the server message is
     * shown as a toast, and errors are ignored. The dialog is cancelled right away, without
     * waiting for the reply.
     */
    private void submitReport(EditText editText, View v) {
        if (reportRequest == null) {
            reportRequest = new EntityRequest<>(BaseEntity.class);
        }
        ApiCallback retrofitCallback = new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseEntity value) {
                ToastUtils.show(value.getMessage());
            }

            @Override
            public void onError(String err) {
            }

            @Override
            public void onComplete() {

            }
        };
        reportRequest.request(ApiClientHolder.Companion.getInstance().getService().postCommentExplain(commentEntity.getCommentId(), AppPrefs.Companion.getUserId(), editText.getText().toString(),
                "ReportComment"), retrofitCallback);
        reportDialog.cancel();
    }

    private void cancelReport(View view) {
        reportDialog.cancel();
    }

    public void setComment(CommentEntity commentEntity) {
        this.commentEntity = commentEntity;
    }

    public void setReply(ReplyEntity replyEntity) {

        this.replyEntity = replyEntity;
    }

    /**
     * Disposes any report request still pending, so its callback does not run after the popup has
     * closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (reportRequest != null) {
            reportRequest.dispose();
        }
    }
}
