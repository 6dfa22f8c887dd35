package loading

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

/** Hides every progress indicator in the bound layout once its content is shown. */
fun ViewBinding.hideLoading() = root.hideProgressBars()

private fun View.hideProgressBars() {
    if (this is ProgressBar) isVisible = false
    else if (this is ViewGroup) children.forEach { it.hideProgressBars() }
}
