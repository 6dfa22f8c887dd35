/*
 * Implements the call-statistics API by forwarding a clinic id to the patient endpoints.
 */
package chat2

import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import me.ondoc.patient.data.PatientEndpoints

class ClinicStatisticsRepositoryImpl(private val endpoints: PatientEndpoints) : CallStatisticsApi {

    override fun sendClinicCallStatistics(clinicId: Long): Flowable<Unit> {
        // defaultIfEmpty makes a completion with no item still emit one Unit, so the subscriber's
        // onNext runs.
        return endpoints.sendClinicCallStatistics(clinicId).defaultIfEmpty(Unit).withIoSchedulers()
    }

}
