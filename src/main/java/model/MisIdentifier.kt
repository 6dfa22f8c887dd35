package model

/**
 * The patient's identifier in a clinic's MIS.
 */
data class MisIdentifier(val id: Long, val identifier: String, val owner: Owner) {
    sealed class Owner {
        data class Clinic(val clinic: ClinicRef) : Owner()
        object None : Owner()
    }
}
