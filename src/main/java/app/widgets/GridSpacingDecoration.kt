/*
 * Adds pixel spacing around RecyclerView children. Without a span count, every side gets the full
 * spacing. With a span count, the child's adapter position picks an inset pattern for first-row
 * and last-row cells, and an even or odd position chooses the left or right pattern.
 */
package app.widgets

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import app.dimens.DimenIds

open class GridSpacingDecoration(
    context: Context,
    @DimenRes spacingRes: Int = DimenIds.margin_quarter,
    private var spanCount: Int? = null
) : ItemDecoration() {

    /**
     * Resolved once at construction, in pixels.
     */
    private val spacing = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State
    ) {
        // No span count means uniform spacing on all four sides.
        if (spanCount == null) {
            outRect.set(spacing, spacing, spacing, spacing)
            return
        }
        // Branches are tried in order, so first-row positions never reach the last-row checks. The
        // last-row range is built from parent.childCount, the number of laid-out children; with 10
        // children and span 2 it covers positions 6 to 9. Example: with spacing 8 and span 2,
        // position 1 is odd and lies in 0 until 2, so it gets left 4, top 8, right 8 and bottom 4.
        spanCount?.let { span ->
            if (parent.getChildAdapterPosition(view) % 2 == 0 &&
                (0 until span).contains(parent.getChildAdapterPosition(view))
            ) {
                // FIRST ROW LEFT
                outRect.set(spacing, spacing, spacing / span, spacing / 2)
            } else if (parent.getChildAdapterPosition(view) % 2 != 0 &&
                (0 until span).contains(parent.getChildAdapterPosition(view))
            ) {
                // FIRST ROW RIGHT
                outRect.set(spacing / span, spacing, spacing, spacing / 2)
            } else if (parent.getChildAdapterPosition(view) % 2 == 0 &&
                ((parent.childCount - 1) - span - 1 until parent.childCount).contains(parent.getChildAdapterPosition(view))
            ) {
                // LAST ROW LEFT
                outRect.set(spacing, spacing / 2, spacing / span, spacing)
            } else if (parent.getChildAdapterPosition(view) % 2 != 0 &&
                ((parent.childCount - 1) - span - 1 until parent.childCount).contains(parent.getChildAdapterPosition(view))
            ) {
                // LAST ROW RIGHT
                outRect.set(spacing / span, spacing / 2, spacing, spacing)
            } else {
                // Children in neither range, such as middle rows, get the full spacing on every
                // side.
                outRect.set(spacing, spacing, spacing, spacing)
            }
        }
    }
}
