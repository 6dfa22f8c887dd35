/*
 * Sealed set of clinic events, whose one case carries an un-favorited clinic's ID.
 */
package app.callback

sealed interface ClinicEvent {
    data class OnClinicUnFavorite(val clinicId: Long) : ClinicEvent
}
