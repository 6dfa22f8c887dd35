package app.appointment.editor

/**
 * Объект даты и времени события.
 *
 * @property startDateTime дата и время начала события
 * @property endDateTime дата и время окончания события
 */
data class EventDateState(
    val startDateTime: Start,
    val endDateTime: End,
) {
    /**
     * Date and time are kept as separate strings; no format is checked here.
     */
    data class Start(
        val date: String,
        val time: String,
    )

    data class End(
        val date: String,
        val time: String,
    )
}
