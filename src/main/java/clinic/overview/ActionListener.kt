/*
 * Declares the callback through which the actions dialog reports the chosen action.
 */
package clinic.overview

interface ActionListener {

    fun onActionChosen(action: ActionType)

}
