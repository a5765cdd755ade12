/*
 * Builds a ConstraintLayout that always has a rounded background drawable and can have an image
 * declared in XML. When an image resource is given, an ImageView is created in the constructor and
 * added as the first child. Styled attributes are read once there and recycled in finally, so the
 * array is released even if reading throws.
 */
package com.prilalio.cartools.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prilalio.cartools.R

@SuppressLint("Recycle")
open class RoundConstraintLayout : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray =context.theme.obtainStyledAttributes(attrs,R.styleable.RoundConstraintLayout,0,0)
        try {
            // Index 0 is the image resource and index 1 its scale type; an id of 0 means no image,
            // so no ImageView is added.
            val bgRes = typedArray.getResourceId(0,0)
            // An unset scale type defaults to FIT_CENTER's ordinal, 3, which the mapping below
            // turns back into FIT_CENTER.
            val scaleType = typedArray.getInt(1,ImageView.ScaleType.FIT_CENTER.ordinal)

            if (bgRes!=0){
                val ivBg =ImageView(context)
                ivBg.scaleType = getImageViewScaleType(scaleType)
                ivBg.setImageResource(bgRes)
                // Params are built from the same attrs, so this layout's XML size attributes also
                // size the image, which is then pinned to the parent's top, bottom and right.
                val layoutParams = LayoutParams(context,attrs)
                layoutParams.apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                }
                addView(ivBg,layoutParams)
            }
        }finally {
            typedArray.recycle()
        }

        setBackgroundResource(R.drawable.shape_homepage_corner_10dp)
    }

    /**
     * Values 0 to 7 follow ScaleType declaration order, so 6 gives CENTER_CROP; any other value
     * falls back to FIT_CENTER.
     */
    private fun getImageViewScaleType(enumId:Int): ImageView.ScaleType {
        return when(enumId){
            0 -> ImageView.ScaleType.MATRIX
            1-> ImageView.ScaleType.FIT_XY
            2-> ImageView.ScaleType.FIT_START
            3-> ImageView.ScaleType.FIT_CENTER
            4-> ImageView.ScaleType.FIT_END
            5-> ImageView.ScaleType.CENTER
            6-> ImageView.ScaleType.CENTER_CROP
            7-> ImageView.ScaleType.CENTER_INSIDE
            else -> {ImageView.ScaleType.FIT_CENTER}
        }
    }
}
