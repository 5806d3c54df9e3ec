/*
 * Consent popup for the service agreement and privacy policy. Agreeing calls the caller's
 * OnReleaseBack and refusing ends the process. Two clickable spans in the notice text open
 * WebActivity, passing a page address as the "url" extra.
 */
package com.melsato.calendar.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.melsato.calendar.R;
import com.melsato.calendar.ui.tool.ui.WebActivity;

import razerdp.basepopup.BasePopupWindow;

public class UserAgreementPop extends BasePopupWindow {
    private Context context;
    private View popupView;
    private TextView textInfo;

    private OnReleaseBack onReleaseBack;

    public UserAgreementPop(Context context, OnReleaseBack onReleaseBack) {
        super(context);
        this.context=context;
        this.onReleaseBack=onReleaseBack;
        // bindEvent relies on popupView being set by onCreatePopupView during super(context); if
        // it is still null, nothing is wired.
        bindEvent();
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 500);
    }
    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }
    @Override
    public View getClickToDismissView() {
        // Returning null gives the base class no view to dismiss on click.
        return null;
    }
    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_user_agreement, null);
        return popupView;
    }
    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        if (popupView!=null){
            popupView.findViewById(R.id.agreement_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReleaseBack.back();
                }
            });
            popupView.findViewById(R.id.agreement_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ends the whole process, not just this popup, so declining closes the app.
                    System.exit(0);
                }
            });
            textInfo=popupView.findViewById(R.id.textInfo);
            // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the
            // spans draw but do not respond.
            textInfo.setMovementMethod(LinkMovementMethod.getInstance());
            textInfo.setText(getDealSpan(textInfo));
        }
    }



    private SpannableString getDealSpan(TextView tvDeal) {
        // The span offsets below are fixed char indices into this string, so any edit to the text
        // means recounting them.
        String content = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        SpannableString mSpan = new SpannableString(content);
        // Covers indices 103 to 108, six chars, because the end index 109 is exclusive.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        mSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url","https://docs.example/biaozhun/ua.html");
                context.startActivity(intent);
                // Clears the tap highlight so the pressed span is not left tinted.
                tvDeal.setHighlightColor(Color.TRANSPARENT);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link style with a fixed colour and no underline.
                ds.setColor(Color.parseColor("#4695fb"));
                ds.setUnderlineText(false);
            }
        }, 103, 109, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); /* 《服务协议》 */

        // Starts at 110, one char after the first span ends, and covers 110 to 115. It opens the
        // privacy page and shares the first span's styling.
        mSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url","https://docs.example/biaozhun/privacy.html");
                context.startActivity(intent);
                tvDeal.setHighlightColor(Color.TRANSPARENT);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#4695fb"));
                ds.setUnderlineText(false);
            }
        }, 110, 116, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); /* 《隐私政策》 */
        return mSpan;
    }






    public interface OnReleaseBack{
        void back();
    }


}
