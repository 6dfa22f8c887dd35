/*
 * Pairs a clinic and its selection flag with the id of its city.
 */
package quavonia

internal data class InternalClinic(
    val clinic: ClinicWithSelection,
    val cityId: Long
)
