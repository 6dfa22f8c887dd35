/*
 * Screen state: the clinics to list and whether a blocking loader shows.
 */
package app.clinic.select

data class IxbeDexState(
    val clinics: List<ClinicWithSubways>,
    val isBlockingLoading: Boolean,
)
