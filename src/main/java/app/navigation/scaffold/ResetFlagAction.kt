/*
 * Sets the held boolean state to false each time it is invoked.
 */
package app.navigation.scaffold

import y0.MutableState

class ResetFlagAction(
    private val flagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flagState.setValue(false)
    }
}
