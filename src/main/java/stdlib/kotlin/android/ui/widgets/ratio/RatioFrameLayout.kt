/*
 * Frame layout that, when a ratio is set, reshapes its measured size through RatioViewHelper. It
 * then measures again with exact specs so the children fit the reshaped size.
 */
package stdlib.kotlin.android.ui.widgets.ratio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.logging.Loggable
import app.ui.ratio.RatioViewHelper

class RatioFrameLayout : FrameLayout, Loggable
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
			// The helper returns a width and height derived from the first pass, and these become
			// EXACTLY specs for the second pass.
			val (child_width_measure_spec, child_height_measure_spec) = ratio.measure(measuredWidth,
																					  measuredHeight)

			super.onMeasure(MeasureSpec.makeMeasureSpec(child_width_measure_spec,
														MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(child_height_measure_spec,
														MeasureSpec.EXACTLY))
		}
	}

	// The setters request a new layout so the ratio is applied again on the next measure.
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
