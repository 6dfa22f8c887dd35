package vaccination.submission

/**
 * Failures come back as SubmitResult values; only cancellation is thrown.
 */
internal interface SubmitVaccinationRequestUseCase {

    /**
     * Returns [SubmitResult.Success] if the request was accepted, [SubmitResult.Error] otherwise.
     */
    suspend operator fun invoke(location: VaccinationLocation): SubmitResult
}
