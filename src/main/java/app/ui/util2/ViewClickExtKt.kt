/*
 * Replaces the view's click listener with a DebouncedClickListener wrapping listenerBlock.
 */
package app.ui.util2

import android.view.View

fun View.setDebouncedClickListener(debounceIntervalMs: Long, listenerBlock: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(debounceIntervalMs, listenerBlock))
}
