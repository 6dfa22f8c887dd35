package swipe

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import me.ondoc.patient.R

/** The app's look for a two-way swipe-refresh layout. */
object SwipyHelper {
    fun applyStyle(layout: SwipyRefreshLayout) {
        layout.setColorSchemeResources(R.color.accent, R.color.primary)
    }
}
