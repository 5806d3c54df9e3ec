package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the design support library's CoordinatorLayout, which the refresh layout checks
 * its parent against (the library is not served). The app has none, so the check finds none.
 */
public class CoordinatorLayout extends FrameLayout {
    /**
     * A plain FrameLayout that coordinates no child Behaviors, unlike the library's
     * CoordinatorLayout.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
