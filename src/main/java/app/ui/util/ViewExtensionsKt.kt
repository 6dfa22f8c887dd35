package app.ui.util

import android.view.View

/**
 * Makes that view visible
 */
internal fun View.show() = setVisible(true)

@JvmName("showView")
internal fun show(view: View) = view.show()

/**
 * Makes that view hidden
 */
internal fun View.hide() = setVisible(false)

/**
 * Makes that view visible or gone
 */
internal fun View.setVisible(value: Boolean) {
    // Hiding uses GONE, so the view also gives up its layout space.
    visibility = if (value) View.VISIBLE else View.GONE
}
