/*
 * Draws a horizontal colored line just below each RecyclerView child except the one at the last
 * adapter position, starting at a left inset. Item offsets reserve the divider height above every
 * item but the first. The color comes from the theme, with a fallback.
 */
package app.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.logging.Loggable
import app.res.R
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

class InsetDividerDecoration(
    context: Context,
    private val leftPadding: Int = 0
) : ItemDecoration(), Loggable {

    private val divider: ColorDrawable

    private val dividerHeight: Int

    init {
        val array = context.theme.obtainStyledAttributes(
            intArrayOf(R.attr.dividerColor, R.attr.dividerHeight)
        )

        // The OR forces full alpha on the fallback RGB value.
        val defaultDividerColorId = 15724023 or 0xFF000000.toInt()
        divider = ColorDrawable(array.getColor(0, defaultDividerColorId))
        // Height is always 1dp converted to pixels; of the styled attributes, only the color is
        // read.
        dividerHeight = 1.dpToPx
        // The TypedArray is recycled only after the color has been read from it.
        array.recycle()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 gets no top offset, so the first item sits flush.
        if (position != 0) {
            outRect.top = dividerHeight
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: State
    ) {
        val adapter = parent.adapter

        if (adapter == null) {
            return
        }

        val itemCount = adapter.itemCount

        if (itemCount == 1) {
            // Don't bother drawing a single line.
            return
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Skipping the last adapter position leaves no trailing line. A child being removed
            // reports -1 and still gets a line.
            if (adapterPosition != itemCount - 1) {
                with(child.layoutParams as RecyclerView.LayoutParams) {
                    // The line starts just below the child's bottom margin and spans from
                    // leftPadding to the child's width.
                    val top = child.bottom + bottomMargin
                    val bottom = top + dividerHeight
                    divider.setBounds(leftPadding, top, child.width, bottom)
                    divider.draw(canvas)
                }
            }
        }
    }
}
