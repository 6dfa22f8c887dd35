/*
 * ItemTouchHelper callback for left swipes that paints a solid color behind the row and an icon
 * near its right edge, then reports each completed swipe to the adapter. Swiping turns off when
 * the adapter locks the position or when a SwipeToggleable holder disables itself. Moves are never
 * accepted. Logging of the drawn bounds is controlled by logEnabled, which is false here.
 */
package app.widgets

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.logging.Loggable
import app.logging.Logger2

class SwipeBackgroundCallback<out Adapter> (
    private val adapter: Adapter,
    backgroundColor: Int,
    private val icon: Drawable?,
    private val iconMargin: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT), Loggable
where Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, Adapter : SwipeableAdapter {
    override val logEnabled: Boolean = false
                 // Lazy, so a single ColorDrawable is created on first draw and reused for every
                 // row.
                 val background by lazy { ColorDrawable(backgroundColor) }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
        adapter.onItemSwiped(viewHolder.adapterPosition)
    }

    // Returning 0 turns off swiping. The adapter lock is checked first, then the holder's own
    // flag; otherwise LEFT, given to the superclass, applies.
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return when {
            adapter.isSwipeLocked(viewHolder.adapterPosition) -> 0
            viewHolder is SwipeToggleable && !viewHolder.isSwipeEnabled -> 0
            else -> super.getSwipeDirs(recyclerView, viewHolder)
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // A holder without an adapter position gets no drawing this frame, not even the default
        // translation done in super.
        if (viewHolder.adapterPosition == -1) return

        if (logEnabled) Logger2.log(loggerTag, "=================================================")

        val itemView = viewHolder.itemView

        // Draw background
        if (logEnabled) Logger2.log(loggerTag, "Item view bounds: ${itemView.left}, ${itemView.top}, ${itemView.right}, ${itemView.bottom}")
        if (logEnabled) Logger2.log(loggerTag, "DX: $dX")
        // For a left swipe dX is negative: on a row from 0 to 1080 with dX = -300, the background
        // covers 780 to 1080 and widens as the row slides. At dX = 0 the rectangle is empty.
        background.setBounds(itemView.right + dX.toInt(), itemView.top,
                             itemView.right, itemView.bottom)
        if (logEnabled) Logger2.log(loggerTag, "Background bounds: ${background.bounds.toShortString()}")
        background.draw(c)

        // Draw icon, vertically centered at the right edge
        val itemHeight = itemView.bottom - itemView.top

        // Without an icon the sizes are 0 and the null-safe calls skip setBounds and draw.
        val intrinsicWidth = icon?.intrinsicWidth ?: 0
        val intrinsicHeight = icon?.intrinsicHeight ?: 0
        val deleteIconRight = itemView.right - iconMargin
        val deleteIconLeft = deleteIconRight - intrinsicWidth
        // The icon is centered vertically: a 120px-tall row with a 48px icon gives top = row top +
        // 36 and bottom = row top + 84. Its position does not depend on dX.
        val deleteIconTop = itemView.top + (itemHeight - intrinsicHeight) / 2
        val deleteIconBottom = deleteIconTop + intrinsicHeight

        icon?.setBounds(deleteIconLeft, deleteIconTop,
                               deleteIconRight, deleteIconBottom)
        if (logEnabled) Logger2.log(loggerTag, "Icon bounds: ${icon?.bounds?.toShortString()}")
        icon?.draw(c)

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
