/*
 * Fetches subways from PatientEndpoints, caches them with cacheModelList under a SubwayWrapperType
 * and emits how many arrived; both PatientClinicsApi extensions call getSubwayCounts and turn a
 * cityId of -1 into null.
 */
package chat2

import app.realm.cache.cacheModelList
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import me.ondoc.data.models.SubwayModel
import me.ondoc.data.wrappers.SubwayModelWrapper
import me.ondoc.data.wrappers.SubwayWrapperType
import me.ondoc.patient.data.PatientEndpoints

fun PatientClinicsApi.countSubways(cityId: Long, type: SubwayWrapperType): Flowable<Int> =
        getSubwayCounts(endpoints, cityId.takeIf { it != -1L }, type = type).withIoSchedulers()

/**
 * Pairs a constant offset of 0 with the response, the pair shape cacheModelList takes;
 * Flowable.just emits once, so zip emits at most one count.
 */
fun getSubwayCounts(endpoints: PatientEndpoints, cityId: Long? = null, query: String? = null,
                    type: SubwayWrapperType = SubwayWrapperType.ALL): Flowable<Int> =
        Flowable.zip(Flowable.just(0L), endpoints.getSubways(cityId, query),
                { offset, data -> offset to data })
                .cacheModelList(SubwayModelWrapper, type)
                .map { data: List<SubwayModel> -> data.size }

fun PatientClinicsApi.searchSubwayCounts(cityId: Long, query: String): Flowable<Int> =
        getSubwayCounts(endpoints, cityId.takeIf { it != -1L }, query,
                SubwayWrapperType.SEARCH).withIoSchedulers()
