// Stand-in for razerdp.basepopup.BasePopupWindow (BasePopup library, old API), over android.widget.PopupWindow.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow popup;
    private final View animaView;

    public BasePopupWindow(Context context) {
        this.context = context;
        View view = onCreatePopupView();
        animaView = initAnimaView();
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) dismissView.setOnClickListener(v -> dismiss());
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected abstract Animation initExitAnimation();

    public Context getContext() {
        return context;
    }

    /** A vertical slide by fractions of the parent's height, e.g. 1 to 0 slides in from below. */
    protected Animation getTranslateVerticalAnimation(int start, int end, int durationMillis) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, start, Animation.RELATIVE_TO_PARENT, end);
        a.setDuration(durationMillis);
        return a;
    }

    public void showPopupWindow() {
        if (popup.isShowing()) return;
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation a = initShowAnimation();
        if (a != null && animaView != null) animaView.startAnimation(a);
    }

    /** Plays the exit animation, then closes the window when it has run its length. */
    public void dismiss() {
        Animation a = initExitAnimation();
        if (a == null || animaView == null) {
            popup.dismiss();
            return;
        }
        animaView.startAnimation(a);
        animaView.postDelayed(popup::dismiss, a.getDuration());
    }
}
