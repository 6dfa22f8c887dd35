/*
 * A field-less action for AppointmentFilterViewModel, declared as a plain singleton object.
 */
package doctorsearch.vm

internal object OnRefresh : AppointmentFilterViewModel.Action
