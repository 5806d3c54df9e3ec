/*
 * Popup from the razerdp BasePopupWindow library that slides vertically in and out. It wires the
 * con view to the caller's OnDel callback and hands the cancel view to the base class as its
 * click-to-dismiss view.
 */
package com.melsato.calendar.widget.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.melsato.calendar.R;

import razerdp.basepopup.BasePopupWindow;

public class CloseAddPop extends BasePopupWindow {
    private Context context;
    private View popupView;
    private TextView con;
    private OnDel onDel;

    public CloseAddPop(Context context, OnDel onDel) {
        super(context);
        this.context=context;
        this.onDel=onDel;
        // popupView has no field initializer, so a value set by onCreatePopupView during
        // super(context) survives. bindEvent binds only if it is already non-null here.
        bindEvent();
    }

    @Override
    protected Animation initShowAnimation() {
        // Show runs from 1 to 0 and exit from 0 to 1, so exit is show reversed, both with 500.
        return getTranslateVerticalAnimation(1, 0, 500);
    }
    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }
    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.cancel);
    }
    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_close_add, null);
        return popupView;
    }
    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        if (popupView!=null){
            con=popupView.findViewById(R.id.con);
            con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onDel must be non-null, as it is called unchecked. The popup is not
                    // dismissed here, so the callback must do that if needed.
                    onDel.del();
                }
            });
        }
    }

    public interface OnDel{
        void del();
    }


}
