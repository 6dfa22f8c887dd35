/*
 * Declares the clinic search operations, each returning a Flowable. The sized variants take a
 * tuple of list sizes and emit a TypedItem list together with a tuple of the same arity: a pair
 * for the old filter model and a triple for the new one.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.filters.ClinicsFilterModel
import me.ondoc.data.models.filters.ClinicsFilterNewModel
import me.ondoc.data.models.response.GroupedClinicsResponseModel
import filter.FilterType
import app.widgets.TypedItem

interface ClinicsSearchApi {

    fun getClinicsWithSizes(
        listsSizes: Pair<Int, Int>,
        filter: ClinicsFilterModel,
        isOnlyMy: Boolean
    ): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>>

    fun getClinicsWithNewFilter(
        listsSizes: Triple<Int, Int, Int>,
        filter: ClinicsFilterNewModel,
        type: FilterType,
        isOnlyMy: Boolean?
    ): Flowable<Pair<List<TypedItem>, Triple<Int, Int, Int>>>

    fun getGroupedClinics(
        offset: Long,
        filter: ClinicsFilterModel,
        isOnlyMy: Boolean
    ): Flowable<GroupedClinicsResponseModel>

    fun searchClinics(
        query: String,
        filterByCustomization: Boolean,
        isOnlyMy: Boolean,
        sortTypes: List<String>?
    ): Flowable<List<TypedItem>>
}
