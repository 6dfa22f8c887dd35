package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The look shared by the app's plain lists. */
object RecyclerStyles {

    /** A plain list shows no over-scroll glow at its ends. */
    fun applyDefaultStyle(recyclerView: RecyclerView) {
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
