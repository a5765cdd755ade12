/*
 * Home screen pairing a tab bar with a two-page ViewPager2 of JiLuZheFragment and
 * LeJiaBangFragment. initListener builds the pages, sets the adapter and then attaches a
 * TabLayoutMediator that names tabs by position; unBinder releases the binding.
 */
package com.prilalio.cartools.ui.homepage.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.prilalio.cartools.R
import com.prilalio.cartools.databinding.FragmentHomeBinding
import com.prilalio.cartools.ui.adapter.MyFragmentPagerAdapter
import com.prilalio.libbase.base.BaseFragment

class HomeFragment : BaseFragment() {

    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivAdd.setOnClickListener { toast("TODO 添加设备") }
        val fragmentList = mutableListOf<BaseFragment>()
        fragmentList.add(JiLuZheFragment())
        fragmentList.add(LeJiaBangFragment())

        // Passing this fragment makes the pages children of HomeFragment; the adapter copies the
        // list, so later edits to fragmentList do not reach it.
        binding.viewPager2.adapter = MyFragmentPagerAdapter(this, fragmentList)

        // 通过将 TabLayout 和 ViewPager2 组件与 TabLayoutMediator 连接起来，将它们彼此绑定，无论何时，只要有用户交互，或者纯代码导致
        // 两个组件中的一个状态发生变化，另一个组件也会更新自己。
        val tabLayoutMediator =
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager2, true
            ) { tab, position ->
                when (position) {
                    // Titles follow list order: position 0 shows the app name for JiLuZheFragment,
                    // 1 shows le_jia_bang.
                    0 -> tab.text = getString(R.string.app_name)
                    1 -> tab.text = getString(R.string.le_jia_bang)
                }
            }
        // Attach only after the adapter is set, because the mediator builds the tabs from it.
        tabLayoutMediator.attach()
    }

    override fun initData() {
        super.initData()
    }

    override fun unBinder() {
        super.unBinder()
        _binding = null
    }
}
