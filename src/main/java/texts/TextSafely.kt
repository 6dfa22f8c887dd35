package texts

import android.view.View
import android.widget.TextView

/**
 * Shows text in textView, with its labelView, or hides both when the text is null or empty; any
 * view may be absent. textAction runs afterwards.
 */
fun setTextSafely(
    labelView: View? = null,
    textView: TextView?,
    text: String?,
    textAction: (() -> Unit)? = null,
) {
    val visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    textView?.text = text
    textView?.visibility = visibility
    labelView?.visibility = visibility
    textAction?.invoke()
}
