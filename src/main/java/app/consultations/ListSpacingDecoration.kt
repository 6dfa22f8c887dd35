/*
 * Adds horizontal-only spacing around RecyclerView items: the default margin at the outer edges of
 * the list and the quarter margin between neighbours.
 */
package app.consultations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.design.DimenIds

class ListSpacingDecoration(
    context: Context,
    paddingDefaultRes: Int = DimenIds.margin_default,
    paddingQuarterRes: Int = DimenIds.margin_quarter,
) : RecyclerView.ItemDecoration() {

    private val defaultPadding = context.resources.getDimensionPixelSize(paddingDefaultRes)
    private val quarterPadding = context.resources.getDimensionPixelSize(paddingQuarterRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount

        // With three items, the (left, right) offsets are default/quarter, quarter/quarter and
        // quarter/default, so adjacent items end up two quarter margins apart. A lone item gets
        // the default margin on both sides. That case is checked before NO_POSITION, so it applies
        // even when the view's position is unresolved; in any other case an unresolved position
        // leaves outRect untouched.
        when {
            itemCount == 1 -> {
                outRect.set(defaultPadding, 0, defaultPadding, 0)
            }
            position == RecyclerView.NO_POSITION ->
                Unit
            position == 0 ->
                outRect.set(defaultPadding, 0, quarterPadding, 0)
            position == itemCount - 1 ->
                outRect.set(quarterPadding, 0, defaultPadding, 0)
            else ->
                outRect.set(quarterPadding, 0, quarterPadding, 0)
        }
    }
}
