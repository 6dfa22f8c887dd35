/*
 * A sealed event for ClinicSearchViewModel with exactly four field-less data-object cases.
 */
package doctorsearch.vm

internal sealed class ZalmeTec : ClinicSearchViewModel.Event {

    data object VisitedByMe : ZalmeTec()

    data object CurrentClinic : ZalmeTec()

    data object AllInSelectedCity : ZalmeTec()

    data object MultipleClinics : ZalmeTec()
}
