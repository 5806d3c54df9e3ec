/*
 * Puts a chosen view over an activity's full content and removes it on request. The view is set
 * first with createPopup, and showAt then attaches it once.
 */
package com.melsato.calendar.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Shows a view over the whole content of an activity until it is dismissed.
 */
class PopupUtil private constructor() {
    /**
     * The view that showAt attaches; dismiss works on whatever view it is passed, not on this
     * field.
     */
    private var popupView: View? = null

    /**
     * Returns this so that creating and showing can be chained.
     */
    fun createPopup(view: View?): PopupUtil {
        popupView = view
        return this
    }

    /** Adds the popup view over the content of the activity that anchor belongs to. */
    fun showAt(anchor: View?) {
        // Nothing happens if no view was set.
        val view = popupView ?: return
        // A view that already has a parent is not added again, since ViewGroup.addView throws for
        // such a child.
        if (view.parent != null) return
        (anchor?.context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
            ?.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Removes the given view from its parent; a null view or one with no parent is ignored.
     */
    fun dismiss(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        /**
         * Each call builds a new instance, so no state is shared between popups.
         */
        fun getpopupUtil() = PopupUtil()
    }
}
