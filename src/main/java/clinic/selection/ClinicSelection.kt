package clinic.selection

/**
 * What the clinic picker hands back: the chosen clinics, or the chosen EMC branches (by name).
 */
sealed interface ClinicSelection {
    data class Clinics(val clinicIds: List<Long>) : ClinicSelection
    data class EmcBranches(val branchIds: List<String>) : ClinicSelection
}
