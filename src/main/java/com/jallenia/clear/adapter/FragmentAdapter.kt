/*
 * Backs a ViewPager2 with a list of fragments that is appended to and replaced in place.
 */
package com.jallenia.clear.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val listFragment = ArrayList<Fragment>()

    /**
     * The position and id arguments are not used, so the fragment is always appended at the end.
     */
    fun addFragment(fragment: Fragment, position: Int = listFragment.size, id: Long = -1) {
        listFragment.add(fragment)
    }


    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }

    override fun getItemCount(): Int {
        return listFragment.size
    }

    // Ids follow the fragment, not the position, so a replaced page gets a new id and its fragment.
    override fun getItemId(position: Int): Long = listFragment[position].hashCode().toLong()

    /**
     * Paired with getItemId so that, after a replacement, the old fragment's id is no longer found
     * and the pager drops its state.
     */
    override fun containsItem(itemId: Long): Boolean = listFragment.any { it.hashCode().toLong() == itemId }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceFragment(fragment:Fragment,position: Int,id: Long = -1){
        listFragment[position] = fragment

        notifyItemChanged(position)
    }
}
