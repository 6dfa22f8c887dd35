package app.clinic.usecase

import app.clinic.usecase.CallbackRequestInteractor.NextStep
import app.clinic.usecase.CallbackRequestInteractor.Params
import app.clinic.usecase.CallbackRequestInteractor.Placement
import app.datetime.DateTimeHelper
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.clinic.data.LegacyClinicsEndpoints

/**
 * Places callback requests through the clinics endpoint. A request placed in this run whose
 * callback time is still ahead makes the next one [NextStep.Requested].
 */
class CallbackRequestInteractorImpl(
    private val endpoints: LegacyClinicsEndpoints,
) : BaseUseCase(), CallbackRequestInteractor {

    @Volatile
    private var requestedUntil: Long = 0L

    override suspend fun initiate(): Result<NextStep> = resultOf {
        if (System.currentTimeMillis() < requestedUntil) NextStep.Requested else NextStep.Available
    }

    override suspend fun place(clinicId: Long, placement: Placement): Result<Unit> = when (placement) {
        is Placement.AtTime -> send(clinicId, placement.time, placement.time)
    }

    override suspend fun placeRequest(clinicId: Long, params: Params): Result<Unit> = when (params) {
        is Params.TimeRange -> send(clinicId, params.start.toInstant().toEpochMilli(), params.end.toInstant().toEpochMilli())
    }

    private suspend fun send(clinicId: Long, start: Long, end: Long): Result<Unit> = safeResponseCall {
        val startDate = DateTimeHelper.formatIsoDateTimeMillis(start)!!
        endpoints.requestCallback(
            clinicId = clinicId,
            doctorId = null,
            startDate = startDate,
            endDate = DateTimeHelper.formatIsoDateTimeMillis(end)!!,
            callbackAt = startDate,
        )
    }.onSuccess { requestedUntil = end }
}
