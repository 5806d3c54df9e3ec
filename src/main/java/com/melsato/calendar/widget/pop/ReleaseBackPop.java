/*
 * Popup that slides vertically in and out. Clicks on the cancel view go to the caller's
 * OnReleaseBack, while the con view is the click-to-dismiss view, the reverse of the ids used by
 * CloseAddPop.
 */
package com.melsato.calendar.widget.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.melsato.calendar.R;

import razerdp.basepopup.BasePopupWindow;

public class ReleaseBackPop extends BasePopupWindow {
    private Context context;
    private View popupView;
    private TextView cancel;
    private OnReleaseBack onReleaseBack;

    public ReleaseBackPop(Context context,OnReleaseBack onReleaseBack) {
        super(context);
        this.context=context;
        this.onReleaseBack=onReleaseBack;
        // Binds only if onCreatePopupView already set popupView during super(context); the field
        // has no initializer, so that value is not overwritten.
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
        // The returned view is handed to the base class as its click-to-dismiss view.
        return popupView.findViewById(R.id.con);
    }
    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_release_back, null);
        return popupView;
    }
    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        if (popupView!=null){
            cancel=popupView.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not null-checked, so onReleaseBack must be supplied; the popup stays open
                    // unless the callback dismisses it.
                    onReleaseBack.back();
                }
            });
        }
    }

    public interface OnReleaseBack{
        void back();
    }


}
