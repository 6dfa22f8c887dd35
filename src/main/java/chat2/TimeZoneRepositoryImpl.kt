/*
 * Implements the time zone repository on top of the patient endpoints, and each result is
 * delivered through withIoSchedulers. A manual change builds a request from the chosen name, the
 * auto flag, the issuer and the current offset, then saves the reply. Fetching the current zone
 * also saves the result. The version call delegates to the automatic sync and emits the server id.
 * Search passes its optional filters through unchanged.
 */
package chat2

import app.datetime.getOffsetSeconds
import io.reactivex.Flowable
import issuer.IssuerState
import me.ondoc.data.models.TimeZoneRequestModel
import me.ondoc.data.models.response.CurrentUserTimeZoneResponseModel
import me.ondoc.data.models.response.TimeZoneServerResponseModel
import me.ondoc.patient.data.PatientEndpoints
import app.realm.cache.withIoSchedulers

class TimeZoneRepositoryImpl(val endpoints: PatientEndpoints): TimeZoneRepository {
    override fun changeTimeZoneByUser(isAuto: Boolean, timeZoneName: String): Flowable<CurrentUserTimeZoneResponseModel> =
        endpoints.changeTimeZoneByUser(buildTimeZoneRequest(isAuto, timeZoneName))
            .doOnNext(CurrentTimeZoneSaver)
            .withIoSchedulers()

    override fun getTimeZoneVersion(): Flowable<Long> = syncAutoTimeZone(endpoints).withIoSchedulers()

    fun buildTimeZoneRequest(isAuto: Boolean, timeZoneName: String): TimeZoneRequestModel =
        TimeZoneRequestModel(timeZoneName, isAuto, IssuerState.getIssuer(), getOffsetSeconds())

    override fun getCurrentTimeZone(): Flowable<CurrentUserTimeZoneResponseModel> =
        endpoints.getCurrentTimeZone()
            .doOnNext(CurrentTimeZoneRefreshSaver)
            .withIoSchedulers()

    override fun searchTimeZone(timeZoneName: String?, latitude: Double?, longitude: Double?): Flowable<List<TimeZoneServerResponseModel>> =
        endpoints.searchTimeZone(
            timeZoneName = timeZoneName,
            latitude = latitude,
            longitude = longitude
        ).withIoSchedulers()

}
