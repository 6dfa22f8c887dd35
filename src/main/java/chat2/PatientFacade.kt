/*
 * Gathers dozens of patient-side API interfaces into one object and answers each call by passing
 * its arguments to a single delegate and returning that delegate's result. Four delegates are
 * injected and used directly: the clinic, family-profile, SelroTix and session objects. The rest
 * are repositories and use-case objects built once in the property initializers from the shared
 * PatientEndpoints, plus whatever extra collaborators each one needs. The built delegates belong
 * to this instance only. The injected SessionRepository also goes into the chat repository, so the
 * chat code and the session overrides here work against the same object. The facade holds no
 * mutable state and enforces no call order; any such rules live in the delegates.
 */
package chat2

import android.content.ContentResolver
import android.net.Uri
import doctor.chat.DoctorEventListener
import app.event2.EventDraft
import app.patient.mapping.PatientVerificationInteractor as PatientInteractor
import app.patient.mapping.EditFlowApi as PatientSecurityInteractor
import io.reactivex.Flowable
import java.io.File
import app.logging.Loggable
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.CourseRequestModel
import me.ondoc.data.models.FeedModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MedicamentSuggestionModel
import me.ondoc.data.models.MedicineRequestModel
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.data.models.TicketModel
import me.ondoc.data.models.filters.ClinicsFilterModel
import me.ondoc.data.models.filters.ClinicsFilterNewModel
import me.ondoc.data.models.filters.DoctorsFilterModel
import me.ondoc.data.models.local.LocalAllergyModel
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel
import me.ondoc.data.models.local.LocalAnalysisModel
import me.ondoc.data.models.local.LocalClinicBranchModel
import me.ondoc.data.models.local.LocalPelneZaModel
import me.ondoc.data.models.local.LocalExaminationModel
import me.ondoc.data.models.local.LocalInsuranceCertificateModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.data.models.local.LocalNoteModel
import me.ondoc.data.models.local.LocalPatientUserModel
import me.ondoc.data.models.local.LocalTreatmentPlanModel
import me.ondoc.data.models.local.LocalVaccinationModel
import me.ondoc.data.models.response.AppointmentDirectionServiceResponseModel
import me.ondoc.data.models.response.NotificationSettings
import me.ondoc.data.models.response.TimeZoneServerResponseModel
import me.ondoc.data.wrappers.ClinicGroupModelWrapperType
import me.ondoc.data.wrappers.EventWrapperType
import me.ondoc.data.wrappers.MedicinePrescriptionWrapperType
import me.ondoc.data.wrappers.ProgramWrapperType
import me.ondoc.data.wrappers.TreatmentPlanListWrapperType
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.MedicationIntakeAction
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints
import me.ondoc.patient.libs.network.data.LegacyAppointmentsEndpoints
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import me.ondoc.patient.libs.network.feed.data.FeedEndpoints
import me.ondoc.platform.config.JsonConfig
import app.storage2.KeyValueStorage
import app.realm.cache.ChatCountRepository
import app.realm.cache.ChatMessageRepository
import app.realm.cache.FeedbackRepository
import app.realm.cache.ProfileSettingsRepository
import app.realm.cache.SessionRepository
import clinic.events.ClinicReviewedListener
import filter.FilterType as SearchFilterType
import app.security2.IssuerState
import storage.ChestAsync
import patient.PatientVerification
import app.widgets.TypedItem

/**
 * Patient API facade that forwards every call to the repository or use case responsible for it.
 */
class PatientFacade2(
    private val patientInteractor: PatientInteractor,
    private val patientSecurityInteractor: PatientSecurityInteractor,
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
    private val legacyAppointmentsEndpoints: LegacyAppointmentsEndpoints,
    private val patientClinicUseCases: ClinicRepository,
    private val patientFamilyUsecases: FamilyProfileApi,
    private val patientSelroTixUsecases: SelroTixApi,
    private val countersInteractor: SessionRepository,
    private val jsonConfig: JsonConfig,
    private val chestAsync: ChestAsync,
    private val feedEndpoints: FeedEndpoints,
    private val clinicReviewedEventsDispatcher: ClinicReviewedListener,
    private val doctorProfileEventsDispatcher: DoctorEventListener,
    override val clinicEndpoints: ClinicEndpoints,
    override val endpoints: PatientEndpoints,
    private val chest: KeyValueStorage
) :
    PatientClinicsApi,
    AuthRepository,
    MkbApi,
    CallStatisticsApi,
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
    WeightRepository2,
    PatientVerificationService,
    PressureApi,
    SessionRepository,
    NotificationSettingsRepository,
    ChatCountRepository,
    Loggable {

    // The only delegate built here that receives both chest and chestAsync. Its type is written
    // out, while the other fields are inferred. Login, logout, registration, freezing, terms,
    // device registration, two-factor confirmation, user selection and password-based account
    // deletion all go to this object.
    private val securityUsecases: PatientAuthUsecasesImpl = PatientAuthUsecasesImpl(chest, chestAsync, endpoints)
    // Kotlin runs these initializers top to bottom during construction, after the constructor
    // parameters are assigned. Each one reads only constructor parameters and never another field,
    // so their order is free to change while that stays true. A new initializer that read a field
    // declared below it would see null.
    private val mkbRepository = MkbRepository(endpoints)
    private val clinicStatisticsRepository = ClinicStatisticsRepositoryImpl(endpoints)
    private val eventRepository = EventRepository(endpoints)
    private val noteRepository = NotesRepository(endpoints)
    private val pelneZaRepository = PelneZaRepository2(endpoints)
    // Gets both event dispatchers along with the endpoints. The facade never calls the dispatchers
    // itself; they reach the review calls only through this repository, which handles
    // sendDoctorReview and sendClinicReview.
    private val reviewRepository =
        ClinicDoctorReviewRepository(endpoints, clinicReviewedEventsDispatcher, doctorProfileEventsDispatcher)
    private val surveySessionRepository = SurveySessionRepository(endpoints)
    // Only getPagedTreatmentPlanIds uses this DoctorPagingRepository. Count, add, save,
    // remove, link and complete go to the TreatmentPlanRepositoryImpl held in treatmentPlanRepository.
    private val treatmentPlanPager = DoctorPagingRepository(endpoints)
    // Handles every medicine call: counting, adding medicines, courses and single medications,
    // postponing, logging intake, reactions, search, update, deletion and removal of a medicine
    // record.
    private val medicineRepository = MedicineRepository(endpoints)
    private val commentRepository = CommentRepositoryImpl(endpoints)
    private val chatRoomRepository = ChatRoomRepository(endpoints)
    private val timeZoneRepository = TimeZoneRepositoryImpl(endpoints)
    private val analysisRepository = AnalysisRepositoryImpl(endpoints)
    private val feedbackRepository = FeedbackRepositoryImpl(endpoints)
    private val certificateRepository = InsuranceProgramRepositoryImpl(endpoints)
    private val allergyRepository = AllergyRepositoryImpl(endpoints)
    // The only delegate given both PatientEndpoints and FeedEndpoints. markFeedAsRead, getFeedPage
    // and getFeeds all go here.
    private val feedRepository = FeedRepositoryImpl(endpoints, feedEndpoints)
    // Receives more collaborators than any other delegate built here: the patient endpoints,
    // doctor-search endpoints, legacy appointment endpoints and JsonConfig. Every appointment,
    // branch, time-slot, ticket, direction and clinic-name lookup in this class goes here.
    private val appointmentUsecases =
        PatientAppointmentUsecases(endpoints, doctorSearchEndpoints, legacyAppointmentsEndpoints, jsonConfig)
    // Shares countersInteractor with the facade. Chat operations and the session overrides below
    // (getCurrentUser, observeCurrentUser, setBadgeCount, clearSessionData) therefore use one
    // SessionRepository instance.
    private val chatRepository = ChatRepositoryImpl(endpoints, countersInteractor)
    private val clinicsSearchRepository = ClinicSearchRepository(endpoints)
    private val doctorSearchRepository = DoctorSearchRepository(endpoints)
    private val examinationRepository = ExaminationRepositoryImpl(endpoints)
    private val vaccinationRepository = VaccinationRepository(endpoints)
    private val consultationRepository = ConsultationRepositoryImpl(endpoints)
    private val drabeBexRepository = DrabeBexRepositoryImpl(endpoints)
    // Used only by countMedRecords. Comment records on medical data go to commentRepository
    // instead.
    private val medRecordRepository = PatientGarneZoRepository(endpoints)
    private val treatmentPlanRepository = TreatmentPlanRepositoryImpl(endpoints)
    private val digitalSignatureRepository = DigitalSignatureRepository(endpoints)
    // Built with patientSecurityInteractor. It handles account settings: push toggle, phone and
    // email change and their confirmation codes, phone and email deletion, ending sessions,
    // resetting settings, resending the registration code and requesting account deletion.
    private val securitySettingsRepository = PatientSecuritySettingsRepository(endpoints, patientSecurityInteractor)
    private val weightRepository = WeightRepository(endpoints)
    // Built with patientInteractor. It answers the profile, patient, promo-code, count, OMS policy
    // check, verification submission and data export calls.
    private val profileUsecases = PatientProfileUsecasesImpl(endpoints, patientInteractor)
    private val pressureRepository = PressureRepositoryImpl(endpoints)
    private val notificationSettingsRepository = NotificationSettingsRepositoryImpl(endpoints)
    // Chat counts come from three delegates. For example, getChatCount reads from this object,
    // getUnreadChatRoomCount reads from chatRoomRepository, and getUnreadMessageCount for one room
    // reads from chatRepository. Keep that split when adding a new counter.
    private val chatCountRepository = ChatNotificationsRepositoryImpl(endpoints)

    // certificateRepository answers only connectCertificate, getCertificateIdByProgram and
    // getCertificates. The other certificate calls (by id, for a company, by promo code, status
    // and activation) go to patientSelroTixUsecases.
    override fun connectCertificate(certificate: LocalInsuranceCertificateModel) = certificateRepository.connectCertificate(certificate)

    // patientSelroTixUsecases, patientFamilyUsecases, patientClinicUseCases and
    // countersInteractor are injected, not built here. Each is typed as an interface this class
    // also implements. Passing this facade back in as one of them would make the forwarding call
    // itself without end.
    override fun getProgramDetails(programId: Long) = patientSelroTixUsecases.getProgramDetails(programId)

    // Takes no arguments and goes straight to securityUsecases. Any caching or refresh of the
    // status is up to that object.
    override fun getAppStatus() = securityUsecases.getAppStatus()

    // Both ids are nullable and passed as they are. The facade does not require either one to be
    // set, so a call with two nulls still reaches the delegate.
    override fun getSpecializationAliases(clinicId: Long?, doctorId: Long?) =
        appointmentUsecases.getSpecializationAliases(clinicId, doctorId)

    override fun setChatEnabled(chatId: Long, isEnabled: Boolean) = chatRoomRepository.setChatEnabled(chatId, isEnabled)

    // Writing Flowable<Unit> here makes the compiler check the delegate's result at this line. The
    // overrides without a written type take whatever their delegate returns, and only the
    // interface's declared type limits a change to it.
    override fun confirmFamilyRelation(relationId: Long): Flowable<Unit> =
        patientFamilyUsecases.confirmFamilyRelation(relationId)

    override fun getAnalyzesTypes() = analysisRepository.getAnalyzesTypes()

    // The offset is a Long here, while getFeedPage uses Int offsets. isOnlyMy is non-null here,
    // unlike getClinicsWithNewFilter, where null is allowed.
    override fun getGroupedClinics(
        offset: Long,
        filter: ClinicsFilterModel,
        isOnlyMy: Boolean
    ) = clinicsSearchRepository.getGroupedClinics(offset, filter, isOnlyMy)

    // The policy number is forwarded as given, with no trimming or format check at this layer.
    override fun verifyPolisOms(number: String): Flowable<Unit> =
        profileUsecases.verifyPolisOms(number)

    // The verification result comes back as a Flowable<Long> from profileUsecases. What the Long
    // holds is defined by that delegate.
    override fun submitPatientVerification(patientVerification: PatientVerification): Flowable<Long> =
        profileUsecases.submitPatientVerification(patientVerification)

    override fun getCertificateIdByProgram(activatedProgramId: Long) =
        certificateRepository.getCertificateIdByProgram(activatedProgramId)

    // The seven access levels are all String? and are passed by position. A swap between two of
    // them still compiles, so any edit must keep this order matching the delegate's parameter
    // list. Null values are forwarded unchanged.
    override fun updateLorreBexSettings(
        relationId: Long,
        medicalDataAccessLevel: String?,
        financesAccessLevel: String?,
        loyaltyAccessLevel: String?,
        medicamentsAccessLevel: String?,
        chatAccessLevel: String?,
        eventsAccessLevel: String?,
        doctorsAndClinicsAccessLevel: String?
    ) = patientFamilyUsecases.updateLorreBexSettings(
        relationId,
        medicalDataAccessLevel,
        financesAccessLevel,
        loyaltyAccessLevel,
        medicamentsAccessLevel,
        chatAccessLevel,
        eventsAccessLevel,
        doctorsAndClinicsAccessLevel
    )

    // Only the push flag is sent. Device registration with a token is a separate call,
    // registerDevice, which goes to securityUsecases.
    override fun setPushEnabled(isEnabled: Boolean) =
        securitySettingsRepository.setPushEnabled(isEnabled)

    override fun getProgramExpiry(programId: Long) = patientSelroTixUsecases.getProgramExpiry(programId)

    // eventRepository owns every event call: archive, count, details, local create, update and
    // sync, confirm, cancel and delete. The SelroTix event calls go to patientSelroTixUsecases
    // instead.
    override fun archiveEvent(eventId: Long) = eventRepository.archiveEvent(eventId)

    // Sends only the room id. Any throttling of repeated typing signals is left to chatRepository.
    override fun iAmTyping(roomId: Long) = chatRepository.iAmTyping(roomId)

    override fun getClinicBranches(
        clinicId: Long
    ) = appointmentUsecases.getClinicBranches(clinicId)

    // startDate and endDate are plain Strings forwarded without parsing, so their format is
    // whatever the delegate expects. doctorId may be null.
    override fun getAppointmentBranches(
        clinicId: Long,
        services: List<Long>,
        consultationType: String,
        doctorId: Long?,
        startDate: String,
        endDate: String
    ) = appointmentUsecases.getAppointmentBranches(clinicId,
                                                   services,
                                                   consultationType,
                                                   doctorId,
                                                   startDate,
                                                   endDate)

    // Takes no credentials and goes to the settings repository. The password-checked deletion is
    // deleteAccount, which goes to securityUsecases with a userId and password.
    override fun requestAccountDeletion() = securitySettingsRepository.requestAccountDeletion()

    // withOffset, the wrapper status and an optional query reach medicineRepository unchanged. A
    // null query is forwarded as null, not as an empty string.
    override fun getMedicineCount(
        withOffset: Boolean,
        status: MedicinePrescriptionWrapperType,
        query: String?
    ) = medicineRepository.getMedicineCount(withOffset, status, query)

    // Part of a request-then-confirm pair with changePhone, both on securitySettingsRepository.
    // The facade does not check that a change was requested before the code is sent.
    override fun confirmPhoneChange(code: String) = securitySettingsRepository.confirmPhoneChange(code)

    // valueTop and valueBottom are both Int and are not range-checked or compared here. A caller
    // that swaps them still compiles and sends them swapped.
    override fun addPressure(
        madeAt: String,
        valueTop: Int,
        valueBottom: Int
    ) = pressureRepository.addPressure(madeAt, valueTop, valueBottom)

    // Only the login is passed. Confirmation codes travel through other calls such as
    // confirm2fAuth and loginByCode on the same delegate.
    override fun registerUser(login: String) = securityUsecases.registerUser(login)

    // Starts an email change. confirmEmailChange finishes it with a code, and both go to
    // securitySettingsRepository.
    override fun changeEmail(email: String) = securitySettingsRepository.changeEmail(email)

    // The checkup id comes first and the record id second. Both are Long, so their order can only
    // be checked by reading the delegate's signature.
    override fun attachPelneZaToRecord(
        checkupId: Long,
        medicalRecordId: Long
    ) = pelneZaRepository.attachPelneZaToRecord(checkupId, medicalRecordId)

    // A block body with a written return type. The clearTop flag is passed through and interpreted
    // by chatCountRepository.
    override fun getChatCount(clearTop: Boolean): Flowable<Int> {
        return chatCountRepository.getChatCount(clearTop)
    }

    // Deletion goes through consultationRepository, which also owns add, update and link-to-record
    // for consultations.
    override fun deleteConsultation(consultationId: Long) =
        consultationRepository.deleteConsultation(consultationId)

    override fun blockChatRoom(roomId: Long) = chatRoomRepository.blockChatRoom(roomId)

    // Same unchecked Int pair as addPressure, with the pressure id and timestamp in front.
    override fun updatePressure(
        pressureId: Long,
        madeAt: String,
        valueTop: Int,
        valueBottom: Int
    ) = pressureRepository.updatePressure(pressureId, madeAt, valueTop, valueBottom)

    // The dose, hour and minute values are forwarded without range checks, so, for example, hours
    // = 25 reaches the delegate as 25. A null date is passed as null.
    override fun addNewMedication(
        medicineId: Long,
        dose: Float,
        hours: Int,
        minutes: Int,
        date: String?
    ) =
        medicineRepository.addNewMedication(medicineId, dose, hours, minutes, date)

    // The MKB model travels with the course, as it does for addMedicine and updateMedicine.
    override fun addCourse(
        medicineId: Long,
        course: CourseRequestModel,
        mkbModel: LocalMkbModel
    ) = medicineRepository.addCourse(medicineId, course, mkbModel)

    // Goes to the SelroTix delegate, not certificateRepository, even though it returns certificate
    // data.
    override fun getCertificateForCompany(
        certificateId: Long,
        companyId: Long
    ) = patientSelroTixUsecases.getCertificateForCompany(certificateId, companyId)

    // One of several family relation calls on patientFamilyUsecases: confirm, reject, revoke,
    // remove by me. Each takes only a relation id.
    override fun rejectRelation(relationId: Long) = patientFamilyUsecases.rejectRelation(relationId)

    override fun addProfileByLogin(
        profileId: Long,
        targetLogin: String
    ) = patientFamilyUsecases.addProfileByLogin(profileId, targetLogin)

    // The caller supplies the target directory and the Android ContentResolver. The facade does no
    // file work itself, and the write happens inside profileUsecases.
    override fun exportPatientData(
        userId: Long,
        user: LocalPatientUserModel,
        targetDir: File,
        contentResolver: ContentResolver
    ) = profileUsecases.exportPatientData(userId, user, targetDir, contentResolver)

    // doctorId and callbackAt are optional and forwarded as null when absent.
    override fun requestCallback(clinicId: Long, doctorId: Long?, callbackAt: String?) =
        patientClinicUseCases.requestCallback(clinicId, doctorId, callbackAt)
    // chatRoomRepository handles room-level operations: lookup, create with a clinic or doctor,
    // block and unblock, report, archive, enable toggle and the unread room count. Message-level
    // calls go to chatRepository.
    override fun getChatRoomById(roomId: Long) = chatRoomRepository.getChatRoomById(roomId)

    // Marks a single feed item by id. Paging reads go to the same feedRepository.
    override fun markFeedAsRead(feedId: Long) = feedRepository.markFeedAsRead(feedId)

    // Creates a medicine together with its MKB model. updateMedicine later takes the same pair
    // plus the medicine id.
    override fun addMedicine(medicine: MedicineRequestModel, mkbModel: LocalMkbModel) =
        medicineRepository.addMedicine(medicine, mkbModel)

    // period and periodStart are Strings passed without validation. The same shape is used for
    // getPressureChart.
    override fun getWeights(
        withOffset: Boolean,
        period: String,
        periodStart: String
    ) = weightRepository.getWeights(withOffset, period, periodStart)

    // This is the account-level freeze on securityUsecases, taking a type and an optional reason.
    // Freezing a family profile is freezeProfile, which goes to patientFamilyUsecases.
    override fun freeze(type: String, reason: String?) = securityUsecases.freeze(type, reason)

    // Favorites for clinic groups and single clinics both go to patientClinicUseCases, through
    // separate methods.
    override fun addClinicGroupToFavorites(clinicGroupId: Long) =
        patientClinicUseCases.addClinicGroupToFavorites(clinicGroupId)

    // A constant true stored when the facade is built. It is not computed on each read.
    override val logEnabled: Boolean = true

    // drabeBexRepository owns every DrabeBex call in this class: counts, doctors, specializations,
    // names, services, agreement, state, request creation and consultation cancellation.
    override fun countDrabeBexItems(
        withOffset: Boolean,
        type: ClinicGroupModelWrapperType,
        doctorId: Long?,
        clinicId: Long?
    ) = drabeBexRepository.countDrabeBexItems(withOffset, type, doctorId, clinicId)

    // A suspend override. It runs in the caller's coroutine and can only be called from a
    // coroutine or another suspend function. It awaits the session repository's own
    // clearSessionData.
    override suspend fun clearSessionData() {
        countersInteractor.clearSessionData()
    }

    // A single service id selects the doctors. Other DrabeBex lookups need clinic or group ids as
    // well.
    override fun getDrabeBexDoctors(serviceId: Long) =
        drabeBexRepository.getDrabeBexDoctors(serviceId)

    // The patronymic is the only optional name part. The birthday is a String passed without date
    // parsing.
    override fun createFamilyProfile(
        userName: String,
        userSurname: String,
        userPatronymic: String?,
        userBirthday: String
    ) =
        patientFamilyUsecases.createFamilyProfile(userName, userSurname, userPatronymic, userBirthday)

    // The branches list may be null, which is forwarded as null. That is distinct from an empty
    // list, which the delegate also receives as given.
    override fun getAppointmentDoctors(
        services: List<Long>,
        consultationType: String,
        branches: List<LocalClinicBranchModel>?
    ) = appointmentUsecases.getAppointmentDoctors(services, consultationType, branches)

    // The token and identifier are both Strings and are passed by position, so their order must
    // match the delegate's.
    override fun registerDevice(token: String, identifier: String) =
        securityUsecases.registerDevice(token, identifier)

    // withOffset and the event wrapper type go to eventRepository, which decides how the count is
    // built.
    override fun countEvents(
        withOffset: Boolean,
        type: EventWrapperType
    ) = eventRepository.countEvents(withOffset, type)

    override fun updateTreatmentPlan(
        treatmentPlanId: Long,
        treatmentPlan: LocalTreatmentPlanModel,
        mkbModel: LocalMkbModel
    ) =
        treatmentPlanRepository.updateTreatmentPlan(treatmentPlanId, treatmentPlan, mkbModel)

    // Creates a room for a clinic. createChatWithDoctor is the doctor variant on the same
    // delegate.
    override fun createChatWithClinic(clinicId: Long) = chatRoomRepository.createChatWithClinic(clinicId)

    // examinationRepository also adds, updates and links examinations to records.
    override fun deleteExamination(examinationId: Long) = examinationRepository.deleteExamination(examinationId)

    // Unlike the other clinic searches, this one takes a Triple of list sizes and a nullable
    // isOnlyMy, both forwarded as they are.
    override fun getClinicsWithNewFilter(
        listsSizes: Triple<Int, Int, Int>,
        filter: ClinicsFilterNewModel,
        type: SearchFilterType,
        isOnlyMy: Boolean?
    ) = clinicsSearchRepository.getClinicsWithNewFilter(listsSizes, filter, type, isOnlyMy)

    override fun getEventDetails(eventId: Long) = eventRepository.getEventDetails(eventId)

    // Closing a session and deleting a queue, deleteSelroTixQueue, are separate SelroTix calls,
    // and neither takes an id.
    override fun closeSelroTixSession() = patientSelroTixUsecases.closeSelroTixSession()

    // Takes no arguments. What gets reset is decided by securitySettingsRepository.
    override fun resetSettings() = securitySettingsRepository.resetSettings()

    // surveySessionRepository owns reading a session, answering a question and skipping a
    // question.
    override fun getSurveySession(surveySessionId: Long) =
        surveySessionRepository.getSurveySession(surveySessionId)

    // The weight value is a Double with no range check, and madeAt is forwarded as text.
    override fun updateWeight(
        weightId: Long,
        madeAt: String,
        value: Double
    ) = weightRepository.updateWeight(weightId, madeAt, value)

    // Stores draft text for one room through chatRepository. An empty text is forwarded as is.
    override fun saveDraftMessage(roomId: Long, text: String) =
        chatRepository.saveDraftMessage(roomId, text)

    // timeZoneRepository answers the version, current zone, user change and search calls.
    override fun getTimeZoneVersion() = timeZoneRepository.getTimeZoneVersion()

    // The consultation id comes first and the record id second, both Long.
    override fun linkConsultationToRecord(
        consultationId: Long,
        medRecordId: Long
    ) = consultationRepository.linkConsultationToRecord(consultationId, medRecordId)

    // The indicators list is sent alongside the analysis. An empty list is forwarded unchanged.
    override fun updateAnalysis(
        analysisId: Long,
        analysis: LocalAnalysisModel,
        indicators: List<LocalAnalysisIndicatorModel>
    ) = analysisRepository.updateAnalysis(
        analysisId,
        analysis,
        indicators
    )

    // pelneZaRepository owns create, update, attach, remove and updateTooth. The connections list
    // is passed through with the MKB model.
    override fun updatePelneZa(
        checkupId: Long,
        pelneZa: LocalPelneZaModel,
        mkbModel: LocalMkbModel,
        connections: List<Long>
    ) = pelneZaRepository.updatePelneZa(checkupId, pelneZa, mkbModel, connections)

    // Queue creation takes a programId, while createSelroTixEvent and updateSelroTixEvent take a
    // programOptionId. The two ids must not be mixed up.
    override fun createSelroTixQueue(
        programId: Long,
        specialization: String,
        consultationType: String
    ) =
        patientSelroTixUsecases.createSelroTixQueue(programId, specialization, consultationType)

    // vaccinationRepository also updates, links and deletes vaccinations.
    override fun addVaccination(vaccination: LocalVaccinationModel) =
        vaccinationRepository.addVaccination(vaccination)

    override fun removeTreatmentPlan(treatmentPlanId: Long) =
        treatmentPlanRepository.removeTreatmentPlan(treatmentPlanId)

    // doctorId may be null and is forwarded as null.
    override fun getDrabeBexSpecializations(clinicGroupId: Long, doctorId: Long?) =
        drabeBexRepository.getDrabeBexSpecializations(clinicGroupId, doctorId)

    // Ending sessions goes to the settings repository, not to securityUsecases.logout.
    override fun endSessions() = securitySettingsRepository.endSessions()

    // Messages are identified by room id plus a String hash, not a numeric id. getMessageByHash
    // uses the same pair.
    override fun deleteMessage(roomId: Long, messageHash: String) =
        chatRepository.deleteMessage(roomId, messageHash)

    // noteRepository owns create, update, delete and link-to-record for notes.
    override fun createNote(note: LocalNoteModel) = noteRepository.createNote(note)

    // A suspend read of the current user, while observeCurrentUser is a non-suspend call on the
    // same countersInteractor.
    override suspend fun getCurrentUser() = countersInteractor.getCurrentUser()

    // Offset and limit are Int and forwarded unchanged. getFeeds takes the same pair but calls a
    // different delegate method.
    override fun getFeedPage(offset: Int, limit: Int) = feedRepository.getFeedPage(offset, limit)

    // Login and code are both Strings and are passed by position.
    override fun confirm2fAuth(login: String, confirmationCode: String) =
        securityUsecases.confirm2fAuth(login, confirmationCode)

    // Takes the same four arguments as shareFileFromUri but calls a different chatRepository
    // method. Pick the one whose behaviour is wanted.
    override fun saveFileFromUri(
        roomId: Long,
        targetDir: File,
        fileUri: Uri,
        contentResolver: ContentResolver
    ) = chatRepository.saveFileFromUri(roomId, targetDir, fileUri, contentResolver)

    // clinicId, specializationByAlias, doctorId and branches are all optional. Only
    // consultationType is required.
    override fun getAppointmentSpecializationServices(
        clinicId: Long?,
        specializationByAlias: String?,
        doctorId: Long?,
        consultationType: String,
        branches: List<LocalClinicBranchModel>?
    ) =
        appointmentUsecases.getAppointmentSpecializationServices(clinicId, specializationByAlias, doctorId, consultationType, branches)

    // The Pair gives the list sizes used by doctorSearchRepository.
    override fun searchDoctors(
        listsSizes: Pair<Int, Int>,
        filter: DoctorsFilterModel,
        isOnlyMy: Boolean
    ) = doctorSearchRepository.searchDoctors(listsSizes, filter, isOnlyMy)

    override fun confirmEmailChange(
        code: String
    ) =
        securitySettingsRepository.confirmEmailChange(code)

    // getUserProfile, getPatient and count all go to profileUsecases. getPatient2 goes to the
    // family delegate.
    override fun getUserProfile() = profileUsecases.getUserProfile()

    override fun updateAllergy(
        allergyId: Long,
        allergy: LocalAllergyModel
    ) = allergyRepository.updateAllergy(allergyId, allergy)

    override fun deleteSelroTixEvent(eventId: Long) =
        patientSelroTixUsecases.deleteSelroTixEvent(eventId)

    override fun getDrabeBexNames(clinicId: Long, clinicGroupId: Long) =
        drabeBexRepository.getDrabeBexNames(clinicId, clinicGroupId)

    // Only the login is passed, and the reset flow continues in securityUsecases.
    override fun sendPasswordReset(login: String) = securityUsecases.sendPasswordReset(login)

    // The local event model is passed with the server event id. createLocalEvent and
    // updateLocalEvent use the same EventDraft type.
    override fun syncLocalEvent(eventId: Long, localEventModel: EventDraft) =
        eventRepository.syncLocalEvent(eventId, localEventModel)

    // reason and text are both Strings, so their positions must match the delegate's.
    override fun reportChatRoom(roomId: Long, reason: String, text: String) =
        chatRoomRepository.reportChatRoom(roomId, reason, text)

    // commentRepository handles record comments: create, update, count and delete, keyed by
    // MedRecordType and medicalDataId.
    override fun createRecord(
        type: MedRecordType,
        medicalDataId: Long,
        madeAt: String,
        comment: String?,
        mood: String?,
        files: List<Long>?
    ) =
        commentRepository.createRecord(type, medicalDataId, madeAt, comment, mood, files)

    override fun getUnreadChatRoomCount(withOffset: Boolean) = chatRoomRepository.getUnreadChatRoomCount(withOffset)

    // Treatment plan counts use TreatmentPlanListWrapperType. Paged ids come from the separate
    // pager.
    override fun getTreatmentPlanCount(
        withOffset: Boolean,
        type: TreatmentPlanListWrapperType
    ) = treatmentPlanRepository.getTreatmentPlanCount(withOffset, type)

    // Schemes are looked up by a String id, unlike the Long ids used elsewhere in analysis calls.
    override fun getAnalysisScheme(schemaId: String) = analysisRepository.getAnalysisScheme(schemaId)

    // Only securityUsecases.logout runs. The facade does not also call clearSessionData, so a
    // caller that wants both invokes them separately.
    override fun logout() = securityUsecases.logout()

    override fun removeMedicineRecord(
        medicineId: Long,
        medRecordId: Long
    ) =
        medicineRepository.removeMedicineRecord(medicineId, medRecordId)

    // clinics may be null and holds full ClinicModel objects, not ids.
    override fun getDoctorSpecializationServices(
        clinics: List<ClinicModel>?,
        doctorId: Long?,
        consultationType: String
    ) =
        appointmentUsecases.getDoctorSpecializationServices(clinics, doctorId, consultationType)

    // allergyRepository owns save, update, delete and link-to-record for allergies.
    override fun addAllergyToMedRecord(
        allergyId: Long,
        medRecordId: Long
    ) =
        allergyRepository.addAllergyToMedRecord(allergyId, medRecordId)

    // Activation by number and code goes to the SelroTix delegate, not certificateRepository.
    override fun activateCertificate(number: String, code: String) =
        patientSelroTixUsecases.activateCertificate(number, code)

    // sortTypes may be null and is forwarded unchanged, as in the other query-based searches.
    override fun searchClinics(
        query: String,
        filterByCustomization: Boolean,
        isOnlyMy: Boolean,
        sortTypes: List<String>?
    ) = clinicsSearchRepository.searchClinics(query, filterByCustomization, isOnlyMy, sortTypes)

    // The count is for one room, unlike getUnreadChatRoomCount, which counts rooms.
    override fun getUnreadMessageCount(roomId: Long, withOffset: Boolean) =
        chatRepository.getUnreadMessageCount(roomId, withOffset)

    // The group and specialization ids are required. doctorId is optional.
    override fun getDrabeBexServices(
        clinicGroupId: Long,
        specializationId: Long,
        doctorId: Long?
    ) =
        drabeBexRepository.getDrabeBexServices(clinicGroupId, specializationId, doctorId)

    override fun changePhone(phone: String) = securitySettingsRepository.changePhone(phone)

    // tags may be null, and doctorId is optional. The date Strings pass through unparsed.
    override fun getAppointmentTicketsByDoctor(
        services: List<Long>,
        consultationType: String,
        doctorId: Long?,
        startDate: String,
        endDate: String,
        tags: List<String>?
    ) = appointmentUsecases.getAppointmentTicketsByDoctor(
        services,
        consultationType,
        doctorId,
        startDate,
        endDate,
        tags
    )

    // Deletion needs only the pressure id.
    override fun deletePressure(pressureId: Long) = pressureRepository.deletePressure(pressureId)

    override fun removeFamilyProfileByMe(relationId: Long) =
        patientFamilyUsecases.removeFamilyProfileByMe(relationId)

    // The tooth number is a Long, and the before and after treatment notes are optional Strings
    // forwarded as given.
    override fun updateTooth(
        toothNumber: Long,
        toothState: String,
        beforeTreatment: String?,
        afterTreatment: String?
    ) =
        pelneZaRepository.updateTooth(toothNumber, toothState, beforeTreatment, afterTreatment)

    // Terms handling is split across three securityUsecases calls: getNotAcceptedTerms,
    // getUserTerms and acceptTerms.
    override fun getNotAcceptedTerms() = securityUsecases.getNotAcceptedTerms()

    override fun unblockChatRoom(roomId: Long) = chatRoomRepository.unblockChatRoom(roomId)
    // Unlike the other chat calls, the message id comes before the room id. Both are Long, so a
    // swap still compiles.
    override fun markMessageRead(message: Long, roomId: Long) = chatRepository.markMessageRead(message, roomId)

    // madeAt comes first and the value second, matching updateWeight without the id.
    override fun addWeight(madeAt: String, value: Double) = weightRepository.addWeight(madeAt, value)

    override fun getUserAgreement(programId: Long) = patientSelroTixUsecases.getUserAgreement(programId)

    // The IssuerState value selects the verification target, and the facade forwards it without
    // inspecting it.
    override fun sendVerificationCode(type: IssuerState) =
        securitySettingsRepository.sendVerificationCode(type)

    // Same signature as sendFileList. The two calls reach different chatRepository methods.
    override fun sendFileBatch(
        roomId: Long,
        files: List<File>
    ) = chatRepository.sendFileBatch(roomId, files)

    // query may be null, and clinicId is required here, unlike
    // getAppointmentSpecializationServices where it is optional.
    override fun searchAppointmentSpecializations(
        query: String?,
        clinicId: Long,
        doctorId: Long?,
        consultationType: String,
        branches: List<LocalClinicBranchModel>?
    ) =
        appointmentUsecases.searchAppointmentSpecializations(query, clinicId, doctorId, consultationType, branches)

    // The examination goes with its MKB model and connection ids.
    override fun addExamination(
        examination: LocalExaminationModel,
        mkbModel: LocalMkbModel,
        connections: List<Long>
    ) =
        examinationRepository.addExamination(examination, mkbModel, connections)

    // limit is optional and forwarded as null when not given.
    override fun getAllPrograms(
        withOffset: Boolean,
        type: ProgramWrapperType,
        limit: Int?
    ) = patientSelroTixUsecases.getAllPrograms(withOffset, type, limit)

    override fun getCertificateByPromoCode(promoCode: String) =
        patientSelroTixUsecases.getCertificateByPromoCode(promoCode)

    // Reading the agreement and accepting it, acceptDrabeBexAgreement, are separate calls on
    // drabeBexRepository.
    override fun getDrabeBexAgreement(clinicGroupId: Long) =
        drabeBexRepository.getDrabeBexAgreement(clinicGroupId)

    override fun getPromoCodes() = profileUsecases.getPromoCodes()

    // clinicStatisticsRepository is used only by this call.
    override fun sendClinicCallStatistics(clinicId: Long) =
        clinicStatisticsRepository.sendClinicCallStatistics(clinicId)

    // The destination is a free String passed through with the profile id.
    override fun sharingFamilyProfile(profileId: Long, destination: String) =
        patientFamilyUsecases.sharingFamilyProfile(profileId, destination)

    override fun getDrabeBexState() = drabeBexRepository.getDrabeBexState()

    override fun getCertificates() = certificateRepository.getCertificates()

    override fun confirmEvent(eventId: Long) = eventRepository.confirmEvent(eventId)

    // Eight positional arguments, several of them nullable Strings. Editing the list must keep it
    // aligned with the delegate's parameters, since the compiler can't catch a swap between
    // same-typed values.
    override fun submitAppointmentRequest(
        clinicId: Long,
        doctorId: Long?,
        specializationByAlias: String?,
        direction: String?,
        clinicServicePrice: Long?,
        comment: String?,
        startDate: String,
        endDate: String
    ) =
        appointmentUsecases.submitAppointmentRequest(clinicId, doctorId, specializationByAlias, direction, clinicServicePrice, comment, startDate, endDate)

    // Event creation uses programOptionId, the same id that updateSelroTixEvent takes.
    override fun createSelroTixEvent(
        programOptionId: Long,
        specialization: String,
        consultationType: String
    ) =
        patientSelroTixUsecases.createSelroTixEvent(programOptionId, specialization, consultationType)

    // Goes to patientFamilyUsecases, while getPatient goes to profileUsecases.
    override fun getPatient2() = patientFamilyUsecases.getPatient2()

    // cityId, query and withChat are optional and forwarded as null when absent.
    override fun countClinics(
        withOffset: Boolean,
        cityId: Long?,
        query: String?,
        withChat: Boolean?
    ) =
        patientClinicUseCases.countClinics(withOffset, cityId, query, withChat)

    // A code-based login. loginWithPassword is the password variant on the same delegate.
    override fun loginByCode(login: String, code: String) = securityUsecases.loginByCode(login, code)

    override fun getPatient() = profileUsecases.getPatient()

    override fun count() = profileUsecases.count()

    override fun updateNote(noteId: Long, note: LocalNoteModel) =
        noteRepository.updateNote(noteId, note)

    // cityId is a nullable String here, not a Long as in the other city-based calls. phone is
    // optional.
    override fun addClinic(name: String, cityId: String?, address: String, phone: String?) =
        patientClinicUseCases.addClinic(name, cityId, address, phone)

    override fun deleteMedicine(medicineId: Long) = medicineRepository.deleteMedicine(medicineId)

    // Update needs the id and the full model.
    override fun updateVaccination(
        vaccinationId: Long,
        vaccination: LocalVaccinationModel
    ) = vaccinationRepository.updateVaccination(vaccinationId, vaccination)

    override fun getPagedTreatmentPlanIds(
        totalOffset: Long,
        withOffset: Boolean,
        sortTypes: List<String>?
    ) = treatmentPlanPager.getPagedTreatmentPlanIds(totalOffset, withOffset, sortTypes)

    // The vaccination id comes first, then the record id.
    override fun linkVaccinationToRecord(
        vaccinationId: Long,
        medicalRecordId: Long
    ) = vaccinationRepository.linkVaccinationToRecord(vaccinationId, medicalRecordId)

    // isAuto and the zone name are sent together, so a zone name is passed even when isAuto is
    // true.
    override fun changeTimeZoneByUser(
        isAuto: Boolean,
        timeZoneName: String
    ) = timeZoneRepository.changeTimeZoneByUser(isAuto, timeZoneName)

    // The doctor id comes first, then the service id, both Long.
    override fun createDrabeBexRequest(doctorId: Long, serviceId: Long) =
        drabeBexRepository.createDrabeBexRequest(doctorId, serviceId)

    override fun getClinicAppointmentPatientAvailability(clinicId: Long) =
        appointmentUsecases.getClinicAppointmentPatientAvailability(clinicId)

    // getNorneLinOverview takes a totalOffset, while getNorneLin takes a filterByCustomization
    // flag. Both go to patientClinicUseCases.
    override fun getNorneLinOverview(
        totalOffset: Long,
        withOffset: Boolean,
        sortTypes: List<String>?
    ) = patientClinicUseCases.getNorneLinOverview(totalOffset, withOffset, sortTypes)

    // Every argument is required. The consultationType and date Strings pass through as given.
    override fun createAppointment(
        scheduleGroupId: Long,
        serviceId: Long,
        consultationType: String,
        startDate: String,
        endDate: String
    ) =
        appointmentUsecases.createAppointment(scheduleGroupId, serviceId, consultationType, startDate, endDate)

    override fun acceptDrabeBexAgreement(clinicGroupId: Long) =
        drabeBexRepository.acceptDrabeBexAgreement(clinicGroupId)

    // Unlike getAppointmentTimeSlots, this takes no consultationType or doctorId.
    override fun getClinicTimeSlots(
        clinicId: Long,
        services: List<Long>,
        startDate: String,
        endDate: String,
        branches: List<LocalClinicBranchModel>?
    ) =
        appointmentUsecases.getClinicTimeSlots(clinicId, services, startDate, endDate, branches)

    // Confirms a phone deletion with a code. deletePhone starts it, and both go to
    // securitySettingsRepository.
    override fun confirmDeletePhone(code: String) =
        securitySettingsRepository.confirmDeletePhone(code)

    // Deleting a family profile takes a profile id. Relation removal, removeFamilyProfileByMe,
    // takes a relation id instead.
    override fun deleteFamilyProfile(profileId: Long) =
        patientFamilyUsecases.deleteFamilyProfile(profileId)

    // Takes the same arguments as createSelroTixEvent but calls the update method.
    override fun updateSelroTixEvent(
        programOptionId: Long,
        specialization: String,
        consultationType: String
    ) =
        patientSelroTixUsecases.updateSelroTixEvent(programOptionId, specialization, consultationType)

    override fun sendFileList(
        roomId: Long,
        files: List<File>
    ) = chatRepository.sendFileList(roomId, files)

    // Deletion is distinct from cancelEvent and archiveEvent, and each goes to its own method on
    // eventRepository.
    override fun deleteEvent(eventId: Long) = eventRepository.deleteEvent(eventId)

    override fun updateMedicine(
        medicineId: Long,
        medicine: MedicineRequestModel,
        mkbModel: LocalMkbModel
    ) =
        medicineRepository.updateMedicine(medicineId, medicine, mkbModel)

    // Removal needs only the checkup id.
    override fun removePelneZa(checkupId: Long) =
        pelneZaRepository.removePelneZa(checkupId)

    override fun createLocalEvent(localEventModel: EventDraft) =
        eventRepository.createLocalEvent(localEventModel)

    // getNotifications reads the same NotificationSettings type from
    // notificationSettingsRepository.
    override fun saveNotifications(params: NotificationSettings) =
        notificationSettingsRepository.saveNotifications(params)

    // Favorite clinics come from patientClinicUseCases, the injected delegate.
    override fun getFavoriteClinics() = patientClinicUseCases.getFavoriteClinics()

    override fun resendRegistrationCode() = securitySettingsRepository.resendRegistrationCode()

    // Takes no arguments. Searching for zones is searchTimeZone on the same delegate.
    override fun getCurrentTimeZone() = timeZoneRepository.getCurrentTimeZone()

    override fun linkAnalysisToRecord(analysisId: Long, medRecordId: Long) =
        analysisRepository.linkAnalysisToRecord(analysisId, medRecordId)

    // The badge count is forwarded to countersInteractor without clamping, so a negative value
    // reaches it as is.
    override fun setBadgeCount(count: Int) = countersInteractor.setBadgeCount(count)

    // seconds is an Int with no range check. timeId selects the intake time being postponed.
    override fun postponeMedication(medicineId: Long, seconds: Int, timeId: Long) =
        medicineRepository.postponeMedication(medicineId, seconds, timeId)

    override fun removeClinicFromFavorites(clinicId: Long) =
        patientClinicUseCases.removeClinicFromFavorites(clinicId)

    // Both flags are passed in by the caller. The facade does not look them up itself.
    override fun getOnlineConsultationsState(isSelroTixActive: Boolean, isDrabeBexActive: Boolean) =
        patientSelroTixUsecases.getOnlineConsultationsState(isSelroTixActive, isDrabeBexActive)

    // The certificate id may be null and is forwarded as null.
    override fun getCertificateStatus(uncompletedActivatedCertificateId: Long?) =
        patientSelroTixUsecases.getCertificateStatus(uncompletedActivatedCertificateId)

    // userId comes first, then termsId, both Long.
    override fun acceptTerms(userId: Long, termsId: Long) =
        securityUsecases.acceptTerms(userId, termsId)

    // The whole question model is sent. skipSurveyQuestion sends only the question id.
    override fun answerSurveyQuestion(
        surveySessionId: Long,
        question: SurveyQuestionModel
    ) = surveySessionRepository.answerSurveyQuestion(surveySessionId, question)

    // Program limits, usage, expiry, details and the user agreement all go to
    // patientSelroTixUsecases by program id.
    override fun getProgramLimits(programId: Long) = patientSelroTixUsecases.getProgramLimits(programId)

    // The clinic id comes first, then the doctor id, both required.
    override fun getClinicDoctorPair(clinicId: Long, doctorId: Long) =
        patientClinicUseCases.getClinicDoctorPair(clinicId, doctorId)

    override fun saveTreatmentPlan(
        treatmentPlan: LocalTreatmentPlanModel,
        mkbModel: LocalMkbModel
    ) =
        treatmentPlanRepository.saveTreatmentPlan(treatmentPlan, mkbModel)

    // Twelve positional arguments, with five nullable Strings in a row. updateConsultation takes
    // the same list with consultationId in front, so keep the two in step when either changes.
    override fun addConsultation(
        madeAt: String,
        clinic: Long?,
        doctor: Long?,
        specialization: Long?,
        diagnosis: String?,
        conclusion: String?,
        caseHistory: String?,
        complaints: String?,
        recommendations: String?,
        files: List<Long>?,
        mkbModel: LocalMkbModel,
        connections: List<Long>
    ) =
        consultationRepository.addConsultation(madeAt, clinic, doctor, specialization, diagnosis, conclusion, caseHistory, complaints, recommendations, files, mkbModel, connections)

    // Saving creates a new allergy. updateAllergy takes an id as well.
    override fun saveAllergy(allergy: LocalAllergyModel) = allergyRepository.saveAllergy(allergy)

    override fun getTorroRio() = patientFamilyUsecases.getTorroRio()

    // Counting is keyed by MedRecordType and medicalDataId, the same key used to create and delete
    // comments.
    override fun countComments(
        withOffset: Boolean,
        type: MedRecordType,
        medicalDataId: Long
    ) =
        commentRepository.countComments(withOffset, type, medicalDataId)

    // The text is forwarded unchanged. File messages use separate chatRepository calls.
    override fun sendTextMessage(roomId: Long, text: String) =
        chatRepository.sendTextMessage(roomId, text)

    // A non-suspend counterpart to getCurrentUser on the same countersInteractor.
    override fun observeCurrentUser() = countersInteractor.observeCurrentUser()

    override fun updateLocalEvent(eventId: Long, localEventModel: EventDraft) =
        eventRepository.updateLocalEvent(eventId, localEventModel)

    override fun getProgramUsage(programId: Long) =
        patientSelroTixUsecases.getProgramUsage(programId)

    override fun cancelEvent(eventId: Long) = eventRepository.cancelEvent(eventId)

    // The full slot query: consultationType, an optional doctorId and optional branches, in
    // addition to the clinic, services and dates.
    override fun getAppointmentTimeSlots(
        clinicId: Long,
        services: List<Long>,
        consultationType: String,
        doctorId: Long?,
        startDate: String,
        endDate: String,
        branches: List<LocalClinicBranchModel>?
    ) =
        appointmentUsecases.getAppointmentTimeSlots(clinicId, services, consultationType, doctorId, startDate, endDate, branches)

    // Confirms an email deletion with a code. deleteEmail starts it.
    override fun confirmDeleteEmail(code: String) = securitySettingsRepository.confirmDeleteEmail(code)

    // filterTypes is a non-null list, while query is optional. Both are forwarded unchanged.
    override fun countMedRecords(
        withOffset: Boolean,
        query: String?,
        filterTypes: List<String>,
        wrapperType: MedRecordType
    ) =
        medRecordRepository.countMedRecords(withOffset, query, filterTypes, wrapperType)

    override fun deleteAllergy(allergyId: Long) = allergyRepository.deleteAllergy(allergyId)

    // Reads one message by room id and String hash.
    override fun getMessageByHash(roomId: Long, messageHash: String) =
        chatRepository.getMessageByHash(roomId, messageHash)

    override fun deleteEmail() = securitySettingsRepository.deleteEmail()

    // Mirrors addConsultation with the consultation id first. The arguments are forwarded in the
    // same order.
    override fun updateConsultation(
        consultationId: Long,
        madeAt: String,
        clinic: Long?,
        doctor: Long?,
        specialization: Long?,
        diagnosis: String?,
        conclusion: String?,
        caseHistory: String?,
        complaints: String?,
        recommendations: String?,
        files: List<Long>?,
        mkbModel: LocalMkbModel,
        connections: List<Long>
    ) =
        consultationRepository.updateConsultation(
            consultationId,
            madeAt,
            clinic,
            doctor,
            specialization,
            diagnosis,
            conclusion,
            caseHistory,
            complaints,
            recommendations,
            files,
            mkbModel,
            connections
        )

    // The type, data id and comment id identify the comment to remove.
    override fun deleteComment(type: MedRecordType, medicalDataId: Long, commentId: Long) =
        commentRepository.deleteComment(type, medicalDataId, commentId)

    override fun addClinicToFavorites(clinicId: Long) = patientClinicUseCases.addClinicToFavorites(clinicId)

    // A block body with a written return type, which keeps this override's type fixed at
    // Flowable<List<TicketModel>> whatever the delegate's declared type becomes.
    override fun getAppointmentTicketsByExaminationService(
        services: List<Long>,
        startDate: String,
        endDate: String,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<TicketModel>> {
        // The local value only names the delegate's Flowable. No operators are applied, so
        // subscribers get the delegate's stream unchanged.
        val appointmentTicketsByExaminationService =
            appointmentUsecases.getAppointmentTicketsByExaminationService(
                services,
                startDate,
                endDate,
                branches
            )
        return appointmentTicketsByExaminationService
    }

    // The result pairs the typed list items with a pair of sizes, and the written type pins that
    // shape for callers.
    override fun getClinicsWithSizes(
        listsSizes: Pair<Int, Int>,
        filter: ClinicsFilterModel,
        isOnlyMy: Boolean
    ): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>> {
        // Passed straight back with nothing added, as the other block-bodied overrides do.
        val clinicsWithSizes = clinicsSearchRepository.getClinicsWithSizes(
            listsSizes,
            filter,
            isOnlyMy
        )
        return clinicsWithSizes
    }

    override fun searchDoctorsByGroups(
        listsSizes: Pair<Int, Int>,
        filter: DoctorsFilterModel,
        clinicGroups: List<Long>?,
        programIds: List<Long>?
    ) =
        doctorSearchRepository.searchDoctorsByGroups(listsSizes, filter, clinicGroups, programIds)

    // Returns the delegate's Flowable<List<FeedModel>> directly.
    override fun getFeeds(offset: Int, limit: Int): Flowable<List<FeedModel>> {
        return feedRepository.getFeeds(offset, limit)
    }

    // The reaction is a free String, and the result is a Flowable<Long> from medicineRepository.
    override fun changeReactionOnMedicament(
        medicineId: Long,
        reaction: String
    ): Flowable<Long> {
        val reactionOnMedicament =
            medicineRepository.changeReactionOnMedicament(medicineId, reaction)
        return reactionOnMedicament
    }

    // Saving takes the analysis and its indicator list. updateAnalysis adds the analysis id.
    override fun saveAnalysis(
        analysis: LocalAnalysisModel, indicators: List<LocalAnalysisIndicatorModel>
    ): Flowable<Unit> {
        val addAnalysis = analysisRepository.saveAnalysis(analysis, indicators)
        return addAnalysis
    }

    // Same fields as createRecord plus commentId, passed in the same order.
    override fun updateRecord(
        type: MedRecordType,
        medicalDataId: Long,
        commentId: Long,
        madeAt: String,
        comment: String?,
        mood: String?,
        files: List<Long>?
    ): Flowable<Unit> {
        val medicalReportComment = commentRepository.updateRecord(
            type,
            medicalDataId,
            commentId,
            madeAt,
            comment,
            mood,
            files
        )
        return medicalReportComment
    }

    // Takes no ids, so the DrabeBex consultation to cancel is chosen by the delegate.
    override fun cancelDrabeBexConsultation(): Flowable<Unit> {
        val drabeBexConsultation = drabeBexRepository.cancelDrabeBexConsultation()
        return drabeBexConsultation
    }

    // The query is forwarded untrimmed, and an empty query still reaches the delegate.
    override fun searchMedicaments(query: String): Flowable<List<MedicamentSuggestionModel>> {
        val medicaments = medicineRepository.searchMedicaments(query)
        return medicaments
    }

    // name, text and additionalData are required Strings, while email and phone are optional. All
    // are passed by position.
    override fun sendFeedback(
        name: String,
        text: String,
        email: String?,
        phone: String?,
        additionalData: String
    ): Flowable<Unit> {
        val feedback = feedbackRepository.sendFeedback(name, text, email, phone, additionalData)
        return feedback
    }

    // All three search inputs are nullable, so a call with only coordinates or only a name is
    // passed through as given.
    override fun searchTimeZone(
        timeZoneName: String?, latitude: Double?,
        longitude: Double?
    ): Flowable<List<TimeZoneServerResponseModel>> {
        val searchTimeZone = timeZoneRepository.searchTimeZone(timeZoneName, latitude, longitude)
        return searchTimeZone
    }

    // digitalSignatureRepository is used only by this call, and the URL comes back as a String.
    override fun getValidateUrl(digitalSignatureId: Long): Flowable<String> {
        val digitalSignature = digitalSignatureRepository.getValidateUrl(digitalSignatureId)
        return digitalSignature
    }

    // query, directionByAlias and branches are optional. clinicId is required.
    override fun searchAppointmentDirectionServices(
        query: String?, clinicId: Long,
        directionByAlias: String?,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<AppointmentDirectionServiceResponseModel>> {
        val directionServices = appointmentUsecases.searchAppointmentDirectionServices(
            query,
            clinicId,
            directionByAlias,
            branches
        )
        return directionServices
    }

    // The parameter is a list of ids despite its name, and it goes to appointmentUsecases.
    override fun getClinicNames(clinicId: List<Long>): Flowable<List<String>> {
        val clinicNames = appointmentUsecases.getClinicNames(clinicId)
        return clinicNames
    }

    // Returns a Flowable<Long> from noteRepository.
    override fun linkNoteToMedRecord(noteId: Long, medicalRecordId: Long): Flowable<Long> {
        val commentToNote = noteRepository.linkNoteToMedRecord(noteId, medicalRecordId)
        return commentToNote
    }

    // The read side of notification settings. saveNotifications writes the same type.
    override fun getNotifications(): Flowable<NotificationSettings> =
        notificationSettingsRepository.getNotifications()

    // sendFileMessage and attachFileMessage take the same room and FileModel but call different
    // chatRepository methods.
    override fun sendFileMessage(roomId: Long, file: FileModel) = chatRepository.sendFileMessage(roomId, file)

    override fun attachFileMessage(roomId: Long, file: FileModel) = chatRepository.attachFileMessage(roomId, file)

    // Same arguments as saveFileFromUri, routed to the share method.
    override fun shareFileFromUri(
        roomId: Long,
        targetDir: File,
        fileUri: Uri,
        contentResolver: ContentResolver
    ) = chatRepository.shareFileFromUri(roomId, targetDir, fileUri, contentResolver)

    // Certificate lookup by id goes to the SelroTix delegate.
    override fun getCertificateById(certificateId: Long) = patientSelroTixUsecases.getCertificateById(certificateId)

    // Both ids are required, unlike getClinicBranches, which takes only the clinic.
    override fun getClinicBranchesByCity(clinicId: Long, cityId: Long) =
        appointmentUsecases.getClinicBranchesByCity(clinicId, cityId)

    // The three Int marks are forwarded without range checks and in a fixed order. A swap between
    // them compiles, so keep it aligned with the delegate.
    override fun sendDoctorReview(
        doctorId: Long,
        clinicId: Long,
        advertenceMark: Int,
        questionsMark: Int,
        understandMark: Int,
        isRecommend: Boolean,
        comment: String?
    ) =
        reviewRepository.sendDoctorReview(doctorId, clinicId, advertenceMark, questionsMark, understandMark, isRecommend, comment)

    // The clinic review uses three different Int marks, passed in this order, and the comment is
    // optional.
    override fun sendClinicReview(
        clinicId: Long,
        timeMark: Int,
        politenessMark: Int,
        comfortMark: Int,
        isRecommend: Boolean,
        comment: String?
    ) =
        reviewRepository.sendClinicReview(clinicId, timeMark, politenessMark, comfortMark, isRecommend, comment)

    override fun deleteNote(noteId: Long) = noteRepository.deleteNote(noteId)

    override fun linkExaminationToRecord(examinationId: Long, medRecordId: Long) =
        examinationRepository.linkExaminationToRecord(examinationId, medRecordId)

    // Revoking a relation is separate from reject and confirm, and all three take a relation id.
    override fun revokeRelation(relationId: Long) = patientFamilyUsecases.revokeRelation(relationId)

    // Links a medical record to a treatment plan, with the plan id first.
    override fun addMedicalRecord(treatmentPlanId: Long, medicalRecordId: Long) =
        treatmentPlanRepository.addMedicalRecord(treatmentPlanId, medicalRecordId)

    // Matches the shape of searchClinics: a query, a customization flag, isOnlyMy and optional
    // sortTypes.
    override fun searchDoctorsByQuery(
        query: String,
        filterByCustomization: Boolean,
        isOnlyMy: Boolean,
        sortTypes: List<String>?
    ) = doctorSearchRepository.searchDoctorsByQuery(query, filterByCustomization, isOnlyMy, sortTypes)

    // The examination id is placed in front of the fields used by addExamination.
    override fun updateExamination(
        examinationId: Long,
        examination: LocalExaminationModel,
        mkbModel: LocalMkbModel,
        connections: List<Long>
    ) = examinationRepository.updateExamination(examinationId, examination, mkbModel, connections)

    override fun createPelneZa(
        pelneZa: LocalPelneZaModel,
        mkbModel: LocalMkbModel,
        connections: List<Long>
    ) = pelneZaRepository.createPelneZa(pelneZa, mkbModel, connections)

    // The MedicationIntakeAction value selects what is logged for the medicine and time ids.
    override fun logMedicationIntake(action: MedicationIntakeAction, medicineId: Long, timeId: Long) =
        medicineRepository.logMedicationIntake(action, medicineId, timeId)

    // The login and password are forwarded as given, and no hashing or storage happens in the
    // facade.
    override fun loginWithPassword(login: String, password: String) = securityUsecases.loginWithPassword(login, password)

    // ownerUserId comes first, then userId, both Long, so their order must match the delegate's.
    override fun selectUser(ownerUserId: Long, userId: Long) = securityUsecases.selectUser(ownerUserId, userId)

    override fun deleteVaccination(vaccinationId: Long) = vaccinationRepository.deleteVaccination(vaccinationId)

    override fun getNorneLin(
        withOffset: Boolean,
        filterByCustomization: Boolean,
        sortTypes: List<String>?
    ) = patientClinicUseCases.getNorneLin(withOffset, filterByCustomization, sortTypes)

    override fun deleteAnalysis(analysisId: Long) = analysisRepository.deleteAnalysis(analysisId)

    // mkbRepository is used only by this search.
    override fun searchMkb(query: String) = mkbRepository.searchMkb(query)

    // query and branches are optional, and clinicId is required.
    override fun searchAppointmentDirections(
        query: String?,
        clinicId: Long,
        branches: List<LocalClinicBranchModel>?
    ) = appointmentUsecases.searchAppointmentDirections(query, clinicId, branches)

    override fun createChatWithDoctor(doctorId: Long) = chatRoomRepository.createChatWithDoctor(doctorId)

    override fun getPressureChart(
        withOffset: Boolean,
        period: String,
        periodStart: String
    ) = pressureRepository.getPressureChart(withOffset, period, periodStart)

    // Same signature as searchDoctorsByGroups, routed to the program-groups method.
    override fun searchDoctorsByProgramGroups(
        listsSizes: Pair<Int, Int>,
        filter: DoctorsFilterModel,
        clinicGroups: List<Long>?,
        programIds: List<Long>?
    ) =
        doctorSearchRepository.searchDoctorsByProgramGroups(listsSizes, filter, clinicGroups, programIds)

    // Requires a userId and password, unlike requestAccountDeletion.
    override fun deleteAccount(userId: Long, password: String) = securityUsecases.deleteAccount(userId, password)

    // Both group lists may be null and are forwarded as null.
    override fun searchDoctorsByQueryAndGroups(query: String, clinicGroups: List<Long>?, programIds: List<Long>?) =
        doctorSearchRepository.searchDoctorsByQueryAndGroups(query, clinicGroups, programIds)

    override fun getUserTerms() = securityUsecases.getUserTerms()

    // Archiving is one of several room operations on chatRoomRepository.
    override fun archiveChatRoom(roomId: Long) = chatRoomRepository.archiveChatRoom(roomId)

    override fun deleteSelroTixQueue() = patientSelroTixUsecases.deleteSelroTixQueue()

    override fun deletePhone() = securitySettingsRepository.deletePhone()

    override fun deleteWeight(weightId: Long) = weightRepository.deleteWeight(weightId)

    // The old password comes first, then the new one. Both are Strings, so a swap still compiles.
    override fun changePassword(oldPassword: String, newPassword: String) =
        securitySettingsRepository.changePassword(oldPassword, newPassword)

    // The flag can both set and clear completion, since isCompleted is passed as given.
    override fun completeTreatmentPlan(treatmentPlanId: Long, isCompleted: Boolean) =
        treatmentPlanRepository.completeTreatmentPlan(treatmentPlanId, isCompleted)

    override fun skipSurveyQuestion(surveySessionId: Long, questionId: Long) =
        surveySessionRepository.skipSurveyQuestion(surveySessionId, questionId)

    // freezeProfile and unfreezeProfile act on family profiles by profile id. The account-level
    // freeze is freeze, on securityUsecases.
    override fun freezeProfile(profileId: Long) = patientFamilyUsecases.freezeProfile(profileId)

    override fun unfreezeProfile(profileId: Long) = patientFamilyUsecases.unfreezeProfile(profileId)
}
