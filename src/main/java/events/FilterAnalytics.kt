package events

/** The appointment format the doctor filter screen has checked, as analytics reports it. */
enum class AppointmentFormat(val analyticsName: String) {
    ClinicVisit("clinic visit"),
    ChatConsultation("chat consultation"),
    VideoConsultation("video consultation"),
}

/** The parameters of the doctor filter's "Filter apply" event. */
object FilterAnalytics {
    /** The chosen filters' names, with the appointment format when one is checked. */
    fun create(params: Map<String, String>, format: AppointmentFormat?): Map<String, Any?> =
        if (format == null) params else params + ("appointment format" to format.analyticsName)
}
