/*
 * Gives every RecyclerView child the same spacing on both ends along the chosen orientation: left
 * and right for horizontal, top and bottom for vertical. Neighbouring items therefore end up
 * separated by twice the spacing.
 */
package app.widgets

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import app.dimens.DimenIds

class LinearSpacingDecoration(
    context: Context,
    private val orientation: Int = LinearLayoutManager.VERTICAL,
    @DimenRes spacingRes: Int = DimenIds.margin_half
) : ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State
    ) {
        // Any other orientation value leaves outRect untouched, so no offset is added.
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                outRect.set(spacing, 0, spacing, 0)
            }
            LinearLayoutManager.VERTICAL -> {
                outRect.set(0, spacing, 0, spacing)
            }
        }
    }
}
