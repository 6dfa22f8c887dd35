/*
 * A marker event for ClinicSearchViewModel; as a data object it carries no fields.
 */
package doctorsearch.vm

internal data object OnBack : ClinicSearchViewModel.Event
