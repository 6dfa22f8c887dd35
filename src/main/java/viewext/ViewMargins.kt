package viewext

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes

/** Sets all four margins of the view to the given dimension. */
fun View.setMarginRes(@DimenRes marginRes: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val margin = resources.getDimensionPixelSize(marginRes)
    params.setMargins(margin, margin, margin, margin)
    layoutParams = params
}
