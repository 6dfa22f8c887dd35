package stdlib.kotlin.android.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * [SwipeRefreshLayout] whose pull gesture can be switched off while the spinner stays usable.
 */
class RefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    /** Also set as a property by some callers; setCanRefresh keeps its own name on the JVM. */
    @set:JvmName("assignCanRefresh")
    var canRefresh = true

    fun setCanRefresh(canRefresh: Boolean) {
        this.canRefresh = canRefresh
    }

    override fun canChildScrollUp(): Boolean = !canRefresh || super.canChildScrollUp()
}
