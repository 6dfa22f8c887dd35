package app.appointment.usecases

interface FetchSupportedAppointmentTypesUseCase {
    /**
     * Result holds the appointment types the clinic accepts, which may be empty.
     */
    suspend operator fun invoke(clinicId: Long): Result<List<AppointmentType2>>

}
