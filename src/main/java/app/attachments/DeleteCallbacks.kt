/*
 * Adds per-item delete and dismissal notices to selection callbacks.
 */
package app.attachments

import app.widgets.SelectionCallbacks

interface DeleteCallbacks<Model> : SelectionCallbacks<Model> {
    fun onDeleteItem(model: Model)
    fun onDismissed()
}
