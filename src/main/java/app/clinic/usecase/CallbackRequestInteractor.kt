package app.clinic.usecase

import java.time.ZonedDateTime

/**
 * Asks a clinic to call the patient back.
 */
interface CallbackRequestInteractor {

    /** Tells whether a request can be placed now. */
    suspend fun initiate(): Result<NextStep>

    suspend fun place(clinicId: Long, placement: Placement): Result<Unit>

    /** A failed request comes back as a failed Result. */
    suspend fun placeRequest(clinicId: Long, params: Params): Result<Unit>

    sealed interface NextStep {
        object Available : NextStep
        object Failed : NextStep
        object Requested : NextStep
    }

    sealed interface Placement {
        data class AtTime(val time: Long) : Placement
    }

    sealed interface Params {
        data class TimeRange(val start: ZonedDateTime, val end: ZonedDateTime) : Params
    }
}
