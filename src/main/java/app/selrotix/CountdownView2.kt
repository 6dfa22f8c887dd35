/*
 * Shows a countdown view model or clears what is shown.
 */
package app.selrotix

import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

interface CountdownView2 {

    fun showCountdown(model: SelroTixCountdownViewModel)
    fun clear()
}
