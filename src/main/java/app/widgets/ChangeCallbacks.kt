/*
 * Selection callbacks plus a notice when a model's content changes.
 */
package app.widgets

interface ChangeCallbacks<Model> : SelectionCallbacks<Model> {
    fun onItemChanged(model: Model)
}
