package app.appointment.usecases

import appointment.model2.ConfirmationInfo

interface FetchLeftConfirmationStepsUseCase {
    /** The confirmations the patient still has to pass before booking; empty when none. */
    suspend operator fun invoke(): Result<List<ConfirmationInfo>>
}
