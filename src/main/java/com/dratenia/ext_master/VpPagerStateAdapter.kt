/*
 * Backs a ViewPager with a fixed set of fragments, copied into its own list at construction, plus
 * optional tab titles matched to pages by position. Only the current page's fragment is resumed.
 */
package com.dratenia.ext_master

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class VpPagerStateAdapter(
    fm: FragmentManager,
    fragments: List<Fragment>,
    private val tabStrings: List<String>? = null
) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragments: MutableList<Fragment> = ArrayList<Fragment>()

    init {
        mFragments.clear()
        mFragments.addAll(fragments)
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are read by page position, so a given tabStrings must have at least one entry per
        // fragment.
        return if (tabStrings != null) tabStrings[position] else null
    }
}
