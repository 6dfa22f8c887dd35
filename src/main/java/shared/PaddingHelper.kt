/*
 * Lays a full-size frame with a centred progress bar over the activity's content view and removes
 * it again. The single cover field keeps repeated calls from stacking covers.
 */
package shared

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** Covers the activity's content with a progress view that takes the touches while it is shown. */
class PaddingHelper(private val activity: Activity) {

    private var cover: View? = null

    fun toggle(show: Boolean) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Showing while a cover exists does nothing, and hiding while none exists removes nothing.
        if (show && cover == null) {
            cover = FrameLayout(activity).apply {
                // Clickable, so touches stop at the cover instead of reaching the views beneath.
                isClickable = true
                addView(ProgressBar(activity), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }.also { content.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        } else if (!show) {
            cover?.let(content::removeView)
            cover = null
        }
    }
}
