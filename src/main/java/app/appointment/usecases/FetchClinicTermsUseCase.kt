/*
 * Contract for loading a service's clinic terms text as a Result.
 */
package app.appointment.usecases

interface FetchClinicTermsUseCase {
    suspend operator fun invoke(serviceId: Long): Result<String>

}
