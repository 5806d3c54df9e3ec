package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the design support library's AppBarLayout, which the refresh layout looks for inside
 * a CoordinatorLayout (the library is not served). The app has none, so no offset ever changes.
 */
public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Drops the listener, unlike the library's AppBarLayout, which calls it whenever the bar's
     * offset changes.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
