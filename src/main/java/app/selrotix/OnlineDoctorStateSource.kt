/*
 * Supplies the online doctor state; CountdownPresenter reads a result with null data as no doctor
 * on duty.
 */
package app.selrotix

import io.reactivex.Flowable
import me.ondoc.data.models.NullableRxResult
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

interface OnlineDoctorStateSource {

    fun fetchOnlineDoctorState(): Flowable<NullableRxResult<SelroTixCountdownViewModel>>
}
