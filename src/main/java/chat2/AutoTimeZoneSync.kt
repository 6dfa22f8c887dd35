/*
 * Sends the issuer and current offset in seconds to the server, saves the returned time zone and
 * emits its id; on any error a default response model is saved and used instead.
 */
package chat2

import app.datetime.getOffsetSeconds
import issuer.IssuerState
import me.ondoc.data.models.response.TimeZoneServerResponseModel
import me.ondoc.patient.data.PatientEndpoints

fun syncAutoTimeZone(endpoints: PatientEndpoints) = endpoints.autoUpdateTimeZone(IssuerState.getIssuer(), getOffsetSeconds())
    .onErrorReturnItem(TimeZoneServerResponseModel())
    .doOnNext(TimeZoneServerSaver)
    .map(TimeZoneServerIdMapper)
