/*
 * Contract for cancelling the appointment behind a countdown model; CancelPresenter acts when the
 * returned Flowable completes.
 */
package app.selrotix

import io.reactivex.Flowable
import kotlin.Unit
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

interface CancelOnlineAppointment {

    fun cancel(model: SelroTixCountdownViewModel): Flowable<Unit>
}
