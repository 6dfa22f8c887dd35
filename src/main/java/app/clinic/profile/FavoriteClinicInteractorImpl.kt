/*
 * Decides whether a clinic's favorite state may be changed, and adds or removes clinics from
 * favorites through the legacy clinics endpoints. Each request is wrapped by safeCall, and the
 * handler's handleWithNavigation turns the outcome into the returned Result.
 */
package app.clinic.profile

import app.clinic.ClinicModel2
import app.clinic.usecase.FamilyAccessProvider
import app.network2.ErrorHandler as ResponseHandler
import app.network2.safeCallResponse as safeCall
import me.ondoc.patient.libs.network.clinic.data.LegacyClinicsEndpoints
import me.ondoc.platform.config.JsonConfig

class FavoriteClinicInteractorImpl(
    private val legacyClinicsEndpoints: LegacyClinicsEndpoints,
    private val userPermissionsSource: FamilyAccessProvider,
    private val jsonConfig: JsonConfig,
) : ClinicActions {
    // Favorites can be changed only with edit access and when the config allows it
    override fun isEditable(clinicModel: ClinicModel2): Boolean {
        val userPermission = userPermissionsSource()
        // All three checks must pass: the doctors permission equals "edit", the config is not
        // limited to one clinic, and adding to favorites is enabled; a null permission yields
        // false.
        return userPermission?.doctors == "edit" && !jsonConfig.isOnlyOneClinic && jsonConfig.isClinicAddToFavoriteEnabled
    }

    override suspend fun removeFromFavorite(clinicId: Long): Result<Unit> {
        // addToFavorite below follows the same wrap-then-handle path.
        return ResponseHandler.handleWithNavigation(safeCall { legacyClinicsEndpoints.removeClinicFromFavorites(clinicId) })
    }

    override suspend fun addToFavorite(clinicId: Long): Result<Unit> {
        return ResponseHandler.handleWithNavigation(safeCall { legacyClinicsEndpoints.addClinicToFavorites(clinicId) })
    }
}
