package clinic.access

import model.ClinicRef

/**
 * The patient's identifier in a clinic's MIS, with the subsidiaries it covers.
 */
data class MisIdentifier(val id: Long, val scope: Scope) {
    sealed class Scope {
        object AllSubsidiaries : Scope()
        data class Single(val subsidiary: ClinicRef) : Scope()
    }
}
