/*
 * Declares the contract for searching doctors. Three searches take a listsSizes Int pair and a
 * DoctorsFilterModel, and each emits the typed list items together with another Int pair. The two
 * query searches take a text query and emit only the items.
 */
package chat2

import app.widgets.TypedItem
import io.reactivex.Flowable
import kotlin.Pair
import me.ondoc.data.models.filters.DoctorsFilterModel

interface DoctorsSearchRepository {

    fun searchDoctors(
        listsSizes: Pair<Int, Int>,
        filter: DoctorsFilterModel,
        isOnlyMy: Boolean
    ): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>>

    /**
     * clinicGroups and programIds are nullable, so a caller can leave out either group
     * restriction.
     */
    fun searchDoctorsByGroups(
        listsSizes: Pair<Int, Int>,
        filter: DoctorsFilterModel,
        clinicGroups: List<Long>?,
        programIds: List<Long>?
    ): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>>

    fun searchDoctorsByProgramGroups(
        listsSizes: Pair<Int, Int>,
        filter: DoctorsFilterModel,
        clinicGroups: List<Long>?,
        programIds: List<Long>?
    ): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>>

    fun searchDoctorsByQuery(
        query: String,
        filterByCustomization: Boolean,
        isOnlyMy: Boolean,
        sortTypes: List<String>?
    ): Flowable<List<TypedItem>>

    fun searchDoctorsByQueryAndGroups(
        query: String,
        clinicGroups: List<Long>?,
        programIds: List<Long>?
    ): Flowable<List<TypedItem>>
}
