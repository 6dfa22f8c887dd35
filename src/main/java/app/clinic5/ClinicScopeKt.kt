/*
 * Converts a ClinicScope into its string form, "all" or "my".
 */
package app.clinic5

/**
 * With no else branch, a new ClinicScope constant fails compilation until it is mapped here.
 */
fun ClinicScope.asBackendModel() = when (this) {
    ClinicScope.ALL -> "all"
    ClinicScope.MY -> "my"
}
