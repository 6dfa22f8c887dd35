/*
 * Data-less singleton AppointmentFilterViewModel action; every use refers to the same instance.
 */
package doctorsearch.vm

internal object DoctorSearchResetIntent : AppointmentFilterViewModel.Action
