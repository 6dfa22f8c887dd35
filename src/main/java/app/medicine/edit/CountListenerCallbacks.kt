/*
 * Counter callbacks; only onCountChanged must be implemented, and the other events default to
 * doing nothing.
 */
package app.medicine.edit

interface CountListenerCallbacks {
    fun onCountChanged(count: Int?)
    fun onAttach() {}
    fun onDetach() {}
    fun onDestroy() {}
    fun onIncremented() {}
    fun onDecremented() {}
    fun onEndClicked() {}
}
