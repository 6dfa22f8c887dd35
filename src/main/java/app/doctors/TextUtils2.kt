/*
 * Sets a TextView's text and hides the view when that text is blank, and holds the fixed list of
 * placeholder entries shown in a slot list.
 */
package app.doctors

import android.widget.TextView
import androidx.core.view.isVisible
import doctorsearch.vm.ListItem2

object TextUtils2 {
    fun setTextOrHide(view: TextView, text: String) {
        view.setTextAndVisibility(text)
    }

    // Placeholder rows shown while the lane is loading
    val loadingItems: List<ListItem2.DividerItem> = listOf(
        ListItem2.DividerItem,
        ListItem2.DividerItem,
        ListItem2.DividerItem,
        ListItem2.DividerItem,
        ListItem2.DividerItem,
    )
}

fun TextView.setTextAndVisibility(text: String) {
    // isBlank treats "" and whitespace-only text as empty, so "  " hides the view; the text is
    // still assigned either way.
    this.isVisible = !text.isBlank()
    this.text = text
}
