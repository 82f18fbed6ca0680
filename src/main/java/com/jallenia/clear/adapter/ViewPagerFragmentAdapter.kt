/*
 * Backs a ViewPager with fragments supplied up front, in list order.
 */
package com.jallenia.clear.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages a fixed list of fragments; only the page shown is resumed.
 */
class ViewPagerFragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Returns the same instance each time; a position past the list throws.
     */
    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size
}
