package chat2

import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints
import app.realm.cache.ChatCountRepository
import app.realm.cache.ChatMessageRepository
import app.realm.cache.FeedbackRepository
import app.realm.cache.ProfileSettingsRepository
import app.realm.cache.SessionRepository

/**
 * Merges every repository and API contract into one interface, so one implementing object serves
 * them all. The two endpoint properties are the only members it adds itself. Top-level functions
 * such as loadClinicTransactions and searchDoctorsWithFavorite are extensions on this type, which
 * is how they reach endpoints and the inherited search calls.
 */
interface PatientClinicsApi :
    MkbApi,
    CallStatisticsApi,
    AuthRepository,
    EventApi,
    NoteApi,
    PelneZaRepository,
    ReviewRepository,
    SurveyApi,
    ClinicRepository,
    FamilyProfileApi,
    TreatmentPlanPager,
    MedicineRepository2,
    MedRecordApi,
    ChatApi,
    TimeZoneRepository,
    AnalysisRepository,
    FeedbackRepository,
    ProgramCertificateRepository,
    AllergyRepository,
    FeedRepository,
    AppointmentRepository,
    ChatMessageRepository,
    ClinicsSearchApi,
    DoctorsSearchRepository,
    ExaminationRepository,
    VaccinationRepository2,
    ConsultationRepository,
    SelroTixApi,
    DrabeBexApi,
    MedRecordCountRepository,
    TreatmentPlanRepository,
    DigitalSignatureApi,
    ProfileSettingsRepository,
    PatientVerificationService,
    PressureApi,
    SessionRepository,
    ChatCountRepository,
    NotificationSettingsRepository,
    WeightRepository2 {
    /**
     * Exposes the clinic-side endpoints next to the patient endpoints, so an implementation has to
     * supply both.
     */
    val clinicEndpoints: ClinicEndpoints
    /**
     * The extension loadClinicTransactions reads this property to fetch transaction pages.
     */
    val endpoints: PatientEndpoints
}
