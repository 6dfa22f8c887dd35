/*
 * Callback that receives the clicked position together with its model.
 */
package app.widgets

interface OnModelClickListener<Model> {
    fun onModelClick(position: Int, model: Model)
}
