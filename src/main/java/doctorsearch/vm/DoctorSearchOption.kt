/*
 * Defines singleton doctor search filter actions: three top-level options plus a nested group of
 * three sub-options, all accepted as AppointmentFilterViewModel actions.
 */
package doctorsearch.vm

interface DoctorSearchOption : AppointmentFilterViewModel.Action {

    object DoctorSearchOptionAction : DoctorSearchOption
    object DoctorSearchOptionReset : DoctorSearchOption
    object DoctorSearchOptionFilter : DoctorSearchOption

    interface DoctorSearchSubOption: DoctorSearchOption {
        object NoneSubOption: DoctorSearchSubOption
        object FirstSubOption: DoctorSearchSubOption
        object SecondSubOption: DoctorSearchSubOption
    }
}
