/*
 * Selection callbacks that ignore every selection.
 */
package app.widgets

class NoOpSelectionCallbacks<Model> : SelectionCallbacks<Model> {
    override fun onSelected(model: Model) = Unit
}
