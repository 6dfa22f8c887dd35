/*
 * Receives the id and the display title of a chosen MKB entry.
 */
package app.ui.select

interface MkbSelectionListener {
    fun onMkbSelected(id: Long, title: String)
}
