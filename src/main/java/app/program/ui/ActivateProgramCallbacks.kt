/*
 * Receives the click raised by the activate-program and promo item holders.
 */
package app.program.ui

interface ActivateProgramCallbacks {
    fun onActivateClick()
}
