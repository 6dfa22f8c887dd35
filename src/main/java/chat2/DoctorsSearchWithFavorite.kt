/*
 * Combines a doctor search with a flag for the favorite clinic, zipping the two streams so that
 * each emitted Triple holds the doctor items, the list sizes and the flag.
 */
package chat2

import doctorsearch.EmptyViewState as FavoriteClinicState
import io.reactivex.Flowable
import me.ondoc.data.models.filters.DoctorsFilterModel
import app.widgets.TypedItem

fun PatientClinicsApi.searchDoctorsWithFavorite(
    listsSizes: Pair<Int, Int>,
    filter: DoctorsFilterModel,
    isOnlyMy: Boolean,
    hasAddedClinics: Boolean,
    filterByCustomization: Boolean
): Flowable<Triple<List<TypedItem>, Pair<Int, Int>, FavoriteClinicState>> {
    val doctors = searchDoctors(listsSizes, filter, isOnlyMy)
    // When the caller already has added clinics, no request is made and the result is EXISTS at
    // once.
    val favoriteState = if (hasAddedClinics.not())
        getNorneLin(false, filterByCustomization)
            .map {
                // A count above zero maps to EXISTS, while zero or a negative count maps to
                // NOT_EXISTS.
                when (it > 0) {
                    true -> FavoriteClinicState.FAVORITE_CLINIC_STATE_EXISTS
                    false -> FavoriteClinicState.FAVORITE_CLINIC_STATE_NOT_EXISTS
                }
            }.onErrorReturnItem(FavoriteClinicState.FAVORITE_CLINIC_STATE_NOT_RECEIVED)
    else
        Flowable.just(FavoriteClinicState.FAVORITE_CLINIC_STATE_EXISTS)

    return Flowable.zip(doctors, favoriteState, { result, favorite -> Triple(result.first, result.second, favorite) })
}
