/*
 * Modal dialog with a looping progress image and an optional tip line. Callers use showLoad and
 * dismissLoad rather than show and dismiss, because those two pair starting and clearing the image
 * animation with the window change.
 */
package com.melsato.calendar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsato.calendar.R;

public class LoadingDialog extends Dialog {

    private Context context;
    private ImageView mImg_view_progress;
    private TextView mTipTextView;
    private Animation loadingAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false); // 触摸外部不消失
        // Must come after setContentView, since findViewById searches the layout that call
        // installed.
        initView();

    }

    private void initView() {
        mImg_view_progress = findViewById(R.id.img_view_progress);
        mTipTextView = findViewById(R.id.tipTextView);
    }

    /**
     * 设置信息，为空时隐藏提示文字
     * @param info 提示文字
     */
    public void setMessage(String info){
        // TextUtils.isEmpty is true for null as well as "", so both hide the tip.
        if(TextUtils.isEmpty(info)){
            mTipTextView.setVisibility(View.GONE);
        }else{
            mTipTextView.setText(info);
            mTipTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示
     */
    public void showLoad() {
        // The animation starts only when the dialog is not yet visible, so a repeated call does
        // not restart it.
        if (!isShowing()) {
            if(mImg_view_progress!=null){
                mImg_view_progress.startAnimation(loadAnimation());
            }
        }
        super.show();
    }

    /**
     * 关闭
     */
    public void dismissLoad() {
        // Cleared before dismissing so the next showLoad starts the animation afresh.
        if(mImg_view_progress!=null){
            mImg_view_progress.clearAnimation();
        }
        super.dismiss();
    }

    private Animation loadAnimation() {
        // Loaded on first use, then the same instance is reused for every later show.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(context,R.anim.loading_animation);
        }
        return loadingAnimation;
    }
}
