/*
 * A marker event for ClinicSearchViewModel with no payload; there is one shared instance.
 */
package doctorsearch.vm

internal data object OnRetryClick : ClinicSearchViewModel.Event
