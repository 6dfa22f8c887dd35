package treatmentplan

/**
 * The host of TypeSelectionDialog: receives the server-side name of the picked treatment plan type.
 */
interface TreatmentPlanScreen {
    fun onTypeSelected(type: String)
}
