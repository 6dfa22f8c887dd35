/*
 * Draws colored divider lines in a RecyclerView. When enabled, one line is drawn near the top of
 * the view for the first laid-out child. Another ends at the bottom edge of each child's margin,
 * for every child except the last adapter position. Lines start at a horizontal inset read from a
 * dimension resource, color and thickness come from the theme with fallbacks, and no item offsets
 * are reserved for them.
 */
package app.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.dimens.DimenIds
import app.extensions.getDimension
import app.logging.Loggable
import app.res.R

@SuppressLint("ResourceType")
class SectionDividerDecoration(
    context: Context,
    @DimenRes inset: Int = DimenIds.margin_quadruple,
    private val showTopDivider: Boolean = true
) : RecyclerView.ItemDecoration(),
    Loggable {

    private val divider: ColorDrawable
    private val dividerHeight: Int
    private val inset: Int

    init {
        val array = context.theme.obtainStyledAttributes(
            intArrayOf(R.attr.dividerColor, R.attr.dividerHeight)
        )

        // The OR forces full alpha on the fallback RGB value.
        val defaultDividerColorId = 13816530 or 0xFF000000.toInt()
        divider = ColorDrawable(array.getColor(0, defaultDividerColorId))
        // Thickness comes from the theme attribute, or 1dp in pixels if the theme does not set it.
        dividerHeight = array.getDimensionPixelSize(1, 1.dpToPx)
        // Converted to Int, dropping any fractional pixel.
        this.inset = context.getDimension(inset).toInt()
        array.recycle()
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter

        if (adapter == null) {
            return
        }

        val itemCount = adapter.itemCount

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)

            // Draw the top divider.
            if (i == 0 && showTopDivider) {
                // Placed relative to the view's top rather than the child: the line starts at the
                // first child's bottom margin plus one divider height. Example: margin 0 and
                // height 2 draw from 2 to 4.
                val top =
                    (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + dividerHeight
                val bottom = top + dividerHeight
                divider.setBounds(inset, top, child.width, bottom)
                divider.draw(canvas)
            }

            // Draw the center dividers.
            if (adapterPosition != itemCount - 1 && adapterPosition >= 0) {
                with(child.layoutParams as RecyclerView.LayoutParams) {
                    val top = child.bottom + bottomMargin
                    val bottom = top - dividerHeight
                    divider.setBounds(inset, bottom, child.width, bottom + dividerHeight)
                    divider.draw(canvas)
                }
            }
        }
    }
}
