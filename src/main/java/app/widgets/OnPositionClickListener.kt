/*
 * Callback that receives only the clicked adapter position, with no model.
 */
package app.widgets

interface OnPositionClickListener {
    fun onPositionClick(position: Int)
}
