/*
 * ItemTouchHelper callback that lets only Marker holders swipe, toward start or end, and reports
 * each completed swipe to the adapter as a position click. During a swipe the row can fade with
 * distance, and clearView restores full opacity when the gesture ends. Dragging is disabled for
 * every holder.
 */
package app.widgets

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class FadeSwipeCallback<Adapter> (
    private val adapter: Adapter,
    private val withAlpha : Boolean = true
) : ItemTouchHelper.Callback() where Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, Adapter : OnPositionClickListener {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
        // The adapter receives the holder's current adapter position, which is
        // RecyclerView.NO_POSITION if the item is no longer in the adapter.
        adapter.onPositionClick(viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // onChildDraw may have left the view partly transparent, and without this reset a reused
        // view would stay faded.
        viewHolder.itemView.alpha = 1f
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is Marker) {
            makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
        } else {
            makeMovementFlags(0, 0)
        }
    }

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float,
                             dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && withAlpha) {
            // Alpha falls linearly with distance: on a 400px-wide row, dX = -100 gives 1 - 100/400
            // = 0.75, and a full-width swipe gives 0.
            val alpha = 1f - abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Drag flags are zero in getMovementFlags, so no move is ever accepted.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    companion object
}
