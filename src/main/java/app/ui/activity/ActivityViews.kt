/*
 * Offers a shared do-nothing binding callback and a lookup of the one root view inside an
 * activity's content container.
 */
package app.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

@JvmField
internal val noOpCallback: (ViewBinding) -> Unit = { _ -> }

// Shares one no-op callback instance for every binding type.
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal inline fun <T : ViewBinding> getNoOpCallback(): (T) -> Unit {
    // The lambda never reads its argument, so the unchecked cast works for any binding type.
    return noOpCallback as (T) -> Unit
}

internal fun Activity.findContentChild(): View {
    val content = findViewById<ViewGroup>(android.R.id.content)
        ?: error("Activity has no content view")
    // Zero or several children throw IllegalStateException; exactly one child is returned.
    return when (content.childCount) {
        0 -> error("Content view has no children. Provide a root view explicitly")
        1 -> content.getChildAt(0)
        else -> error("More than one child view found in the Activity content view")
    }
}
