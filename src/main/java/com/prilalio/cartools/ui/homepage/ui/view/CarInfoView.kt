/*
 * Card view that inflates view_car_info into itself and keeps its binding. RoundConstraintLayout's
 * constructor supplies the rounded background and the optional image.
 */
package com.prilalio.cartools.ui.homepage.ui.view

import android.content.Context
import android.util.AttributeSet
import com.prilalio.cartools.R
import com.prilalio.cartools.databinding.ViewCarInfoBinding
import com.prilalio.cartools.ui.widget.RoundConstraintLayout

class CarInfoView :RoundConstraintLayout {
constructor(context: Context) : this(context, null)
constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    // Because this view is passed as root, inflate attaches the layout to it and returns it, so
    // bind gets this view.
    binding = ViewCarInfoBinding.bind(inflate(context,R.layout.view_car_info,this))
}

private lateinit var  binding :ViewCarInfoBinding


}
