/*
 * Declares an editability check for a clinic model and suspending calls that add or remove a
 * clinic from favorites.
 */
package app.clinic.profile

import app.clinic.ClinicModel2

interface ClinicActions {

    fun isEditable(clinicModel: ClinicModel2): Boolean

    suspend fun removeFromFavorite(clinicId: Long): Result<Unit>

    suspend fun addToFavorite(clinicId: Long): Result<Unit>
}
