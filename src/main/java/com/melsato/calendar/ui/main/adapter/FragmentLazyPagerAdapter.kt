/*
 * Pager adapter that serves a caller-owned list of fragments by position, with the page count
 * equal to the list size.
 */
package com.melsato.calendar.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Passing null for behavior throws at the !! while the superclass is built.
 */
open class FragmentLazyPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: MutableList<Fragment>,
    behavior: Int? = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
) : FragmentPagerAdapter(fragmentManager, behavior!!) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
