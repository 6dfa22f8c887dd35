/*
 * Countdown screen view: shows a countdown model, then an active or inactive state.
 */
package app.selrotix

import app.mvp.LoadingView
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

interface CountdownView : LoadingView {

    fun showCountdown(model: SelroTixCountdownViewModel)

    fun showActive()

    fun showInactive()
}
