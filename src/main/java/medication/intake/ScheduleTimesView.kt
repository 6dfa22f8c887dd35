/*
 * Schedule view type that adds no members and bounds MedicationTimesPresenter.
 */
package medication.intake

interface ScheduleTimesView : MedicationScheduleView
