package recycler

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** Decorations shared by the app's lists. */
object RecyclerDecorations {
    /** A line between the rows of a vertical list. */
    fun addDivider(recycler: RecyclerView) {
        recycler.addItemDecoration(DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL))
    }
}
