package app.clinic.usecase

import app.clinic.usecase.CallbackRequestInteractor.NextStep
import app.clinic.usecase.CallbackRequestInteractor.Params
import app.clinic.usecase.CallbackRequestInteractor.Placement
import app.datetime.DateTimeHelper
import app.network2.BaseUseCase
import app.user.UserIdSource
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.libs.network.clinic.data.LegacyClinicsEndpoints

/**
 * Places callback requests through the clinics endpoint. A request placed in this run whose
 * callback time is still ahead makes the next one [NextStep.Requested]; a patient without a
 * verified phone (as the clinics tab checks it) gets the confirmation flow first
 * ([NextStep.Available]); else no request stands yet and the caller asks for its time ([NextStep.Failed]).
 */
class CallbackRequestInteractorImpl(
    private val endpoints: LegacyClinicsEndpoints,
    private val userIdSource: UserIdSource,
) : BaseUseCase(), CallbackRequestInteractor {

    @Volatile
    private var requestedUntil: Long = 0L

    override suspend fun initiate(): Result<NextStep> = resultOf {
        when {
            System.currentTimeMillis() < requestedUntil -> NextStep.Requested
            !isPhoneVerified() -> NextStep.Available
            else -> NextStep.Failed
        }
    }

    /** The user's own phone, or the owner's one for the user's own family record. */
    private fun isPhoneVerified(): Boolean = f1_2.a().use { realm ->
        val user = PatientModel.findById(realm, userIdSource.userIdValue)
        val current = FamilyUserModel.findById(realm, user?.id ?: -1L)
        user?.isPhoneVerified == true ||
            current?.isMy == true && FamilyUserModel.findOwner(realm)?.profile?.isPhoneVerified == true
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
