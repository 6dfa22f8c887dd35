/*
 * Attaches an EndOfListScrollListener; the cast fails unless the layout manager is a
 * LinearLayoutManager.
 */
package app.ui.util2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnEndOfListListener(function: () -> Unit) {
    addOnScrollListener(EndOfListScrollListener(layoutManager as LinearLayoutManager, function))
}
