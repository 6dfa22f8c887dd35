/*
 * Keeps completed flow steps and their outputs in a parcelable list. Adding an output returns a
 * new registry instead of changing this one, and lookups find an output by step equality.
 */
package app.appointment.flow

import android.os.Parcelable
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlowStepOutputsRegistry(
    val stepOutputs: List<FlowStepWithOutput<SingletonParcelType, FlagParcelType>>
) : Parcelable {
    fun withStepOutputs(stepOutputs: List<FlowStepWithOutput<SingletonParcelType, FlagParcelType>>): FlowStepOutputsRegistry =
        FlowStepOutputsRegistry(stepOutputs)

    /**
     * Returns the output of the first entry whose step equals the given step, or null if there is
     * none. Because Output is erased, the cast checks only FlagParcelType.
     */
    @Suppress("UNCHECKED_CAST")
    fun <Output : FlagParcelType> getOutput(
        step: FlowStep<out SingletonParcelType, out Output>
    ): Output? = stepOutputs
        .firstOrNull { it.step == step }
        ?.output
            as? Output

    /**
     * When getOutput finds nothing, throws IllegalStateException listing every recorded step.
     */
    fun <Output : FlagParcelType> requireOutput(
        step: FlowStep<out SingletonParcelType, out Output>
    ): Output = checkNotNull(getOutput(step)) {
        "Unable to find step: ${step}, steps in container: ${stepOutputs.map { it.step }}"
    }

    /**
     * Appends without replacing, so after a step is re-added, getOutput still returns its earliest
     * output.
     */
    fun addStepOutput(newStepOutput: FlowStepWithOutput<SingletonParcelType, FlagParcelType>): FlowStepOutputsRegistry =
        withStepOutputs(stepOutputs + newStepOutput)

    companion object {
        val empty: FlowStepOutputsRegistry = FlowStepOutputsRegistry(emptyList())
    }
}
