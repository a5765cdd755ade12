/*
 * Supplies pages to a ViewPager2 hosted by an activity, working from a private copy of the given
 * fragment list. Pages are built by class name through the activity's fragment factory, so each
 * page is a fresh instance rather than the listed object. Page ids come from each listed object's
 * hashCode, which lets removeFragment drop an entry and have the pager discard that page's
 * fragment.
 */
package com.prilalio.cartools.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prilalio.libbase.base.BaseFragment

class ActivityPagerAdapter(
    context: FragmentActivity,
    private val items: List<BaseFragment>
) : FragmentStateAdapter(context) {

    private val fragmentFactory = context.supportFragmentManager.fragmentFactory
    private val classLoader = context.classLoader

    private val fragmentList = mutableListOf<BaseFragment>()

    init {
        if (items.isNotEmpty()) {
            fragmentList.addAll(items)
        }
    }

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position].let {
            fragmentFactory.instantiate(classLoader, it::class.java.name)
        }
    }

    fun removeFragment(position: Int) {
        fragmentList.removeAt(position)
        notifyItemRangeChanged(position, fragmentList.size)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return fragmentList[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragmentList.any { it.hashCode().toLong() == itemId }
    }
}
