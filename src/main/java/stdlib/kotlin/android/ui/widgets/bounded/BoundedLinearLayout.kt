/*
 * Measures as a normal LinearLayout, then clamps the result through a BoundedSize read from the
 * XML attributes. The bound setters change the limits at runtime and force a fresh measure.
 */
package stdlib.kotlin.android.ui.widgets.bounded

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.bounds.BoundedSize
import app.logging.Loggable
import app.logging.Logger2

/**
 * [LinearLayout] whose measured size is clamped to the limits held by [bounds].
 */
class BoundedLinearLayout : LinearLayout, Loggable
{

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
	{
		// Bounds are read from the same attributes the layout is inflated with.
		bounds = BoundedSize(context, attrs)
	}

	val bounds: BoundedSize

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)

		if (logEnabled)
		{
			Logger2.log(loggerTag, "Width: $measuredWidth -> " + bounds.clampWidth(measuredWidth))
		}

		if (logEnabled)
		{
			Logger2.log(loggerTag, "Height: $measuredHeight -> " + bounds.clampHeight(measuredHeight))
		}

		// Because clamping happens after super, children were measured against the unclamped
		// specs, and only this view's own size is bounded.
		setMeasuredDimension(bounds.clampWidth(measuredWidth), bounds.clampHeight(measuredHeight))
	}

	// Each setter calls requestLayout so onMeasure runs again with the new limit, then invalidate
	// to redraw.
	fun setBoundedMaxHeight(maxHeight: Int)
	{
		bounds.setMaxHeight(maxHeight)
		requestLayout()
		invalidate()
	}

	fun setBoundedMaxWidth(maxWidth: Int)
	{
		bounds.setMaxWidth(maxWidth)
		requestLayout()
		invalidate()
	}

	fun setBoundedMinHeight(minHeight: Int)
	{
		bounds.setMinHeight(minHeight)
		requestLayout()
		invalidate()
	}

	fun setBoundedMinWidth(minWidth: Int)
	{
		bounds.setMinWidth(minWidth)
		requestLayout()
		invalidate()
	}
}
