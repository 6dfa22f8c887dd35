/*
 * Contract for a single callback fired when an action is requested.
 */
package app.medicine.edit

interface ActionCallback {

    fun onActionRequested()

}
