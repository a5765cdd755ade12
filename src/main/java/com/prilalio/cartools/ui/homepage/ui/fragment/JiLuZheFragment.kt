/*
 * Page for the first home tab that inflates its layout through view binding and clears the binding
 * in unBinder, so binding works only while the view exists.
 */
package com.prilalio.cartools.ui.homepage.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prilalio.cartools.databinding.FragmentJiLuZheBinding
import com.prilalio.libbase.base.BaseFragment

class JiLuZheFragment : BaseFragment() {

    private var _binding: FragmentJiLuZheBinding? = null
    private val binding get() = _binding!!

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentJiLuZheBinding.inflate(inflater)
        return binding.root
    }

    override fun unBinder() {
        super.unBinder()
        _binding = null
    }
}
