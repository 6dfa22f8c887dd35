/*
 * Called with a model when it is selected; only SINGLE mode calls it here.
 */
package app.widgets

interface SelectionCallbacks<in Model> {
    fun onSelected(model: Model)
}
