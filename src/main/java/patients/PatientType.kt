package patients

/**
 * Whom a doctor sees: adults, and children within an optional age range (years; a null bound is
 * open).
 */
sealed interface PatientType {
    data object Adults : PatientType

    data class Children(val minAge: Long?, val maxAge: Long?) : PatientType
}
