/*
 * View holder that reports clicks with an assigned position, not the adapter position, and ignores
 * clicks while that position is negative.
 */
package app.widgets

import android.view.View

abstract class PositionedViewHolder<Model> (
    root          : View,
    positionHolder: Int = -1
) : SelectableViewHolder<Model>(root) {
    var itemPosition = positionHolder

    override fun onClick(view: View) {
        if (itemPosition >= 0) {
            clickListener?.onModelClick(itemPosition, model)
        }
    }
}
