/*
 * Image view that, when a ratio is set, replaces its measured size with the one RatioViewHelper
 * derives from the normal measure.
 */
package stdlib.kotlin.android.ui.widgets.ratio

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.logging.Loggable
import app.ui.ratio.RatioViewHelper

class RatioImageView : AppCompatImageView, Loggable
{

	constructor(context: Context,
				attrs: AttributeSet?)
			: this(context,
				   attrs,
				   0)

	constructor(context: Context,
				attrs: AttributeSet?,
				defStyleAttr: Int)
			: super(context,
					attrs,
					defStyleAttr)
	{
		ratio = RatioViewHelper(context,
								attrs)
	}

	val ratio: RatioViewHelper

	override fun onMeasure(widthMeasureSpec: Int,
						   heightMeasureSpec: Int)
	{
		super.onMeasure(widthMeasureSpec,
						heightMeasureSpec)

		if (ratio.hasRatio())
		{
			val (ratioWidth, ratioHeight) = ratio.measure(measuredWidth,
														  measuredHeight)

			// With no children to refit, setting the dimension directly is enough, so no second
			// measure pass is needed.
			setMeasuredDimension(ratioWidth,
								 ratioHeight)
		}
	}

	// Changing the ratio requests a layout so onMeasure applies it again.
	fun setRatio(ratio: Float)
	{
		this.ratio.setRatio(ratio)

		requestLayout()
		invalidate()
	}

	fun setRatioSide(side: Int)
	{
		ratio.setRatioSide(side)

		requestLayout()
		invalidate()
	}

}
