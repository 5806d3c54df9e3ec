/*
 * Shows a consent dialog that cannot be cancelled by tapping outside, with body text containing
 * two tappable links, and reports the user's choice through OnDialogClickListener. initView sizes
 * the dialog, installs the spannable text and wires the agree and exit buttons. Both buttons
 * dismiss first and then notify the listener if one is set; the links notify it without
 * dismissing.
 */
package com.melsato.calendar.ui.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.melsato.calendar.R;
import com.melsato.calendar.utils.ScreenUtils;

public class AgreementDialog extends BaseDialog {

    /**
     * Optional: every callback checks it for null, so the dialog also works when none is set.
     */
    private OnDialogClickListener onDialogClickListener;

    /**
     * Link colour, read each time a link is drawn, so a value set through setClickTxtColor also
     * applies to text already installed once it is redrawn.
     */
    private int mClickTxtColor = Color.parseColor("#4695fb");

    public AgreementDialog(Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_agreement;
    }

    /**
     * Width is 88% of the screen width, truncated to int: a 1080-pixel-wide screen gives 950.
     */
    @Override
    public void initView(Context context) {
        super.initView(context);

        //禁止点击其他地方Diaog消失
        setDialogCancelable(false);

        //设置Diaog的宽度
        setDialogSize((int) (ScreenUtils.getScreenWidth() * 0.88f), 0);

        //隐私说明
        TextView tvDesc = findViewById(R.id.textInfo);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        //要显示的内容
        tvDesc.setText(getDealSpan());
        // A transparent highlight stops the link area from flashing a selection colour when
        // tapped.
        tvDesc.setHighlightColor(Color.TRANSPARENT);

        //同意
        findViewById(R.id.agreement_yes).setOnClickListener((v) -> {
            // The dialog is already closed when the listener runs.
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onOkClick();
            }
        });
        //退出
        findViewById(R.id.agreement_no).setOnClickListener((v) -> {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClick();
            }
        });


    }

    public interface OnDialogClickListener {
        void onCancelClick();

        void onOkClick();

        //type : 1 服务协议  2 隐私策略
        void onServicePrivateClick(int type);
    }

    /**
     * 设置点击监听
     *
     * @param onDialogClickListener 点击监听
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * 可以点击的字体颜色
     *
     * @param color 字体颜色
     */
    public void setClickTxtColor(int color) {
        this.mClickTxtColor = color;
    }

    /**
     * 处理Span
     */
    private SpannableString getDealSpan() {
        // Span offsets are taken from the builder length just before and after each bracketed
        // title, so each link covers exactly that title including its brackets, and editing the
        // surrounding text moves the links with it.
        StringBuilder showBuild = new StringBuilder();
        showBuild.append("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供服务，我们需要收集您的设备信息、位置、操作日志等个人信息以及相机、相册权限。您可以在“设置”页面中查看；您可以在手机设置中变更、删除个人信息并管理您的授权。\n您可阅读");
        int serviceStart = showBuild.length();
        showBuild.append("《服务协议》");
        int serviceEnd = showBuild.length();
        showBuild.append("和");
        int privacyStart = showBuild.length();
        showBuild.append("《隐私政策》");
        int privacyEnd = showBuild.length();
        showBuild.append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");

        //服务协议
        SpannableString s = new SpannableString(showBuild.toString());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the title out of the
        // link.
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onServicePrivateClick(1);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link colour and removes the underline that
                // super.updateDrawState applies.
                ds.setColor(mClickTxtColor);
                ds.setUnderlineText(false);
            }
        }, serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私策略
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onServicePrivateClick(2);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mClickTxtColor);
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }
}
