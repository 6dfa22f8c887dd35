/*
 * Receives the raw mode string the user picked. The dialog implements it and forwards the string
 * to its own host.
 */
package app.appointment.selection

interface BranchFilterModeListener {
    fun onModeSelected(mode: String)
}
