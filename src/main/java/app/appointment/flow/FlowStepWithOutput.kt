/*
 * Pairs a flow step with the output it produced; the output is typed only as FlagParcelType, not
 * the step's Output.
 */
package app.appointment.flow

import android.os.Parcelable
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlowStepWithOutput<out Input : SingletonParcelType, out Output : FlagParcelType>(
    val step: FlowStep<Input, Output>,
    val output: FlagParcelType
) : Parcelable {
    companion object
}
