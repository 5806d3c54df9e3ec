/*
 * Shows an update prompt and tracks an app download through broadcasts. The Builder inflates the
 * layout, wires the title, message, buttons and listeners, then hands the progress bar, install
 * button and button row to the dialog it created. The dialog's constructor registers an inner
 * receiver for progress, success and failure actions, and that receiver switches those same views
 * between the button row, the progress bar and the install button. The receiver stays registered
 * until dismiss, so each dialog has to be dismissed, not only hidden.
 */
package com.example.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.update.R;
import com.example.update.Utils;

public class CustomDialog extends Dialog {
    /**
     * Copied from the builder at creation, and read by callers through isMustUpdate.
     */
    private boolean isMustUpdate;
    /**
     * These views stay null until createUpdateVersion passes them in, and the receiver uses them
     * without a null check.
     */
    private TextView mTxtBtnInstall;
    private ProgressBar mProgressBar;
    private Context mContext;
    private ProgressBroadCast mProgressBroadCast;
    private LinearLayout mLayout_but;

    /**
     * Registration happens here, before any view is set. The builder supplies the views right
     * after it constructs the dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        mProgressBroadCast = new ProgressBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Utils.DOWNLOAD_PROGRESS_ACTION);
        intentFilter.addAction(Utils.DOWNLOAD_SUCCESS);
        intentFilter.addAction(Utils.DOWNLOAD_FAILE);
        // Registered on the given context and held until dismiss. From Android 13 on it is marked
        // as not exported: only this app's download service sends to it, and an app that targets
        // 34 must say so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mProgressBroadCast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mProgressBroadCast, intentFilter);
        }
    }

    private void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    private void setInstallTxtBtn(TextView txtBtnInstall) {
        mTxtBtnInstall = txtBtnInstall;
    }

    private void setLayoutBtns(LinearLayout layout) {
        mLayout_but = layout;
    }

    public interface BtnOnClickListener {
        void onClick(CustomDialog dialog);
    }

    public boolean isMustUpdate() {
        return isMustUpdate;
    }

    private void setMustUpdate(boolean mustUpdate) {
        isMustUpdate = mustUpdate;
    }

    @Override
    public void dismiss() {
        if (mProgressBroadCast != null) {
            // Unregisters on the same context the constructor registered on, so the receiver does
            // not outlive the dialog.
            mContext.unregisterReceiver(mProgressBroadCast);
        }
        super.dismiss();
    }

    /**
     * 广播接收者，更新进度条
     */
    private class ProgressBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches only the three actions registered in the constructor. Any other action is
            // ignored.
            if (intent.getAction().equals(Utils.DOWNLOAD_PROGRESS_ACTION)) {
                float total = intent.getIntExtra(Utils.DOWNLOAD_TOTAL_SIZE, 0);
                float current = intent.getIntExtra(Utils.DOWNLOAD_CURRENT_SIZE, 0);
                // The sizes are held as floats so the division keeps its fraction. For example,
                // current 500 of total 2000 gives 0.25, times 100, which is 25. If both extras are
                // missing, 0/0 is NaN, which casts to 0.
                int progress = (int) ((current / total) * 100);
                Log.e("ffffff", "===========" + progress);
                mProgressBar.setProgress(progress);
            } else if (intent.getAction().equals(Utils.DOWNLOAD_SUCCESS)) {
                // On success the progress bar gives way to the install button.
                mProgressBar.setVisibility(View.GONE);
                mTxtBtnInstall.setVisibility(View.VISIBLE);
            } else if (intent.getAction().equals(Utils.DOWNLOAD_FAILE)) {
                // On failure both are hidden and the button row returns, so the dialog's buttons
                // can be pressed again.
                mProgressBar.setVisibility(View.GONE);
                mTxtBtnInstall.setVisibility(View.GONE);
                mLayout_but.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Collects texts, listeners and the forced flag, and applies them only in createUpdateVersion.
     * Each setter returns the builder for chaining.
     */
    public static class Builder {
        private Activity context;
        private String title;
        private String message;
        private String subText;

        private String leftBtnText;
        private String rightBtnText;
        private TextView mTxtBtnInstall;

        private ProgressBar mProgressBar;
        private LinearLayout mLayout_but;

        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private BtnOnClickListener sureBtnClickListener;
        private BtnOnClickListener cancelBtnClickListener;

        private boolean isMustUpdate;
        private BtnOnClickListener subTextClickListener;

        public Builder(Activity context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setSubText(String subText) {
            this.subText = subText;
            return this;
        }

        public Builder setSubText(int subText) {
            this.subText = context.getString(subText);
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setSureButtonListener(BtnOnClickListener clickListener) {
            this.sureBtnClickListener = clickListener;
            return this;
        }

        public Builder setSubTextListener(BtnOnClickListener clickListener) {
            this.subTextClickListener = clickListener;
            return this;
        }

        public Builder setCancleButtonListener(BtnOnClickListener clickListener) {
            this.cancelBtnClickListener = clickListener;
            return this;
        }

        public Builder setMustUpdate(boolean mustUpdate) {
            isMustUpdate = mustUpdate;
            return this;
        }

        /**
         * Builds a new dialog on each call, filled from dialog_update_version. The left and right
         * texts decide only whether the cancel and sure buttons show: an empty or null text hides
         * that button.
         */
        public CustomDialog createUpdateVersion() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CustomDialog dialog = new CustomDialog(context, R.style.BaseCenterDialog);
            dialog.setCanceledOnTouchOutside(false);

            final View layout = inflater.inflate(R.layout.dialog_update_version, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.tv_update_title))
                    .setText(title);
            TextView btnOk = layout.findViewById(R.id.btn_sure);
            TextView btnCancel = layout.findViewById(R.id.btn_cancel);
            TextView txtMsg = layout.findViewById(R.id.message);
            mTxtBtnInstall = layout.findViewById(R.id.btn_install);
            // The install button starts hidden and appears only after the success broadcast.
            mTxtBtnInstall.setVisibility(View.GONE);
            mProgressBar = layout.findViewById(R.id.progressBar);
            mLayout_but = layout.findViewById(R.id.layout_but);
            // A max of 100 matches the percentage the receiver computes.
            mProgressBar.setMax(100);
            mProgressBar.setProgress(0);

            btnCancel.setVisibility(TextUtils.isEmpty(leftBtnText) ? View.GONE : View.VISIBLE);
            btnOk.setVisibility(TextUtils.isEmpty(rightBtnText) ? View.GONE : View.VISIBLE);
            txtMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

            // An empty message keeps whatever text the layout already defines.
            if (!TextUtils.isEmpty(message)) {
                txtMsg.setText(message);
            }

            btnOk.setOnClickListener((view) -> {
                // a forced update hides the buttons and shows the progress bar
                if (isMustUpdate) {
                    mLayout_but.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mLayout_but.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                }
                // The caller's listener runs after the views have switched, and it receives this
                // dialog.
                if (sureBtnClickListener != null) {
                    sureBtnClickListener.onClick(dialog);
                }
            });

            btnCancel.setOnClickListener((view) -> {
                // This click does not dismiss the dialog itself. The listener gets the dialog and
                // can do so.
                if (cancelBtnClickListener != null) {
                    cancelBtnClickListener.onClick(dialog);
                }
            });

            mTxtBtnInstall.setOnClickListener((view) -> {
                // The install button forwards to the sub-text listener, not to the sure listener.
                if (subTextClickListener != null) {
                    subTextClickListener.onClick(dialog);
                }
            });
            // With no left text the back key is swallowed too. Together with outside touches being
            // ignored, only code can close the dialog.
            if (TextUtils.isEmpty(leftBtnText)) {
                // without a cancel button every key press is consumed
                dialog.setOnKeyListener((dialog1, keyCode, event) -> true);
            } else {
                dialog.setCanceledOnTouchOutside(false);
            }
            // Hands over the views and the flag that the receiver and isMustUpdate read. Without
            // this step the dialog has no views to update.
            dialog.setProgressBar(mProgressBar);
            dialog.setMustUpdate(isMustUpdate);
            dialog.setInstallTxtBtn(mTxtBtnInstall);
            dialog.setLayoutBtns(mLayout_but);
            return dialog;
        }
    }

}
