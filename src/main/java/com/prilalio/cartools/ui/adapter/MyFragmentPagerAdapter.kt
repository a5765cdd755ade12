/*
 * Supplies pages to a ViewPager2 inside a fragment, which makes the pages children of the host
 * fragment and ties them to its lifecycle. createFragment instantiates each page by class name
 * from the host's child fragment factory, so listed objects only name the class and fix the page
 * id. Ids follow the listed instances' hashCode, so containsItem stops matching once
 * removeFragment takes an entry out.
 */
package com.prilalio.cartools.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prilalio.libbase.base.BaseFragment

class MyFragmentPagerAdapter(
    context: Fragment,
    private val items: List<BaseFragment>
) : FragmentStateAdapter(context) {

    private val fragmentFactory = context.childFragmentManager.fragmentFactory
    private val classLoader = context.javaClass.classLoader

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
