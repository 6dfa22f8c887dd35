/*
 * Loads one page of the user's doctors for a specialization and caches the "my" group locally. An
 * offset from countAllFlowable drives the request, and the result pairs the page's total doctor
 * count with the size of the list returned by cacheModelList.
 */
package chat2

import app.realm.cache.cacheModelList
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import me.ondoc.data.wrappers.DoctorModelWrapper
import me.ondoc.data.wrappers.DoctorWrapperType
import me.ondoc.patient.data.PatientEndpoints

class DoctorPagingRepository(
    private val endpoints: PatientEndpoints
) : TreatmentPlanPager {

    override fun getPagedTreatmentPlanIds(
        specialization: Long,
        withOffset: Boolean,
        includedDoctors: List<String>?
    ): Flowable<Pair<Long, Long>> {
        // Zipping with Flowable.just(offset) yields one result, and the nested Flowable built in
        // the zipper is then flattened by flatMap { it }; for example, 3 "my" and 2 "other"
        // doctors give a first value of 5.
        return countAllFlowable(withOffset, DoctorModelWrapper, DoctorWrapperType.MY)
            .flatMap { offset ->
                return@flatMap Flowable.zip(
                    Flowable.just(offset),
                    endpoints.getMyDoctorsGrouped(
                        offset = offset,
                        specialization = specialization,
                        locations = includedDoctors,
                        containsLocations = true
                    ),
                    { t1, data ->
                        // total number of doctors paired with the number of cached "my" doctors
                        Flowable.zip(
                            Flowable
                                .just(
                                    (data.my.size + data.other.size).toLong()
                                ),
                            Flowable.just(t1 to data.my).cacheModelList(DoctorModelWrapper, DoctorWrapperType.MY),
                            { t3, cachedOffset -> t3 to cachedOffset.size.toLong() }
                        )
                    }
                ).flatMap { it }
            }
            .withIoSchedulers()
    }
}
