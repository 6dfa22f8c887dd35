package app.analytics

/**
 * The kind of consultation an analytics event is about.
 */
enum class AnalyticsConsultationType {
    VideoConsultation,
    ChatConsultation,
    ClinicVisit,
    MedicalExamination,
    DrabeBex,
    Reminder,
    UserEvent,
}
