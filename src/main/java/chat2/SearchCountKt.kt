/*
 * Fetches directions or specializations, optionally filtered by a query and a clinic, caches them
 * under a wrapper type and emits how many arrived. Each fetch is zipped with a fixed offset of 0,
 * so cacheModelList receives an offset-and-list pair. A counter object then maps the list to its
 * size. The PatientClinicsApi extensions choose the wrapper type, ALL or SEARCH, and add the IO
 * schedulers.
 */
package chat2

import app.realm.cache.withIoSchedulers as applyIoSchedulers
import app.realm.cache.cacheModelList
import io.reactivex.Flowable
import me.ondoc.data.models.DirectionModel
import me.ondoc.data.models.SpecializationModel
import me.ondoc.data.wrappers.DirectionModelWrapper
import me.ondoc.data.wrappers.DirectionWrapperType
import me.ondoc.data.wrappers.SpecializationModelWrapper
import me.ondoc.data.wrappers.SpecializationWrapperType
import me.ondoc.patient.data.PatientEndpoints

fun PatientClinicsApi.countDirectionsByType(type: DirectionWrapperType): Flowable<Int> = fetchDirectionCount(endpoints, type = type).applyIoSchedulers()

fun fetchDirectionCount(endpoints: PatientEndpoints, query: String? = null, type: DirectionWrapperType = DirectionWrapperType.ALL): Flowable<Int> {
    // The offset is always 0, so unlike the campaign count, no earlier count feeds a later page.
    return Flowable.zip(Flowable.just(0L), endpoints.getDirections(query), ::pairDirectionsWithOffset)
            .cacheModelList(DirectionModelWrapper, type)
            .map(DirectionCounter)
}

/**
 * Builds the same pair shape as CampaignPairMapper, without unwrapping the models.
 */
inline fun pairDirectionsWithOffset(l: Long, data: List<DirectionModel>) = l to data

fun fetchSpecializationCount(endpoints: PatientEndpoints, query: String?, clinicId: Long?, type: SpecializationWrapperType): Flowable<Int> {
    // Both the query and clinicId may be null and are passed to the endpoint unchanged.
    return Flowable.zip(Flowable.just(0L), endpoints.getSpecializations(query, clinicId), ::pairSpecializationsWithOffset)
            .cacheModelList(SpecializationModelWrapper, type)
            .map(SpecializationCounter)
}

inline fun pairSpecializationsWithOffset(l: Long, data: List<SpecializationModel>) = l to data

fun PatientClinicsApi.countDirectionSearch(query: String): Flowable<Int> = fetchDirectionCount(endpoints, query, DirectionWrapperType.SEARCH).applyIoSchedulers()

fun PatientClinicsApi.countSpecializationSearch(query: String?, clinicId: Long?): Flowable<Int> = fetchSpecializationCount(endpoints, query, clinicId, SpecializationWrapperType.SEARCH).applyIoSchedulers()
