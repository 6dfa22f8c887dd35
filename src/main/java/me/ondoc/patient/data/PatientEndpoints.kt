/*
 * Declares the patient app's REST calls for Retrofit, which generates the implementation, so
 * nothing here runs by itself. Each method pairs an HTTP verb and a path, all under api/v2 except
 * the captcha call under api/account, with annotated parameters. @Path fills the braces in the
 * path, @Query adds query parameters, @Field sends form fields under @FormUrlEncoded, @Body is
 * serialized by the configured converter, and @Part builds a multipart body. Retrofit leaves out
 * any @Query or @Field value that is null, and a list repeats its key once per element. Most calls
 * return RxJava Flowables; the favorites calls for doctors are suspend functions and
 * newChatMessage returns a Call.
 */
package me.ondoc.patient.data

import appointment.model2.AppointmentFlags
import app.merchant.model.MerchantModel2
import esia.EsiaAttachLink
import me.ondoc.data.models.AnalysisRequestModel
import me.ondoc.data.models.AnalysisSchemeModel
import me.ondoc.data.models.AnalysisSchemeTypeModel
import me.ondoc.data.models.BonusPointsTransaction
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.ClinicNotificationModel
import me.ondoc.data.models.ClinicTransactionModel
import me.ondoc.data.models.DigitalSignatureValidateInfoResponseModel
import me.ondoc.data.models.EsiaProfileModel
import me.ondoc.data.models.GalraRelOptionWithLimitModel
import me.ondoc.data.models.LoyaltyAgreementModel
import me.ondoc.data.models.LoyaltyProgramMember
import me.ondoc.data.models.MedicalSurveyActiveSession
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicationTodayTimeModel
import me.ondoc.data.models.MyClinicModel
import me.ondoc.data.models.PaymentCardModel
import me.ondoc.data.models.PaymentInvoice
import me.ondoc.data.models.SenderModel
import me.ondoc.data.models.filters.FeatureType
import me.ondoc.data.models.filters.WorkingType
import me.ondoc.data.models.local.LocalInsuranceCertificateModel
import me.ondoc.data.models.response.AppointmentDirectionServiceResponseModel
import me.ondoc.data.models.response.AvailableSelroTixProgramModel
import me.ondoc.data.models.response.GroupedClinicsResponseModel
import me.ondoc.data.models.response.GroupedDoctorsResponseModel
import me.ondoc.data.models.response.NotificationSettings
import me.ondoc.data.models.response.PromoCodesResponseModel
import me.ondoc.data.models.response.SelroTixCertificateResponseModel
import me.ondoc.data.models.response.UserAgreementResponseModel
import me.ondoc.patient.data.models.EmcSaveCardSummary
import me.ondoc.patient.data.models.MerchantSettingsId
import me.ondoc.patient.data.models.TransactionResponse
import appointment.terms.AppointmentTermsAcceptRequestBody
import appointment.terms.TermsModel
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import me.ondoc.data.models.AllergyModel
import me.ondoc.data.models.AllergyRequestModel
import me.ondoc.data.models.AnalysisModel
import me.ondoc.data.models.CampaignSessionModel
import me.ondoc.data.models.CertificateDoctorOnlineModel
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatNotificationSettingsRequest
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.CityModel
import me.ondoc.data.models.ClinicBranchModel
import me.ondoc.data.models.ClinicGroupModel
import me.ondoc.data.models.ClinicSystemChatNotificationModel
import me.ondoc.data.models.CommentModel
import me.ondoc.data.models.ConsultationModel
import me.ondoc.data.models.CourseRequestModel
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.DirectionModel
import me.ondoc.data.models.DoctorClinicModel
import me.ondoc.data.models.DoctorDraneLioRequest
import me.ondoc.data.models.DoctorDraneLioSettingsResponse
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.DoctorUserAccessSettings
import me.ondoc.data.models.DrabeBexStateModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.EventNotificationsRequestModel
import me.ondoc.data.models.EventRequestModel
import me.ondoc.data.models.ExaminationModel
import me.ondoc.data.models.ExaminationRequestModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.InsuranceActivatedProgramModel
import me.ondoc.data.models.response.InsuranceAuthUrl
import me.ondoc.data.models.LoyaltyOfferModel
import me.ondoc.data.models.LoyaltyProgramModel
import me.ondoc.data.models.LoyaltyProgramWalletSettings
import me.ondoc.data.models.MedRecordAccessModel
import me.ondoc.data.models.MedicamentInstructionModel
import me.ondoc.data.models.MedicamentSuggestionModel
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.data.models.MedicineRequestModel
import me.ondoc.data.models.MkbModel
import me.ondoc.data.models.NoteModel
import me.ondoc.data.models.NoteRequestModel
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.PelneZaModel
import me.ondoc.data.models.PelneZaRequestModel
import me.ondoc.data.models.PressureVeltaRoModel
import me.ondoc.data.models.PriceListItemModel
import me.ondoc.data.models.PriceListModel
import me.ondoc.data.models.ProgramClinicGroupModel
import me.ondoc.data.models.ProgramModel
import me.ondoc.data.models.ProgramSaleSettingsModel
import me.ondoc.data.models.QuickAppointmentQueueModel
import me.ondoc.data.models.SpecializationModel
import me.ondoc.data.models.SubwayModel
import me.ondoc.data.models.SurveySessionModel
import me.ondoc.data.models.SymeVexUserModel
import me.ondoc.data.models.TermsAcceptRequest
import me.ondoc.data.models.TicketModel
import me.ondoc.data.models.TimeModel
import me.ondoc.data.models.TimeZoneRequestModel
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.TreatmentPlanListModel
import me.ondoc.data.models.TreatmentPlanModel
import me.ondoc.data.models.TreatmentPlanRequestModel
import me.ondoc.data.models.UpdatePatientRequestModel
import me.ondoc.data.models.VaccinationModel
import me.ondoc.data.models.VaccinationRequestModel
import me.ondoc.data.models.WeightVeltaRoModel
import me.ondoc.data.models.response.AdditionalDoctorInfoResponseModel
import me.ondoc.data.models.response.AppStatusResponseModel
import me.ondoc.data.models.response.AppointmentDirectionResponseModel
import me.ondoc.data.models.response.CaptchaDeviceTokenResponse
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.data.models.response.ClinicAppointmentPatientAvailability
import me.ondoc.data.models.response.CurrentUserTimeZoneResponseModel
import me.ondoc.data.models.response.DrabeBexAgreementResponseModel
import me.ondoc.data.models.response.MarkMessagesReadResponseModel
import me.ondoc.data.models.response.PatientAuthResponseModel
import me.ondoc.data.models.response.PrivacyDoctorResponse
import me.ondoc.data.models.response.ProgramOptionWithServicePrices
import me.ondoc.data.models.response.TimeZoneServerResponseModel
import me.ondoc.data.models.response.VideoSessionResponse
import me.ondoc.patient.data.models.BarcodeResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The main patient REST interface (RxJava). Calls whose answer carries nothing return
 * Response<Unit> or Completable; the others return the parsed model.
 */
interface PatientEndpoints {

    // ---- sign-in, registration, session ----------------------------------------------------

    @FormUrlEncoded
    @POST("api/v2/auth/login")
    fun login(@Field("login") login: String, @Field("password") password: String): Flowable<PatientAuthResponseModel>

    /** Sends the hCaptcha answer; the sibling of AccountApiEndpoints.verifyReCaptchaEnterprise. */
    @FormUrlEncoded
    @POST("api/account/captcha/h-captcha")
    fun verifyCaptcha(@Field("hCaptchaResponse") hCaptchaResponse: String): Flowable<CaptchaDeviceTokenResponse>

    /**
     * Response<Unit> keeps the HTTP status readable without parsing a body; a plain Flowable of a
     * model errors with an HTTP exception on a non-2xx status instead.
     */
    @FormUrlEncoded
    @POST("api/v2/auth/password-reset")
    fun passwordReset(@Field("login") login: String): Flowable<Response<Unit>>

    /**
     * Answers with the same PatientAuthResponseModel type as login, so a confirmed reset can be
     * handled like a sign-in.
     */
    @FormUrlEncoded
    @POST("api/v2/auth/password-reset/confirm")
    fun confirmPasswordReset(@Field("login") login: String, @Field("code") code: String): Flowable<PatientAuthResponseModel>

    /**
     * Registration posts only the login form field; no password is part of this request.
     */
    @FormUrlEncoded
    @POST("api/v2/auth/registration")
    fun registerUser(@Field("login") login: String): Flowable<PatientAuthResponseModel>

    /**
     * Completable carries no value: it completes on a 2xx answer and errors on any other status.
     */
    @FormUrlEncoded
    @POST("api/v2/auth/activation")
    fun activateUserByCode(@Field("code") code: String): Completable

    /**
     * A PUT with no body and no parameters.
     */
    @PUT("api/v2/auth/activation/resend")
    fun resendRegistrationCode(): Flowable<Unit>

    /**
     * Takes the login again together with the code and answers with the same auth model type as
     * login.
     */
    @FormUrlEncoded
    @POST("api/v2/auth/two-factor/confirm")
    fun confirm2fAuth(@Field("login") login: String, @Field("code") code: String): Flowable<PatientAuthResponseModel>

    /**
     * Only the HTTP status of the answer is kept.
     */
    @POST("api/v2/auth/logout")
    fun logout(): Flowable<Response<Unit>>

    /**
     * Unlike logout, this returns Flowable<Unit>, so a non-2xx status arrives as a stream error
     * rather than as a Response.
     */
    @POST("api/v2/auth/sessions/end")
    fun endSessions(): Flowable<Unit>

    /**
     * POST sets a password with a single field; changePassword uses PUT on the same path and also
     * needs the old one.
     */
    @FormUrlEncoded
    @POST("api/v2/users/password")
    fun setPassword(@Field("password") password: String): Flowable<Response<Unit>>

    @FormUrlEncoded
    @PUT("api/v2/users/password")
    fun changePassword(@Field("oldPassword") oldPassword: String, @Field("newPassword") newPassword: String): Flowable<Response<Unit>>

    /**
     * reason may be null, and Retrofit then leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("api/v2/users/freeze")
    fun freeze(@Field("type") type: String, @Field("reason") reason: String?): Flowable<Response<Unit>>

    /**
     * Unlike freeze, this answers with the updated PatientModel.
     */
    @FormUrlEncoded
    @PUT("api/v2/users/auto-freeze")
    fun autoFreeze(@Field("type") type: String): Flowable<PatientModel>

    /**
     * The verb alone tells this call apart from disableTwoAuth: PUT on the path turns the setting
     * on and DELETE turns it off.
     */
    @PUT("api/v2/users/two-factor-auth")
    fun enableTwoAuth(): Flowable<Response<Unit>>

    @DELETE("api/v2/users/two-factor-auth")
    fun disableTwoAuth(): Flowable<Response<Unit>>

    /**
     * Removing the email takes two calls: this DELETE, then confirmDeleteEmail posting a code.
     */
    @DELETE("api/v2/users/email")
    fun deleteEmail(): Flowable<Unit>

    @FormUrlEncoded
    @POST("api/v2/users/email/delete-confirm")
    fun confirmDeleteEmail(@Field("code") code: String): Flowable<Unit>

    /**
     * The phone follows the same two-step pattern as the email: this DELETE, then
     * confirmDeletePhone with a code.
     */
    @DELETE("api/v2/users/phone")
    fun deletePhone(): Flowable<Unit>

    @FormUrlEncoded
    @POST("api/v2/users/phone/delete-confirm")
    fun confirmDeletePhone(@Field("code") code: String): Flowable<Unit>

    @GET("api/v2/version-compatibility")
    fun getAppStatus(): Flowable<AppStatusResponseModel?>

    /**
     * Both the token and the identifier are required form fields of one PUT.
     */
    @FormUrlEncoded
    @PUT("api/v2/users/push-token")
    fun updatePushToken(@Field("token") token: String, @Field("identifier") identifier: String): Flowable<Response<Unit>>

    // ---- terms -------------------------------------------------------------------------

    @GET("api/v2/terms/custom-app/not-accepted")
    fun getNotAcceptedTerms(): Flowable<Response<TermsModel>>

    /**
     * Returns TermsModel directly, whereas getNotAcceptedTerms wraps it in Response so that an
     * empty or non-2xx answer can be read without an error.
     */
    @GET("api/v2/terms/custom-app")
    fun getUserTerms(): Flowable<TermsModel>

    /**
     * TermsAcceptRequest goes as a body serialized by the converter; Completable reports only
     * success or failure.
     */
    @POST("api/v2/terms/accept")
    fun acceptAgreement(@Body request: TermsAcceptRequest): Completable

    // ---- profile -----------------------------------------------------------------------

    @GET("api/v2/users/me")
    fun getUserProfile(): Flowable<PatientModel>

    /**
     * Reads users/account where getUserProfile reads users/me; both answers parse into
     * PatientModel.
     */
    @GET("api/v2/users/account")
    fun getOwner(): Flowable<PatientModel>

    /**
     * UpdatePatientRequestModel is the type that LocalPatientUserModel.toRequestModel builds; the
     * answer is the saved profile.
     */
    @PUT("api/v2/users/me")
    fun editUserProfile(@Body request: UpdatePatientRequestModel): Flowable<PatientModel>

    /**
     * Posts the OMS number alone and keeps only the HTTP status.
     */
    @FormUrlEncoded
    @POST("api/v2/users/me/oms/verify")
    fun verifyPolisOms(@Field("number") number: String): Flowable<Response<Unit>>

    /** Asks the clinic's records system to send the patient the code that links the card. */
    @get:POST("api/v2/users/me/emcmos/link-code")
    val emcmosRequestCode: Flowable<Response<Unit>>

    /** Whether the medical card may be shown to the patient. */
    @GET("api/v2/users/me/emcmos/medical-card-visibility")
    fun getGarnezoVisibility(): Flowable<me.ondoc.data.models.GarnezoVisibility>

    // ---- time zone ---------------------------------------------------------------------

    @FormUrlEncoded
    @PUT("api/v2/users/time-zone/auto")
    fun autoUpdateTimeZone(@Field("deviceTzName") deviceTzName: String, @Field("deviceTzOffsetInSeconds") offsetSeconds: Long): Flowable<TimeZoneServerResponseModel>

    /**
     * Sends a request body and, unlike autoUpdateTimeZone, answers with the whole current setting,
     * including isAuto.
     */
    @PUT("api/v2/users/time-zone")
    fun changeTimeZoneByUser(@Body request: TimeZoneRequestModel): Flowable<CurrentUserTimeZoneResponseModel>

    @GET("api/v2/users/time-zone")
    fun getCurrentTimeZone(): Flowable<CurrentUserTimeZoneResponseModel>

    /**
     * All three filters are nullable and any null one is dropped, so a search can go by name, by
     * coordinates or by both.
     */
    @GET("api/v2/time-zones")
    fun searchTimeZone(
        @Query("search") timeZoneName: String?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
    ): Flowable<List<TimeZoneServerResponseModel>>

    // ---- directory: cities, subways, specializations, directions, clinics, doctors --------

    @GET("api/v2/cities")
    fun getCities(
        @Query("limit") limit: Int,
        @Query("offset") offset: Long,
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
        @Query("search") q: String? = null,
    ): Flowable<List<CityModel>>

    /**
     * A null cityId or query leaves that filter out of the request.
     */
    @GET("api/v2/subways")
    fun getSubways(@Query("cityId") cityId: Long?, @Query("search") query: String?): Flowable<List<SubwayModel>>

    /**
     * clinicId defaults to null, so Kotlin callers may leave it out and then no clinicId parameter
     * is sent.
     */
    @GET("api/v2/specializations")
    fun getSpecializations(@Query("search") query: String?, @Query("clinicId") clinicId: Long? = null): Flowable<List<SpecializationModel>>

    /**
     * Only an optional search string filters directions.
     */
    @GET("api/v2/medical-directions")
    fun getDirections(@Query("search") query: String?): Flowable<List<DirectionModel>>

    @GET("api/v2/clinics/{clinicId}")
    fun getSyneTec(@Path("clinicId") clinicId: Long): Flowable<me.ondoc.data.models.ClinicModel>

    /**
     * The doctor's id goes in the path; the answer lists the clinics tied to that doctor.
     */
    @GET("api/v2/doctors/{doctorId}/clinics")
    fun getDoctorClinics(@Path("doctorId") doctorId: Long): Flowable<List<DoctorClinicModel>>

    @GET("api/v2/doctors/{id}/additional-info")
    fun getAdditionalDoctorInfo(@Path("id") id: Long): Flowable<AdditionalDoctorInfoResponseModel>

    /**
     * A suspend call runs in a coroutine instead of returning a Flowable; with Response<Unit>, a
     * non-2xx status comes back as a value, while network failures are thrown.
     */
    @PUT("api/v2/doctors/{doctorId}/favorites")
    suspend fun addDoctorToFavorites(@Path("doctorId") doctorId: Long): Response<Unit>

    /**
     * DELETE on the same favorites path undoes addDoctorToFavorites.
     */
    @DELETE("api/v2/doctors/{doctorId}/favorites")
    suspend fun removeDoctorFromFavorites(@Path("doctorId") doctorId: Long): Response<Unit>

    /**
     * cityId and specializationId are Strings here, not Longs; a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/v2/doctors")
    fun addDoctor(
        @Field("name") name: String,
        @Field("surname") surname: String,
        @Field("patronymic") patronymic: String?,
        @Field("city") cityId: String?,
        @Field("specialization") specializationId: String?,
    ): Flowable<DoctorModel>

    /**
     * Sends the same fields as addDoctor with PUT, adding the doctor's id to the path.
     */
    @FormUrlEncoded
    @PUT("api/v2/doctors/{doctorId}")
    fun updateDoctor(
        @Path("doctorId") doctorId: Long,
        @Field("name") name: String,
        @Field("surname") surname: String,
        @Field("patronymic") patronymic: String?,
        @Field("city") cityId: String?,
        @Field("specialization") specializationId: String?,
    ): Flowable<DoctorModel>

    /**
     * Deletion keeps only the status.
     */
    @DELETE("api/v2/doctors/{doctorId}")
    fun removeDoctor(@Path("doctorId") doctorId: Long): Flowable<Response<Unit>>

    /**
     * called defaults to true, so the usual call passes only the clinic id.
     */
    @FormUrlEncoded
    @PUT("api/v2/statistics/clinics/{clinicId}/call")
    fun sendClinicCallStatistics(@Path("clinicId") clinicId: Long, @Field("called") called: Boolean = true): Flowable<Unit>

    // ---- chat --------------------------------------------------------------------------

    @GET("api/v2/chat/rooms")
    fun getChatRooms(@Query("offset") offset: Long): Flowable<List<ChatRoomModel>>

    /**
     * The path takes the doctor's id, not the room's; getChatRoomById reads a room by its own id.
     */
    @GET("api/v2/chat/rooms/by-doctor/{id}")
    fun getChatRoomByDoctor(@Path("id") id: Long): Flowable<ChatRoomModel>

    /**
     * PUT with no body; a non-2xx status errors the Unit stream.
     */
    @PUT("api/v2/chat/rooms/{roomId}/archive")
    fun archiveChatRoom(@Path("roomId") roomId: Long): Flowable<Unit>

    /**
     * Only an offset is sent, with no limit, so the server decides the page size.
     */
    @GET("api/v2/chat/rooms/{roomId}/messages")
    fun getChatMessages(@Path("roomId") roomId: Long, @Query("offset") offset: Long): Flowable<List<ChatMessageModel>>

    /**
     * messages[] repeats once per id: ids 5 and 7 give messages[]=5&messages[]=7. The answer
     * carries the unread total left.
     */
    @FormUrlEncoded
    @POST("api/v2/chat/rooms/{roomId}/read")
    fun markMessagesRead(@Path("roomId") roomId: Long, @Field("messages[]") messageIds: List<Long>): Flowable<MarkMessagesReadResponseModel>

    /**
     * A bodiless POST on the room's typing path.
     */
    @POST("api/v2/chat/rooms/{roomId}/typing")
    fun iAmTyping(@Path("roomId") roomId: Long): Flowable<Unit>

    /**
     * Returns a Retrofit Call, so nothing is sent until the caller executes or enqueues it. hash,
     * text and files are each optional and are dropped when null.
     */
    @FormUrlEncoded
    @POST("api/v2/chat/rooms/{roomId}/messages")
    fun newChatMessage(
        @Path("roomId") roomId: Long,
        @Field("hash") hash: String?,
        @Field("text") text: String?,
        @Field("files[]") files: List<Long>?,
    ): Call<ChatMessageModel>

    /**
     * doctor and clinic are both nullable and a null one is not sent; the message fields behave as
     * in newChatMessage.
     */
    @FormUrlEncoded
    @POST("api/v2/chat/rooms")
    fun createChatRoom(
        @Field("doctor") doctorId: Long?,
        @Field("clinic") clinicId: Long?,
        @Field("hash") hash: String?,
        @Field("text") text: String?,
        @Field("files[]") files: List<Long>?,
    ): Flowable<ChatRoomModel>

    // ---- files -------------------------------------------------------------------------

    @Multipart
    @POST("api/v2/files")
    fun uploadFile(@Part("target") target: RequestBody, @Part file: MultipartBody.Part): Flowable<FileModel>

    // ---- events ------------------------------------------------------------------------

    @GET("api/v2/events/actual")
    fun getActualEvents(@Query("offset") offset: Long): Flowable<List<EventModel>>

    /**
     * Archived events page by offset just as the actual ones do.
     */
    @GET("api/v2/events/archived")
    fun getArchiveEvents(@Query("offset") offset: Long): Flowable<List<EventModel>>

    /**
     * Reads one event by id.
     */
    @GET("api/v2/events/{id}")
    fun getEventDetails(@Path("id") eventId: Long): Flowable<EventModel>

    /**
     * EventRequestModel carries the whole event; updateEventFull PUTs the same type, while
     * updateEventReminders PATCHes only an EventNotificationsRequestModel.
     */
    @POST("api/v2/events")
    fun addEvent(@Body request: EventRequestModel): Flowable<EventModel>

    @PUT("api/v2/events/{id}")
    fun updateEventFull(@Path("id") eventId: Long, @Body request: EventRequestModel): Flowable<EventModel>

    @PATCH("api/v2/events/{id}")
    fun updateEventReminders(@Path("id") eventId: Long, @Body request: EventNotificationsRequestModel): Flowable<EventModel>

    /**
     * archive, cancel and confirm each answer with the updated EventModel, so the caller gets the
     * new state without another read.
     */
    @PUT("api/v2/events/{id}/archive")
    fun archiveEvent(@Path("id") eventId: Long): Flowable<EventModel>

    @POST("api/v2/events/{id}/cancel")
    fun cancelEvent(@Path("id") eventId: Long): Flowable<EventModel>

    @POST("api/v2/events/{id}/confirm")
    fun confirmEvent(@Path("id") eventId: Long): Flowable<EventModel>

    /**
     * Deletion keeps only the HTTP status.
     */
    @DELETE("api/v2/events/{id}")
    fun deleteEvent(@Path("id") eventId: Long): Flowable<Response<Unit>>

    // ---- medical card: records, comments, signatures, access --------------------------

    @GET("api/v2/medical-records/{id}/connections")
    fun getMedRecordConnections(@Path("id") medicalRecordId: Long): Flowable<List<GarneZoRecordModel>>

    /**
     * Reads the access rights of one medical record by its id.
     */
    @GET("api/v2/medical-records/{id}/access")
    fun getMedAccessRights(@Path("id") medicalRecordId: Long): Flowable<MedRecordAccessModel>

    /**
     * type is a path segment for the kind of medical data, paired with its id; the
     * disease-classification and comment calls take the same type and id pair.
     */
    @GET("api/v2/medical-data/{type}/{id}/signature")
    fun getDigitalSignature(@Path("type") type: String, @Path("id") id: Long): Flowable<DigitalSignatureModel>

    /**
     * Reads the disease classification of one item by type and id.
     */
    @GET("api/v2/medical-data/{type}/{id}/disease-classification")
    fun getMedRecordMkb(@Path("type") type: String, @Path("id") id: Long): Flowable<MkbModel>

    /**
     * Pairs with removeMedRecordMkb: PUT with an mkbId in the path sets the classification, and
     * DELETE without one clears it.
     */
    @PUT("api/v2/medical-data/{type}/{id}/disease-classification/{mkbId}")
    fun updateMedRecordMkb(@Path("type") type: String, @Path("id") id: Long, @Path("mkbId") mkbId: Long): Flowable<Response<Unit>>

    @DELETE("api/v2/medical-data/{type}/{id}/disease-classification")
    fun removeMedRecordMkb(@Path("type") type: String, @Path("id") id: Long): Flowable<Response<Unit>>

    /**
     * Paged search: limit and offset are Ints here rather than a Long offset, and the search
     * string is required.
     */
    @GET("api/v2/disease-classification")
    fun getMkbSuggestions(@Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") query: String): Flowable<List<MkbModel>>

    // ---- allergies, consultations, examinations, notes, vaccinations, dental ----------

    @GET("api/v2/allergies/{id}")
    fun getAllergyDetails(@Path("id") allergyId: Long): Flowable<AllergyModel>

    /**
     * AllergyRequestModel is sent as the body, the same type that updateAllergy uses.
     */
    @POST("api/v2/allergies")
    fun addAllergy(@Body request: AllergyRequestModel): Flowable<AllergyModel>

    @PUT("api/v2/allergies/{id}")
    fun updateAllergy(@Path("id") allergyId: Long, @Body request: AllergyRequestModel): Flowable<AllergyModel>

    /**
     * Deletion keeps only the status.
     */
    @DELETE("api/v2/allergies/{id}")
    fun removeAllergy(@Path("id") allergyId: Long): Flowable<Response<Unit>>

    @GET("api/v2/consultations/{id}")
    fun getConsultationDetails(@Path("id") consultationId: Long): Flowable<ConsultationModel>

    /**
     * Consultations are deleted here but created and updated through the form-field calls further
     * down.
     */
    @DELETE("api/v2/consultations/{id}")
    fun removeConsultation(@Path("id") consultationId: Long): Flowable<Response<Unit>>

    @GET("api/v2/examinations/{id}")
    fun getExaminationDetails(@Path("id") examinationId: Long): Flowable<ExaminationModel>

    /**
     * ExaminationRequestModel serves both POST for a new examination and PUT by id.
     */
    @POST("api/v2/examinations")
    fun addExamination(@Body request: ExaminationRequestModel): Flowable<ExaminationModel>

    @PUT("api/v2/examinations/{id}")
    fun updateExamination(@Path("id") examinationId: Long, @Body request: ExaminationRequestModel): Flowable<ExaminationModel>

    @DELETE("api/v2/examinations/{id}")
    fun removeExamination(@Path("id") examinationId: Long): Flowable<Response<Unit>>

    @GET("api/v2/notes/{id}")
    fun getNoteDetails(@Path("id") noteId: Long): Flowable<NoteModel>

    /**
     * NoteRequestModel is what LocalNoteModel.toRequestModel builds, including the note's file
     * ids.
     */
    @POST("api/v2/notes")
    fun addNote(@Body request: NoteRequestModel): Flowable<NoteModel>

    /**
     * Same body type as addNote, with the note's id in the path.
     */
    @PUT("api/v2/notes/{id}")
    fun updateNote(@Path("id") noteId: Long, @Body request: NoteRequestModel): Flowable<NoteModel>

    @DELETE("api/v2/notes/{id}")
    fun removeNote(@Path("id") noteId: Long): Flowable<Response<Unit>>

    @GET("api/v2/vaccinations/{id}")
    fun getVaccinationDetails(@Path("id") vaccinationId: Long): Flowable<VaccinationModel>

    /**
     * VaccinationRequestModel is what LocalVaccinationModel.toRequestModel builds, intakes
     * included.
     */
    @POST("api/v2/vaccinations")
    fun addVaccination(@Body request: VaccinationRequestModel): Flowable<VaccinationModel>

    /**
     * Same body type as addVaccination, sent with PUT by id.
     */
    @PUT("api/v2/vaccinations/{id}")
    fun updateVaccination(@Path("id") vaccinationId: Long, @Body request: VaccinationRequestModel): Flowable<VaccinationModel>

    @DELETE("api/v2/vaccinations/{id}")
    fun removeVaccination(@Path("id") vaccinationId: Long): Flowable<Response<Unit>>

    @GET("api/v2/dental-checkups/{id}")
    fun getPelneZaDetails(@Path("id") checkupId: Long): Flowable<PelneZaModel>

    /**
     * PelneZaRequestModel is what LocalPelneZaModel.toRequestModel builds from the checkup and a
     * list of tooth ids.
     */
    @POST("api/v2/dental-checkups")
    fun addPelneZa(@Body request: PelneZaRequestModel): Flowable<PelneZaModel>

    /**
     * Same body type as addPelneZa, with the checkup's id in the path.
     */
    @PUT("api/v2/dental-checkups/{id}")
    fun updatePelneZa(@Path("id") checkupId: Long, @Body request: PelneZaRequestModel): Flowable<PelneZaModel>

    @DELETE("api/v2/dental-checkups/{id}")
    fun removePelneZa(@Path("id") checkupId: Long): Flowable<Response<Unit>>

    /**
     * Stores one tooth through its own form POST and answers with a ToothModel carrying a server
     * id; a LocalToothModel with id -1 has no such id yet.
     */
    @FormUrlEncoded
    @POST("api/v2/teeth")
    fun addTooth(
        @Field("state") toothState: String,
        @Field("number") toothNumber: Long,
        @Field("beforeTreatment") beforeTreatment: String?,
        @Field("afterTreatment") afterTreatment: String?,
    ): Flowable<ToothModel>

    // ---- treatment plans -----------------------------------------------------------------

    @GET("api/v2/treatment-plan/{id}")
    fun getTreatmentPlanDetails(@Path("id") treatmentPlanId: Long): Flowable<TreatmentPlanModel>

    /**
     * TreatmentPlanRequestModel is what LocalTreatmentPlanModel.toRequestModel builds.
     */
    @POST("api/v2/treatment-plan")
    fun addTreatmentPlan(@Body request: TreatmentPlanRequestModel): Flowable<TreatmentPlanModel>

    /**
     * Same body type as addTreatmentPlan, sent with PUT by id.
     */
    @PUT("api/v2/treatment-plan/{id}")
    fun updateTreatmentPlan(@Path("id") treatmentPlanId: Long, @Body request: TreatmentPlanRequestModel): Flowable<TreatmentPlanModel>

    /**
     * A PATCH with one form field; false is sent as readily as true, so the same call can also
     * undo completion.
     */
    @FormUrlEncoded
    @PATCH("api/v2/treatment-plan/{id}/complete")
    fun completeTreatmentPlan(@Path("id") treatmentPlanId: Long, @Field("isCompleted") isCompleted: Boolean): Flowable<TreatmentPlanModel>

    // ---- medicines -----------------------------------------------------------------------

    @GET("api/v2/medicaments/suggestions")
    fun getMedicamentSuggestions(@Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") query: String): Flowable<List<MedicamentSuggestionModel>>

    /**
     * Reads one instruction by id.
     */
    @GET("api/v2/medicaments/instructions/{id}")
    fun getMedicamentInstruction(@Path("id") instructionId: Long): Flowable<MedicamentInstructionModel>

    /**
     * status is required and the search filter optional; paging is by a Long offset.
     */
    @GET("api/v2/medicines")
    fun getMedicinePrescriptions(@Query("offset") offset: Long, @Query("status") status: String, @Query("search") filter: String?): Flowable<List<MedicinePrescriptionModel>>

    @GET("api/v2/medicines/{id}")
    fun getMedicineDetails(@Path("id") medicineId: Long): Flowable<MedicinePrescriptionModel>

    /**
     * MedicineRequestModel is used for both add and update.
     */
    @POST("api/v2/medicines")
    fun addMedicine(@Body request: MedicineRequestModel): Flowable<MedicinePrescriptionModel>

    @PUT("api/v2/medicines/{id}")
    fun updateMedicine(@Path("id") medicineId: Long, @Body request: MedicineRequestModel): Flowable<MedicinePrescriptionModel>

    /**
     * Changes only the course, through a CourseRequestModel body, and answers with the whole
     * prescription.
     */
    @PUT("api/v2/medicines/{id}/course")
    fun updateCourse(@Path("id") medicineId: Long, @Body request: CourseRequestModel): Flowable<MedicinePrescriptionModel>

    @DELETE("api/v2/medicines/{id}")
    fun deleteMedicine(@Path("id") medicineId: Long): Flowable<Response<Unit>>

    /**
     * reaction is a single string form field.
     */
    @FormUrlEncoded
    @PUT("api/v2/medicines/{id}/reaction")
    fun changeReactionOnMedicament(@Path("id") medicineId: Long, @Field("reaction") reaction: String): Flowable<MedicinePrescriptionModel>

    /**
     * dose is a Float and the time is split into hours and minutes; date may be null and is then
     * left out.
     */
    @FormUrlEncoded
    @POST("api/v2/medicines/{id}/times")
    fun addNewMedication(
        @Path("id") medicineId: Long,
        @Field("dose") dose: Float,
        @Field("hours") hours: Int,
        @Field("minutes") minutes: Int,
        @Field("date") date: String?,
    ): Flowable<MedicinePrescriptionModel>

    @FormUrlEncoded
    @POST("api/v2/medicines/{id}/times/{timeId}/postpone")
    fun postponeMedication(@Path("id") medicineId: Long, @Field("seconds") seconds: Int, @Path("timeId") timeId: Long): Flowable<MedicinePrescriptionModel>

    /**
     * take, skip and delete each act on one time of the medicine and answer with the whole
     * prescription.
     */
    @POST("api/v2/medicines/{id}/times/{timeId}/take")
    fun takeMedication(@Path("id") medicineId: Long, @Path("timeId") timeId: Long): Flowable<MedicinePrescriptionModel>

    @POST("api/v2/medicines/{id}/times/{timeId}/skip")
    fun skipMedication(@Path("id") medicineId: Long, @Path("timeId") timeId: Long): Flowable<MedicinePrescriptionModel>

    @DELETE("api/v2/medicines/{id}/times/{timeId}")
    fun deleteMedication(@Path("id") medicineId: Long, @Path("timeId") timeId: Long): Flowable<MedicinePrescriptionModel>

    /**
     * start, activate and stop are three separate bodiless course actions on the same medicine;
     * each returns the updated prescription.
     */
    @POST("api/v2/medicines/{id}/course/start")
    fun startMedicineCourse(@Path("id") medicalDataId: Long): Flowable<MedicinePrescriptionModel>

    @POST("api/v2/medicines/{id}/course/activate")
    fun activateMedicineCourse(@Path("id") medicalDataId: Long): Flowable<MedicinePrescriptionModel>

    @POST("api/v2/medicines/{id}/course/stop")
    fun stopMedicineCourse(@Path("id") medicalDataId: Long): Flowable<MedicinePrescriptionModel>

    // ---- monitoring ----------------------------------------------------------------------

    @GET("api/v2/monitoring/pressure/chart")
    fun getPressureChartData(@Query("period") period: String, @Query("periodStart") periodStart: String): Flowable<List<PressureVeltaRoModel>>

    /**
     * Same period filters as the chart call, plus a Long offset for paging.
     */
    @GET("api/v2/monitoring/pressure")
    fun getPressureListData(@Query("offset") offset: Long, @Query("period") period: String, @Query("periodStart") periodStart: String): Flowable<List<PressureVeltaRoModel>>

    /**
     * Sends the two numbers that LocalPressureVeltaRoModel keeps as valueTop and valueBottom;
     * madeAt is a form string.
     */
    @FormUrlEncoded
    @POST("api/v2/monitoring/pressure")
    fun addPressure(@Field("madeAt") madeAt: String, @Field("valueTop") valueTop: Int, @Field("valueBottom") valueBottom: Int): Flowable<PressureVeltaRoModel>

    /**
     * Same fields as addPressure, plus the reading's id in the path.
     */
    @FormUrlEncoded
    @PUT("api/v2/monitoring/pressure/{id}")
    fun updatePressure(@Path("id") pressureId: Long, @Field("madeAt") madeAt: String, @Field("valueTop") valueTop: Int, @Field("valueBottom") valueBottom: Int): Flowable<PressureVeltaRoModel>

    /**
     * Deletion keeps only the status.
     */
    @DELETE("api/v2/monitoring/pressure/{id}")
    fun deletePressure(@Path("id") pressureId: Long): Flowable<Response<Unit>>

    /**
     * The weight calls mirror the pressure ones but carry a single value.
     */
    @GET("api/v2/monitoring/weight/chart")
    fun getWeightChartData(@Query("period") period: String, @Query("periodStart") periodStart: String): Flowable<List<WeightVeltaRoModel>>

    @GET("api/v2/monitoring/weight")
    fun getWeightListData(@Query("offset") offset: Long, @Query("period") period: String, @Query("periodStart") periodStart: String): Flowable<List<WeightVeltaRoModel>>

    /**
     * value is a Double, so a weight such as 72.5 is sent as is.
     */
    @FormUrlEncoded
    @POST("api/v2/monitoring/weight")
    fun addWeight(@Field("madeAt") madeAt: String, @Field("value") value: Double): Flowable<WeightVeltaRoModel>

    /**
     * Same fields as addWeight, plus the entry's id in the path.
     */
    @FormUrlEncoded
    @PUT("api/v2/monitoring/weight/{id}")
    fun updateWeight(@Path("id") weightId: Long, @Field("madeAt") madeAt: String, @Field("value") value: Double): Flowable<WeightVeltaRoModel>

    @DELETE("api/v2/monitoring/weight/{id}")
    fun deleteWeight(@Path("id") weightId: Long): Flowable<Response<Unit>>

    // ---- family --------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("api/v2/family-profiles")
    fun createFamilyProfile(
        @Field("name") name: String,
        @Field("surname") surname: String,
        @Field("patronymic") patronymic: String?,
        @Field("birthday") birthday: String,
    ): Flowable<FamilyUserModel>

    /**
     * Posts a login for the family profile with the id in the path.
     */
    @FormUrlEncoded
    @POST("api/v2/family-profiles/{id}/account")
    fun createAccountForFamilyProfile(@Path("id") profileId: Long, @Field("login") targetLogin: String): Flowable<FamilyUserModel>

    /**
     * destination is a free string form field; the answer is a SymeVexUserModel, the same type
     * that getFamilyProfilesSymeVex lists.
     */
    @FormUrlEncoded
    @POST("api/v2/family-profiles/{id}/sharing")
    fun sharingFamilyProfile(@Path("id") profileId: Long, @Field("destination") destination: String): Flowable<SymeVexUserModel>

    /**
     * The path takes the relation id, not the profile id.
     */
    @POST("api/v2/family-profiles/allowed-to-me/{relationId}/confirm")
    fun confirmFamilyRelationToMe(@Path("relationId") relationId: Long): Flowable<FamilyUserModel>

    /**
     * allowed-by-me and allowed-to-me are separate lists, and each has its own DELETE by relation
     * id.
     */
    @DELETE("api/v2/family-profiles/allowed-by-me/{relationId}")
    fun removeFamilyProfileByMe(@Path("relationId") relationId: Long): Flowable<Response<Unit>>

    /**
     * Lists the profiles under allowed-to-me.
     */
    @GET("api/v2/family-profiles/allowed-to-me")
    fun getFamilyProfilesConfirmed(): Flowable<List<FamilyUserModel>>

    @DELETE("api/v2/family-profiles/allowed-to-me/{relationId}")
    fun removeFamilyProfileToMe(@Path("relationId") relationId: Long): Flowable<Response<Unit>>

    /**
     * freeze and unfreeze are bodiless POSTs that keep only the status.
     */
    @POST("api/v2/family-profiles/{id}/freeze")
    fun freezeProfile(@Path("id") profileId: Long): Flowable<Response<Unit>>

    @POST("api/v2/family-profiles/{id}/unfreeze")
    fun unfreezeProfile(@Path("id") profileId: Long): Flowable<Response<Unit>>

    // ---- programs and SelroTix -----------------------------------------------------------

    @GET("api/v2/programs/my")
    fun getMyPrograms(@Query("limit") limit: Int, @Query("offset") offset: Int): Flowable<List<ProgramModel>>

    /**
     * limit is nullable here, so passing null sends no limit at all; getMyPrograms requires both
     * paging values as Ints.
     */
    @GET("api/v2/programs")
    fun getPrograms(@Query("offset") offset: Long, @Query("limit") limit: Int?): Flowable<List<ProgramModel>>

    @GET("api/v2/programs/{id}")
    fun getProgramDetails(@Path("id") programId: Long): Flowable<ProgramModel>

    /**
     * Reads the sale settings of one program.
     */
    @GET("api/v2/programs/{id}/sale-settings")
    fun getProgramSaleSettings(@Path("id") programId: Long): Flowable<ProgramSaleSettingsModel>

    @GET("api/v2/doctors-online/state")
    fun getDrabeBexState(): Flowable<DrabeBexStateModel>
    /**
     * The agreement is looked up by clinic group id, and acceptDrabeBexAgreement posts to the same
     * id.
     */
    @GET("api/v2/doctors-online/agreement/{clinicGroupId}")
    fun getDrabeBexAgreement(@Path("clinicGroupId") clinicGroupId: Long): Flowable<DrabeBexAgreementResponseModel>

    @POST("api/v2/doctors-online/agreement/{clinicGroupId}/accept")
    fun acceptDrabeBexAgreement(@Path("clinicGroupId") clinicGroupId: Long): Flowable<Unit>

    /**
     * Takes no parameter: the consultation is not named in the request.
     */
    @POST("api/v2/doctors-online/consultation/cancel")
    fun cancelDrabeBexConsultation(): Flowable<Unit>

    /**
     * Both ids are required Longs, and the answer is the new DrabeBexStateModel.
     */
    @FormUrlEncoded
    @POST("api/v2/doctors-online/requests")
    fun createDrabeBexRequest(@Field("doctor") doctorId: Long, @Field("service") serviceId: Long): Flowable<DrabeBexStateModel>

    /**
     * Lists doctors for one service id.
     */
    @GET("api/v2/doctors-online/doctors")
    fun getDrabeBexDoctors(@Query("service") serviceId: Long): Flowable<List<DoctorModel>>

    /**
     * clinicGroup and specialization are required; doctor is dropped when null.
     */
    @GET("api/v2/doctors-online/services")
    fun getDrabeBexServices(
        @Query("clinicGroup") clinicGroupId: Long,
        @Query("specialization") specializationId: Long,
        @Query("doctor") doctorId: Long?,
    ): Flowable<List<AppointmentSpecializationServiceResponseModel>>

    @GET("api/v2/doctors-online/specializations")
    fun getDrabeBexSpecialization(@Query("clinicGroup") clinicGroupId: Long, @Query("doctor") doctorId: Long?): Flowable<List<AppointmentSpecializationResponseModel>>

    /**
     * clinic and doctor are optional filters and offset pages the list.
     */
    @GET("api/v2/doctors-online/clinic-groups")
    fun getClinicGroups(@Query("clinic") clinicId: Long?, @Query("doctor") doctorId: Long?, @Query("offset") offset: Long): Flowable<List<ClinicGroupModel>>

    /**
     * Steps come back as plain strings, as they do from getAppointmentFlow and
     * getAppointmentClinicFlow.
     */
    @GET("api/v2/doctors-online/clinic-groups/{clinicGroupId}/steps")
    fun getDrabeBexAdditionSteps(@Path("clinicGroupId") clinicGroupId: Long): Flowable<List<String>>

    @GET("api/v2/appointments/steps/common")
    fun getAppointmentFlow(): Flowable<List<String>>

    @GET("api/v2/appointments/steps/clinics/{clinicId}")
    fun getAppointmentClinicFlow(@Path("clinicId") clinicId: Long): Flowable<List<String>>

    // ---- comments ------------------------------------------------------------------------

    @GET("api/v2/medical-data/{type}/{id}/comments")
    fun getComments(@Path("type") type: String, @Path("id") medicalDataId: Long, @Query("offset") offset: Long): Flowable<List<CommentModel>>

    /**
     * madeAt is required; comment, mood and files may each be null and are then left out.
     */
    @FormUrlEncoded
    @POST("api/v2/medical-data/{type}/{id}/comments")
    fun addComment(
        @Path("type") type: String,
        @Path("id") medicalDataId: Long,
        @Field("madeAt") madeAt: String,
        @Field("comment") comment: String?,
        @Field("mood") mood: String?,
        @Field("files[]") files: List<Long>?,
    ): Flowable<CommentModel>

    /**
     * Unlike addComment, mood and files are non-null here, so mood is always sent; an empty files
     * list adds no files[] entries.
     */
    @FormUrlEncoded
    @PUT("api/v2/medical-data/{type}/{id}/comments/{commentId}")
    fun updateComment(
        @Path("type") type: String,
        @Path("id") medicalDataId: Long,
        @Path("commentId") commentId: Long,
        @Field("madeAt") madeAt: String,
        @Field("comment") comment: String?,
        @Field("mood") mood: String,
        @Field("files[]") files: List<Long>,
    ): Flowable<CommentModel>

    /**
     * Returns Flowable<Unit>, so a failed delete arrives as a stream error.
     */
    @DELETE("api/v2/medical-data/{type}/{id}/comments/{commentId}")
    fun removeComment(@Path("type") type: String, @Path("id") medicalDataId: Long, @Path("commentId") commentId: Long): Flowable<Unit>

    // ---- consultations (form fields) -------------------------------------------------------

    @FormUrlEncoded
    @POST("api/v2/consultations")
    fun addConsultation(
        @Field("madeAt") madeAt: String,
        @Field("clinic") clinic: Long?,
        @Field("doctor") doctor: Long?,
        @Field("specialization") specialization: Long?,
        @Field("diagnosis") diagnosis: String?,
        @Field("caseHistory") caseHistory: String?,
        @Field("conclusion") conclusion: String?,
        @Field("complaints") complaints: String?,
        @Field("recommendations") recommendations: String?,
        @Field("files[]") files: List<Long>?,
    ): Flowable<ConsultationModel>

    /**
     * Same form fields as addConsultation plus the id in the path; consultations use form fields
     * where notes, examinations and treatment plans send a body.
     */
    @FormUrlEncoded
    @PUT("api/v2/consultations/{id}")
    fun updateConsultation(
        @Path("id") consultationId: Long,
        @Field("madeAt") madeAt: String,
        @Field("clinic") clinic: Long?,
        @Field("doctor") doctor: Long?,
        @Field("specialization") specialization: Long?,
        @Field("diagnosis") diagnosis: String?,
        @Field("caseHistory") caseHistory: String?,
        @Field("conclusion") conclusion: String?,
        @Field("complaints") complaints: String?,
        @Field("recommendations") recommendations: String?,
        @Field("files[]") files: List<Long>?,
    ): Flowable<ConsultationModel>

    // ---- treatment plan lists ---------------------------------------------------------------

    @GET("api/v2/treatment-plan/active")
    fun getActiveDorsaLio(@Query("offset") offset: Long): Flowable<List<TreatmentPlanListModel>>

    /**
     * Completed plans page by offset like the active ones.
     */
    @GET("api/v2/treatment-plan/completed")
    fun getCompletedDorsaLio(@Query("offset") offset: Long): Flowable<List<TreatmentPlanListModel>>

    /**
     * Unlike most deletes here this returns Flowable<Unit>, so a non-2xx status errors the stream.
     */
    @DELETE("api/v2/treatment-plan/{id}")
    fun removeTreatmentPlan(@Path("id") treatmentPlanId: Long): Flowable<Unit>

    // ---- surveys ----------------------------------------------------------------------------

    @GET("api/v2/surveys/sessions/{id}")
    fun getSurveySession(@Path("id") surveySessionId: Long): Flowable<SurveySessionModel>

    /**
     * Skipping answers with the updated session.
     */
    @POST("api/v2/surveys/sessions/{id}/questions/{questionId}/skip")
    fun skipSurveyQuestion(@Path("id") surveySessionId: Long, @Path("questionId") questionId: Long): Flowable<SurveySessionModel>

    /**
     * The answer is a raw JsonObject body, so the caller builds its shape.
     */
    @POST("api/v2/surveys/sessions/{id}/questions/{questionId}/answer")
    fun sendSurveyAnswer(@Path("id") surveySessionId: Long, @Path("questionId") questionId: Long, @Body answer: JsonObject): Flowable<SurveySessionModel>

    // ---- reviews ----------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("api/v2/doctors/{doctorId}/reviews")
    fun sendDoctorReview(
        @Path("doctorId") doctorId: Long,
        @Field("clinic") clinicId: Long,
        @Field("advertenceMark") advertenceMark: Int,
        @Field("questionsMark") questionsMark: Int,
        @Field("understandMark") understandMark: Int,
        @Field("isRecommend") isRecommend: Boolean,
        @Field("comment") comment: String?,
    ): Flowable<Unit>

    /**
     * Clinic reviews send timeMark, politenessMark and comfortMark where doctor reviews send three
     * other marks; the clinic id moves from a form field into the path.
     */
    @FormUrlEncoded
    @POST("api/v2/clinics/{clinicId}/reviews")
    fun sendClinicReview(
        @Path("clinicId") clinicId: Long,
        @Field("timeMark") timeMark: Int,
        @Field("politenessMark") politenessMark: Int,
        @Field("comfortMark") comfortMark: Int,
        @Field("isRecommend") isRecommend: Boolean,
        @Field("comment") comment: String?,
    ): Flowable<Unit>

    // ---- doctor sharing -----------------------------------------------------------------------

    /** The patient's personal doctor and clinic, and whether a request to one is allowed. */
    @get:GET("api/v2/personal-doctors/current")
    val personalDoctorCurrent: Flowable<me.ondoc.data.models.response.PersonalDoctorResponse>

    /**
     * A property getter instead of a function, so each read of privacyDoctors builds a new
     * Flowable.
     */
    @get:GET("api/v2/doctors/allowed-by-me")
    val privacyDoctors: Flowable<List<PrivacyDoctorResponse>>

    /**
     * All three settings are required, so every PATCH sends the full set.
     */
    @FormUrlEncoded
    @PATCH("api/v2/doctors/allowed-by-me/{id}")
    fun patchDoctorSharingSettings(
        @Path("id") doctorId: Long,
        @Field("medicalCardAccessType") medicalCardAccessType: String,
        @Field("isAllowedMonitoring") isAllowedMonitoring: Boolean,
        @Field("isAllowedEventsFullView") isAllowedEventsFullView: Boolean,
    ): Flowable<DoctorUserAccessSettings>

    // ---- family sharing -----------------------------------------------------------------------

    @GET("api/v2/family-profiles/allowed-by-me")
    fun getFamilyProfilesSymeVex(@Query("id") backwardCompatibleCallId: Long? = null): Flowable<List<SymeVexUserModel>>

    /**
     * Every access field is nullable and Retrofit drops null ones, so only the settings given are
     * sent.
     */
    @FormUrlEncoded
    @PATCH("api/v2/family-profiles/allowed-by-me/{id}")
    fun patchFamilyUserSharingSettings(
        @Path("id") profileId: Long,
        @Field("medicalDataAccess") medicalDataAccess: String?,
        @Field("financesAccess") financesAccess: String?,
        @Field("loyaltyAccess") loyaltyAccess: String?,
        @Field("medicamentsAccess") medicamentsAccess: String?,
        @Field("chatsAccess") chatsAccess: String?,
        @Field("eventsAccess") eventsAccess: String?,
        @Field("doctorsAndClinicsAccess") doctorsAndClinicsAccess: String?,
    ): Flowable<FamilyUserModel>
    /**
     * The same ChatNotificationSettingsRequest type is read back by chatNotificationSettings.
     */
    @PATCH("api/v2/chat/rooms/{id}/notifications")
    fun updateChatNotificationsSettings(@Path("id") id: Long, @Body request: ChatNotificationSettingsRequest): Flowable<Response<Unit>>

    @GET("api/v2/chat/rooms/{id}/notifications")
    fun chatNotificationSettings(@Path("id") roomId: Long): Flowable<ChatNotificationSettingsRequest>

    @GET("api/v2/chat/clinic-notifications")
    fun getClinicSystemChatNotifications(): Flowable<List<ClinicSystemChatNotificationModel>>

    /**
     * The path id is passed under the name lastId; only the status comes back.
     */
    @POST("api/v2/chat/clinic-notifications/{id}/read")
    fun markClinicSystemChatNotificationsRead(@Path("id") lastId: Long): Flowable<Response<Unit>>

    // ---- appointments ---------------------------------------------------------------------------

    @GET("api/v2/appointments/terms")
    fun getAppointmentTerms(@Query("scheduleGroup") scheduleGroupId: Long?): Flowable<Response<TermsModel>>

    /**
     * Accepting the terms sends a body and keeps only the status.
     */
    @POST("api/v2/appointments/terms/accept")
    fun acceptAppointmentTerms(@Body body: AppointmentTermsAcceptRequestBody): Flowable<Response<Unit>>

    /**
     * clinic and type are both required query values.
     */
    @GET("api/v2/appointments/esia-required")
    fun isAppointmentEsiaRequired(@Query("clinic") clinicId: Long, @Query("type") appointmentType: String): Flowable<AppointmentFlags>

    @GET("api/v2/events/{id}/esia-access")
    fun eventEsiaAccess(@Path("id") eventId: Long): Flowable<AppointmentFlags>

    /**
     * Reads one clinic's patient-availability answer by clinic id.
     */
    @GET("api/v2/appointments/clinics/{clinicId}/patient-availability")
    fun getClinicAppointmentPatientAvailability(@Path("clinicId") clinicId: Long): Flowable<ClinicAppointmentPatientAvailability>

    /**
     * cityId and wrapperType default to null and includeTags to false, so a call with just the
     * clinic id sends only includeTags=false.
     */
    @GET("api/v2/appointments/clinics/{clinicId}/branches")
    fun getAppointmentBranches(
        @Path("clinicId") clinicId: Long,
        @Query("city") cityId: Long? = null,
        @Query("includeTags") includeTags: Boolean = false,
        @Query("type") wrapperType: String? = null,
    ): Flowable<List<ClinicModel>>

    /**
     * clinic[] and tags[] are required lists; an empty list adds no parameter for that key.
     */
    @GET("api/v2/appointments/directions")
    fun getAppointmentDirections(
        @Query("search") query: String?,
        @Query("clinic[]") clinic: List<Long>,
        @Query("tags[]") tags: List<String>,
    ): Flowable<List<AppointmentDirectionResponseModel>>

    /**
     * specialization is an alias string rather than an id, and it is dropped when null.
     */
    @GET("api/v2/appointments/specialization-services")
    fun getAppointmentSpecializationServices(
        @Query("clinic[]") clinicId: List<Long>,
        @Query("type") consultationType: String,
        @Query("specialization") specializationByAlias: String? = null,
        @Query("doctor") doctorId: Long?,
        @Query("tags[]") tags: List<String>,
    ): Flowable<List<ProgramOptionWithServicePrices>>

    /**
     * Same filters as getAppointmentSpecializationServices in a different order; Retrofit builds
     * the query from the annotations, so the order of parameters does not matter.
     */
    @GET("api/v2/appointments/services")
    fun getAppointmentServices(
        @Query("clinic[]") clinicId: List<Long>,
        @Query("tags[]") tags: List<String>,
        @Query("doctor") doctorId: Long?,
        @Query("specialization") specializationByAlias: String? = null,
        @Query("type") consultationType: String,
    ): Flowable<List<AppointmentSpecializationServiceResponseModel>>

    /**
     * tags may be null here, unlike the examination variant, and date is a single start-date
     * string.
     */
    @GET("api/v2/appointments/tickets/by-doctor-services")
    fun getAppointmentTalonsByDoctorService(
        @Query("services[]") services: List<Long>,
        @Query("type") consultationType: String,
        @Query("doctor") doctorId: Long?,
        @Query("date") startDate: String,
        @Query("tags[]") tags: List<String>?,
    ): Flowable<List<TicketModel>>

    @GET("api/v2/appointments/tickets/by-examination-services")
    fun getAppointmentTalonsExaminationService(
        @Query("services[]") services: List<Long>,
        @Query("date") startDate: String,
        @Query("tags[]") tags: List<String>,
    ): Flowable<List<TicketModel>>

    /**
     * from and to bound the time range as strings, and doctor drops out when null.
     */
    @GET("api/v2/appointments/times/by-doctor-services")
    fun getAppointmentTimesByDoctorService(
        @Query("services[]") services: List<Long>,
        @Query("type") consultationType: String,
        @Query("doctor") doctorId: Long?,
        @Query("from") startDate: String,
        @Query("to") endDate: String,
        @Query("tags[]") tags: List<String>,
    ): Flowable<List<TimeModel>>

    /**
     * Like the doctor variant but without type or doctor.
     */
    @GET("api/v2/appointments/times/by-examination-services")
    fun getAppointmentTimesExaminationService(
        @Query("services[]") services: List<Long>,
        @Query("from") startDate: String,
        @Query("to") endDate: String,
        @Query("tags[]") tags: List<String>,
    ): Flowable<List<TimeModel>>

    /**
     * Books a slot: scheduleGroup, service, type, start and end are all required and the answer is
     * the created event.
     */
    @FormUrlEncoded
    @POST("api/v2/appointments")
    fun createAppointment(
        @Field("scheduleGroup") scheduleGroupId: Long,
        @Field("service") serviceId: Long,
        @Field("type") consultationType: String,
        @Field("start") startDate: String,
        @Field("end") endDate: String,
    ): Flowable<EventModel>

    /**
     * clinic, start and end are required; the other fields drop out when null, and only the status
     * comes back.
     */
    @FormUrlEncoded
    @POST("api/v2/appointments/requests")
    fun sendAppointmentRequest(
        @Field("clinic") clinicId: Long,
        @Field("doctor") doctorId: Long?,
        @Field("specialization") specializationByAlias: String?,
        @Field("direction") direction: String?,
        @Field("clinicServicePrice") clinicServicePrice: Long?,
        @Field("comment") comment: String?,
        @Field("start") startDate: String,
        @Field("end") endDate: String,
    ): Flowable<Response<Unit>>

    /**
     * Uses an Int offset where most lists use a Long.
     */
    @GET("api/v2/clinics/medical-directions")
    fun getClinicDirections(@Query("offset") offset: Int, @Query("search") query: String?): Flowable<List<DirectionModel>>

    // ---- clinic price list, campaigns, medical records ------------------------------------------

    @GET("api/v2/clinics/{clinicId}/price-list")
    fun getClinicPriceListSections(@Path("clinicId") clinicId: Long, @Query("offset") offset: Int, @Query("search") query: String?): Flowable<List<PriceListModel>>

    /**
     * parentId in the path picks a section under the clinic; search is optional.
     */
    @GET("api/v2/clinics/{clinicId}/price-list/{parentId}")
    fun getClinicPriceListForSection(
        @Path("clinicId") clinicId: Long,
        @Path("parentId") parentId: Long,
        @Query("offset") offset: Int,
        @Query("search") query: String?,
    ): Flowable<List<PriceListItemModel>>

    /**
     * Both clinic and offset are required.
     */
    @GET("api/v2/marketing/campaigns/sessions")
    fun getCampaignList(@Query("clinic") clinicId: Long, @Query("offset") offset: Long): Flowable<List<CampaignSessionModel>>

    /**
     * types[] is required; an empty list sends no types[] entries.
     */
    @GET("api/v2/medical-records")
    fun getGarneZoRecords(@Query("offset") offset: Long, @Query("search") query: String?, @Query("types[]") filterTypes: List<String>): Flowable<List<GarneZoRecordModel>>

    @GET("api/v2/analyzes/{id}")
    fun getAnalysisDetails(@Path("id") analysisId: Long): Flowable<AnalysisModel>

    // ---- profile extras, ESIA, insurance, loyalty, video ------------------------------------------

    @GET("api/v2/clinic/barcode")
    fun getBarcode(): Flowable<BarcodeResponse>

    /**
     * The code goes as a form field and only the status returns.
     */
    @FormUrlEncoded
    @POST("api/v2/clinic/connection-code/use")
    fun addClinicByPromoCode(@Field("code") code: String): Flowable<Response<Unit>>

    /**
     * Exchanges the state query value for a PatientAuthResponseModel, the same type the sign-in
     * calls return.
     */
    @GET("api/v2/oauth/esia/access")
    fun getEsiaAccess(@Query("state") state: String): Flowable<PatientAuthResponseModel>

    // The insurer's sign-in page for the patient
    @get:GET("api/v2/capitalpolis/insurance/auth-url")
    val insuranceAuthUrl: Flowable<InsuranceAuthUrl>

    @GET("api/v2/insurance/activated-programs")
    fun getInsuranceActivatedPrograms(): Flowable<List<InsuranceActivatedProgramModel>>

    /**
     * Reads one activated program by id.
     */
    @GET("api/v2/insurance/activated-programs/{id}")
    fun getInsuranceActivatedProgramById(@Path("id") activatedProgramId: Long): Flowable<InsuranceActivatedProgramModel>

    @GET("api/v2/loyalty-programs")
    fun getLoyaltyPrograms(): Flowable<List<LoyaltyProgramModel>>

    @GET("api/v2/loyalty-programs/{id}")
    fun getLoyaltyProgram(@Path("id") programId: Long): Flowable<LoyaltyProgramModel>

    /**
     * Offers of one program, paged by a Long offset.
     */
    @GET("api/v2/loyalty-programs/{id}/offers")
    fun getLoyaltyOffers(@Path("id") programId: Long, @Query("offset") offset: Long): Flowable<List<LoyaltyOfferModel>>

    @GET("api/v2/loyalty-programs/{id}/wallet-settings")
    fun getLoyaltyWalletSettings(@Path("id") programId: Long): Flowable<LoyaltyProgramWalletSettings>

    /**
     * Looks up the video session by event id.
     */
    @GET("api/v2/videochats/by-event/{eventId}")
    fun getVideoSession(@Path("eventId") eventId: Long): Flowable<VideoSessionResponse>

    // ---- second opinion (DraneLio), DralaZo ------------------------------------------------------

    @GET("api/v2/clinics/{clinicId}/second-opinion")
    fun getDraneLioSpecializations(@Path("clinicId") clinicId: Long): Flowable<DoctorDraneLioSettingsResponse>

    /**
     * DoctorDraneLioRequest goes as a body and only the status returns.
     */
    @POST("api/v2/second-opinion/requests")
    fun createDraneLioRequest(@Body request: DoctorDraneLioRequest): Flowable<Response<Unit>>

    /**
     * A POST with no parameters or body.
     */
    @POST("api/v2/dralazo/requests")
    fun requestDralaZo(): Flowable<Response<Unit>>

    // ---- SelroTix (online doctors by programme) -------------------------------------------------------

    @GET("api/v2/doctors-online/certificates/active")
    fun getActiveCertificates(): Flowable<List<CertificateDoctorOnlineModel>>

    /**
     * The program id is a required query value.
     */
    @GET("api/v2/doctors-online/certificates/uncompleted")
    fun getUncompletedActivations(@Query("program") programId: Long): Flowable<List<CertificateDoctorOnlineModel>>

    @GET("api/v2/programs/{id}/companies")
    fun getSelroTixCompanies(@Path("id") programId: Long): Flowable<List<ProgramClinicGroupModel>>

    /**
     * The common step list and the per-certificate list below both come back as strings.
     */
    @GET("api/v2/doctors-online/certificates/steps")
    fun getCommonStepsCertificateFlow(): Flowable<List<String>>

    @GET("api/v2/doctors-online/certificates/{id}/steps")
    fun getActivationStepsCertificateFlow(@Path("id") certificateId: Long): Flowable<List<String>>

    /**
     * All three fields are required; hasValidAppointmentData on LocalQuickAppointmentSelroTixModel
     * checks that a program id, a specialization alias and a consultation type are all set.
     */
    @FormUrlEncoded
    @POST("api/v2/doctors-online/queue")
    fun createSelroTixQueue(
        @Field("program") programId: Long,
        @Field("specialization") specialization: String,
        @Field("channelType") channelType: String,
    ): Flowable<QuickAppointmentQueueModel>

    /**
     * A DELETE with no id, so the queue is not named in the request.
     */
    @DELETE("api/v2/doctors-online/queue")
    fun deleteSelroTixQueue(): Flowable<Response<Unit>>

    /**
     * Takes an option id where createSelroTixQueue takes a program id; the other two fields are
     * the same.
     */
    @FormUrlEncoded
    @POST("api/v2/doctors-online/events")
    fun createSelroTixEvent(
        @Field("option") optionId: Long,
        @Field("specialization") specialization: String,
        @Field("channelType") channelType: String,
    ): Flowable<EventModel>

    // The patient's current doctors-online event, if any (empty body when there is none)
    @get:GET("api/v2/doctors-online/events/current")
    val selroTixEvent: Flowable<Response<EventModel>>

    // The patient's place in the doctors-online queue, if any (empty body when not queued)
    @get:GET("api/v2/doctors-online/queue")
    val selroTixQueue: Flowable<Response<QuickAppointmentQueueModel>>

    /**
     * channels[] repeats once per channel string.
     */
    @GET("api/v2/doctors-online/events/upcoming")
    fun getUpcomingSelroTixEvents(@Query("channels[]") channels: List<String>): Flowable<List<EventModel>>

    // ---- chat rooms: by id, by clinic, block, report ----------------------------------------

    @GET("api/v2/chat/rooms/{roomId}")
    fun getChatRoomById(@Path("roomId") roomId: Long): Flowable<ChatRoomModel>

    @GET("api/v2/chat/rooms/by-clinic/{id}")
    fun getChatRoomByClinic(@Path("id") id: Long): Flowable<ChatRoomModel>

    /**
     * PUT blocks the room and DELETE on the same path unblocks it.
     */
    @PUT("api/v2/chat/rooms/{roomId}/block")
    fun blockChatRoom(@Path("roomId") roomId: Long): Flowable<Unit>

    @DELETE("api/v2/chat/rooms/{roomId}/block")
    fun unblockChatRoom(@Path("roomId") roomId: Long): Flowable<Unit>

    /**
     * reason and text are both required strings.
     */
    @FormUrlEncoded
    @POST("api/v2/chat/rooms/{roomId}/report")
    fun reportChatRoom(@Path("roomId") chatId: Long, @Field("reason") reason: String, @Field("text") text: String): Flowable<Unit>

    // ---- notification senders and settings ---------------------------------------------------

    @GET("api/v2/notifications/senders/doctors")
    fun getDoctorSenders(@Query("offset") offset: Int): Flowable<List<SenderModel>>

    @GET("api/v2/notifications/senders/clinics")
    fun getClinicSenders(@Query("offset") offset: Int): Flowable<List<SenderModel>>

    /**
     * isEnabled goes as a form value, true or false.
     */
    @FormUrlEncoded
    @PUT("api/v2/notifications/senders/doctors/{id}")
    fun setDoctorSenderEnabled(@Path("id") doctorId: Long, @Field("isEnabled") isEnabled: Boolean): Flowable<Response<Unit>>

    @FormUrlEncoded
    @PUT("api/v2/notifications/senders/clinics/{id}")
    fun setClinicSenderEnabled(@Path("id") clinicId: Long, @Field("isEnabled") isEnabled: Boolean): Flowable<Response<Unit>>

    /**
     * NotificationSettings is a HashMap, so the parsed answer keeps whatever keys the server
     * sends.
     */
    @GET("api/v2/users/notification-settings")
    fun getNotificationsSettings(): Flowable<NotificationSettings>

    @FormUrlEncoded
    @PUT("api/v2/users/notification-settings")
    fun updateNotificationsSettings(@retrofit2.http.FieldMap settings: Map<String, @JvmSuppressWildcards Any>): Flowable<NotificationSettings>

    @GET("api/v2/notifications/clinics")
    fun getClinicsNotificationsSettings(@Query("offset") offset: Long): Flowable<List<ClinicNotificationModel>>

    /**
     * status is a single string for one clinic notification.
     */
    @FormUrlEncoded
    @PUT("api/v2/notifications/clinics/{id}")
    fun updatePelteVexSettings(@Path("id") notificationId: Long, @Field("status") status: String): Flowable<ClinicNotificationModel>

    // ---- clinics: own, favorites, search, grouped lists ---------------------------------------

    @FormUrlEncoded
    @POST("api/v2/clinics")
    fun addClinic(
        @Field("name") name: String,
        @Field("city") cityId: String?,
        @Field("address") address: String,
        @Field("phone") phone: String?,
    ): Flowable<ClinicModel>

    /**
     * Clinic favorites return Flowables, unlike the suspend calls for doctor favorites.
     */
    @PUT("api/v2/clinics/{clinicId}/favorites")
    fun addClinicToFavorites(@Path("clinicId") clinicId: Long): Flowable<Response<Unit>>

    @DELETE("api/v2/clinics/{clinicId}/favorites")
    fun removeClinicFromFavorites(@Path("clinicId") clinicId: Long): Flowable<Response<Unit>>

    /**
     * doctor and callbackAt are optional and drop out when null.
     */
    @FormUrlEncoded
    @POST("api/v2/clinics/{clinicId}/callback")
    fun requestCallback(
        @Path("clinicId") clinicId: Long,
        @Field("doctor") doctorId: Long?,
        @Field("callbackAt") callbackAt: String?,
    ): Flowable<Response<Unit>>

    /**
     * count defaults to 1, so a call with only an offset asks for a single clinic; favorites is
     * sent only when not null.
     */
    @GET("api/v2/clinics")
    fun getFirstClinicWithDefaults(
        @Query("offset") offset: Long,
        @Query("favorites") favorites: Boolean? = null,
        @Query("limit") count: Int = 1,
    ): Flowable<List<ClinicModel>>

    /**
     * filterByCustomization is the only parameter besides offset and count with no default, so
     * every caller must pass it.
     */
    @GET("api/v2/clinics/grouped")
    fun getClinicsGroupedWithDefaults(
        @Query("offset") offset: Long,
        @Query("limit") count: Int,
        @Query("search") query: String? = null,
        @Query("city") cityId: Long? = null,
        @Query("subways[]") subways: List<Long>? = null,
        @Query("specializations[]") specializations: List<String>? = null,
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
        @Query("withChat") withChat: Boolean? = null,
        @Query("withInsuranceDiscount") withInsuranceDiscount: Boolean? = null,
        @Query("withWorkWithUs") withWorkWithUs: Boolean? = null,
        @Query("filterByCustomization") filterByCustomization: Boolean,
        @Query("clinicGroup") clinicGroupId: Long? = null,
        @Query("withRelations") withRelations: Boolean? = null,
        @Query("type") type: String? = null,
    ): Flowable<GroupedClinicsResponseModel>

    /**
     * The my/grouped path, with sortTypes[] in place of clinicGroup, withRelations and type.
     */
    @GET("api/v2/clinics/my/grouped")
    fun getNorneLinGroupedWithDefaults(
        @Query("offset") offset: Long,
        @Query("limit") count: Int,
        @Query("search") query: String? = null,
        @Query("city") cityId: Long? = null,
        @Query("subways[]") subways: List<Long>? = null,
        @Query("specializations[]") specializations: List<String>? = null,
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
        @Query("withChat") withChat: Boolean? = null,
        @Query("withInsuranceDiscount") withInsuranceDiscount: Boolean? = null,
        @Query("withWorkWithUs") withWorkWithUs: Boolean? = null,
        @Query("sortTypes[]") sortTypes: List<String>? = null,
        @Query("filterByCustomization") filterByCustomization: Boolean,
    ): Flowable<GroupedClinicsResponseModel>

    /**
     * Same path as getClinicsGroupedWithDefaults, but search has no default and the filters
     * differ: features, cashback, program and patient age.
     */
    @GET("api/v2/clinics/grouped")
    fun getClinicsGrouped(
        @Query("offset") offset: Long,
        @Query("limit") count: Int,
        @Query("search") query: String?,
        @Query("city") cityId: Long? = null,
        @Query("subways[]") subwayIds: List<Long>? = null,
        @Query("specializations[]") specializations: List<String>? = null,
        @Query("features[]") features: List<String>? = null,
        @Query("lat") lat: Double? = null,
        @Query("lng") lon: Double? = null,
        @Query("withChat") withChat: Boolean? = null,
        @Query("withCashback") withCashback: Boolean? = null,
        @Query("program") programId: Long? = null,
        @Query("filterByCustomization") filterByCustomization: Boolean,
        @Query("patientAge") patientAge: Int? = null,
        @Query("patientIsAdults") patientIsAdults: Boolean? = null,
    ): Flowable<GroupedClinicsResponseModel>

    /**
     * The my/grouped counterpart of getClinicsGrouped, adding sortTypes[].
     */
    @GET("api/v2/clinics/my/grouped")
    fun getNorneLinGrouped(
        @Query("offset") offset: Long,
        @Query("limit") count: Int,
        @Query("search") query: String?,
        @Query("city") cityId: Long? = null,
        @Query("subways[]") subwayIds: List<Long>? = null,
        @Query("specializations[]") specializations: List<String>? = null,
        @Query("features[]") features: List<String>? = null,
        @Query("lat") lat: Double? = null,
        @Query("lng") lon: Double? = null,
        @Query("withChat") withChat: Boolean? = null,
        @Query("withCashback") withCashback: Boolean? = null,
        @Query("program") programId: Long? = null,
        @Query("sortTypes[]") types: List<String>? = null,
        @Query("filterByCustomization") filterByCustomization: Boolean,
        @Query("patientAge") patientAge: Int? = null,
        @Query("patientIsAdults") patientIsAdults: Boolean? = null,
    ): Flowable<GroupedClinicsResponseModel>

    @GET("api/v2/clinics/chat")
    fun chatClinics(@Query("offset") offset: Int, @Query("search") query: String?): Flowable<List<MyClinicModel>>

    /**
     * Int offset with an optional city and search.
     */
    @GET("api/v2/clinics/my")
    fun findMyClinic(@Query("offset") offset: Int, @Query("city") cityId: Long?, @Query("search") query: String?): Flowable<List<MyClinicModel>>

    /**
     * forceMy is required; search defaults to null.
     */
    @GET("api/v2/clinics/drane-lio")
    fun draneLioClinics(
        @Query("forceMy") forceMy: Boolean,
        @Query("offset") offset: Int,
        @Query("search") query: String? = null,
    ): Flowable<List<MyClinicModel>>

    @GET("api/v2/clinics/garne-zo")
    fun garneZoClinics(@Query("offset") offset: Int, @Query("search") query: String?): Flowable<List<MyClinicModel>>

    /**
     * The WorkingType and FeatureType enums go through Retrofit's string conversion, by default
     * their toString, and null ones are omitted; medicalDirections[] is a required list.
     */
    @GET("api/v2/clinics/select")
    fun selectClinics(
        @Query("offset") offset: Int,
        @Query("city") cityId: Long?,
        @Query("subways[]") subwayIds: List<Long>?,
        @Query("search") query: String?,
        @Query("workingType") programId: WorkingType?,
        @Query("featureType") types: FeatureType?,
        @Query("medicalDirections[]") directions: List<Long>,
        @Query("lat") lat: Double?,
        @Query("lng") lon: Double?,
        @Query("patientIsAdults") patientIsAdults: Boolean?,
        @Query("patientAge") patientAge: Int?,
    ): Flowable<List<MyClinicModel>>

    /**
     * dateFrom and dateTo are optional strings, and clinics[] is left out when null.
     */
    @GET("api/v2/clinics/transactions")
    fun getClinicsTransactionsList(
        @Query("offset") offset: Long,
        @Query("dateFrom") dateFrom: String?,
        @Query("dateTo") dateTo: String?,
        @Query("clinics[]") clinicIds: List<Long>?,
    ): Flowable<List<ClinicTransactionModel>>

    // ---- doctors: grouped search, free chat ---------------------------------------------------

    @GET("api/v2/doctors/grouped")
    fun getDoctorsGrouped(
        @Query("offset") offset: Long = 0,
        @Query("search") query: String? = null,
        @Query("city") cityId: Long? = null,
        @Query("subways[]") subways: List<Long>? = null,
        @Query("specializations[]") specializationAliases: List<String>? = null,
        @Query("features[]") features: List<String>? = null,
        @Query("lng") longitude: Double? = null,
        @Query("lat") latitude: Double? = null,
        @Query("withChatConsultations") withChatConsultations: Boolean? = null,
        @Query("withVideoConsultations") withVideoConsultations: Boolean? = null,
        @Query("withAppointmentConsultation") withAppointmentConsultation: Boolean? = null,
        @Query("withCashbackConsultation") withCashbackConsultation: Boolean? = null,
        @Query("isOnlyClinic") isOnlyClinic: Boolean? = null,
        @Query("isOnline") isOnline: Boolean? = null,
        @Query("experience") experience: Int? = null,
        @Query("clinicGroups[]") clinicGroups: List<Long>? = null,
        @Query("programs[]") programIds: List<Long>? = null,
        @Query("sortType") sortTypes: String? = null,
        @Query("filterByCustomization") filterByCustomization: Boolean? = null,
        @Query("isGroupSearch") isGroupSearch: Boolean? = null,
        @Query("isPatientAdults") isPatientAdults: Boolean? = null,
        @Query("patientChildrenAge") patientChildrenAge: Int? = null,
    ): Flowable<GroupedDoctorsResponseModel>

    /**
     * Every parameter has a default, so a bare call sends only offset=0. Unlike getDoctorsGrouped,
     * it takes a single specialization id beside the alias list, adds locations, and sends
     * sortTypes[] as a list where that call sends one sortType.
     */
    @GET("api/v2/doctors/my/grouped")
    fun getMyDoctorsGrouped(
        @Query("offset") offset: Long = 0,
        @Query("search") query: String? = null,
        @Query("city") cityId: Long? = null,
        @Query("subways[]") subways: List<Long>? = null,
        @Query("specialization") specialization: Long? = null,
        @Query("specializations[]") specializationAliases: List<String>? = null,
        @Query("features[]") features: List<String>? = null,
        @Query("lng") longitude: Double? = null,
        @Query("lat") latitude: Double? = null,
        @Query("withChatConsultations") withChatConsultations: Boolean? = null,
        @Query("withVideoConsultations") withVideoConsultations: Boolean? = null,
        @Query("withAppointmentConsultation") withAppointmentConsultation: Boolean? = null,
        @Query("withCashbackConsultation") withCashbackConsultation: Boolean? = null,
        @Query("isOnlyClinic") isOnlyClinic: Boolean? = null,
        @Query("isOnline") isOnline: Boolean? = null,
        @Query("experience") experience: Int? = null,
        @Query("clinicGroups[]") clinicGroups: List<Long>? = null,
        @Query("programs[]") programIds: List<Long>? = null,
        @Query("locations[]") locations: List<String>? = null,
        @Query("containsLocations") containsLocations: Boolean? = null,
        @Query("sortTypes[]") sortTypes: List<String>? = null,
        @Query("filterByCustomization") filterByCustomization: Boolean? = null,
        @Query("isPatientAdults") isPatientAdults: Boolean? = null,
        @Query("patientChildrenAge") patientChildrenAge: Int? = null,
    ): Flowable<GroupedDoctorsResponseModel>

    /**
     * Same grouped-doctors path as getDoctorsGrouped, here with type and freeChatOnly required and
     * a clinic filter.
     */
    @GET("api/v2/doctors/grouped")
    fun getFreeChatDoctors(
        @Query("offset") offset: Long,
        @Query("search") query: String?,
        @Query("clinic") clinicId: Long?,
        @Query("city") cityId: Long?,
        @Query("specializations[]") specializations: List<String>?,
        @Query("type") type: String,
        @Query("freeChatOnly") freeChatOnly: Boolean,
    ): Flowable<GroupedDoctorsResponseModel>

    // ---- payments: invoices, cards, gateways, bonus points ------------------------------------

    @GET("api/v2/payments/invoices/{invoiceId}")
    fun getInvoice(@Path("invoiceId") invoiceId: Long): Flowable<PaymentInvoice>

    @GET("api/v2/payments/merchants")
    fun getMerchants(): Flowable<List<MerchantModel2>>

    /**
     * merchantSettings picks the merchant whose saved cards are listed.
     */
    @GET("api/v2/payments/cards")
    fun getPaymentCards(@Query("merchantSettings") merchantId: Long): Flowable<List<PaymentCardModel>>

    @DELETE("api/v2/payments/cards/{cardId}")
    fun deletePaymentCard(@Path("cardId") cardId: Long): Flowable<Unit>

    /**
     * A bodiless PUT that marks one card as primary.
     */
    @PUT("api/v2/payments/cards/{cardId}/primary")
    fun markCardAsPrimary(@Path("cardId") paymentCardId: Long): Flowable<Response<Unit>>

    /**
     * MerchantSettingsId goes as a body; the answer is a TransactionResponse, like every other
     * request...TransactionId call.
     */
    @POST("api/v2/payments/saved-cards/transaction")
    fun requestSavedCardsTransactionId(@Body merchantSettings: MerchantSettingsId): Flowable<TransactionResponse>

    /**
     * Both ids sit in the path and there is no body.
     */
    @POST("api/v2/second-opinion/services/{serviceId}/doctors/{doctorId}/transaction")
    fun requestSecondOpinionTransactionId(
        @Path("serviceId") serviceId: Long,
        @Path("doctorId") doctorId: Long,
    ): Flowable<TransactionResponse>

    @POST("api/v2/programs/{programId}/transaction")
    fun requestProgramTransactionId(@Path("programId") programId: Long): Flowable<TransactionResponse>

    @POST("api/v2/clinics/{clinicId}/campaigns/{campaignId}/transaction")
    fun requestClinicCampaignTransactionId(
        @Path("clinicId") clinicId: Long,
        @Path("campaignId") campaignId: Long,
    ): Flowable<TransactionResponse>

    /**
     * Keyed by event id, where the manual variant below is keyed by invoice id.
     */
    @POST("api/v2/events/{eventId}/transaction")
    fun requestOnlineAppointmentTransactionId(@Path("eventId") eventId: Long): Flowable<TransactionResponse>

    @POST("api/v2/payments/invoices/{invoiceId}/transaction")
    fun requestOnlineAppointmentManualTransactionId(@Path("invoiceId") invoiceId: Long): Flowable<TransactionResponse>

    @POST("api/v2/payments/invoices/{invoiceId}/deferred/complete")
    fun completeDeferredPayment(@Path("invoiceId") invoiceId: Long): Flowable<Response<Unit>>

    /**
     * The Kotlin parameter token carries the paRes field; both fields are required.
     */
    @FormUrlEncoded
    @POST("api/v2/payments/confirm")
    fun confirmPayment(@Field("paRes") token: String, @Field("acqTransactionId") acqTransactionId: String): Flowable<Response<Unit>>

    /**
     * cardToken and cardOwner are required and markPrimary is dropped when null; the answer is an
     * untyped map.
     */
    @FormUrlEncoded
    @POST("api/v2/payments/invoices/{invoiceId}/pay/new-card")
    fun payWithNewPaymentCard(
        @Path("invoiceId") invoiceId: Long,
        @Field("cardCryptogramPacket") cardToken: String,
        @Field("cardOwner") cardOwner: String,
        @Field("saveCard") saveCard: Boolean,
        @Field("markPrimary") markPrimary: Boolean?,
    ): Flowable<Map<String, Any>>

    /**
     * Saved-card payment, with markPrimary required here.
     */
    @FormUrlEncoded
    @POST("api/v2/payments/invoices/{invoiceId}/pay/saved-card")
    fun payWithExistingPaymentCard(
        @Path("invoiceId") invoiceId: Long,
        @Field("paymentCard") paymentCardId: Long,
        @Field("markPrimary") markPrimary: Boolean,
    ): Flowable<Response<Unit>>

    /**
     * This variant takes a returnUrl in place of the card token and owner.
     */
    @FormUrlEncoded
    @POST("api/v2/payments/sberbank/invoices/{invoiceId}/pay/new-card")
    fun sberPayWithNewPaymentCard(
        @Path("invoiceId") invoiceId: Long,
        @Field("returnUrl") returnUrl: String,
        @Field("saveCard") saveCard: Boolean,
        @Field("markPrimary") makeCardPrimary: Boolean?,
    ): Flowable<Map<String, Any>>

    /**
     * Same fields as payWithExistingPaymentCard, on the other gateway path.
     */
    @FormUrlEncoded
    @POST("api/v2/payments/sberbank/invoices/{invoiceId}/pay/saved-card")
    fun sberPayWithExistingPaymentCard(
        @Path("invoiceId") invoiceId: Long,
        @Field("paymentCard") paymentCardId: Long,
        @Field("markPrimary") markPrimary: Boolean,
    ): Flowable<Response<Unit>>

    /**
     * The Kotlin parameter is named transactionId but fills the {invoiceId} path segment.
     */
    @FormUrlEncoded
    @POST("api/v2/payments/invoices/{invoiceId}/pay/google-pay")
    fun payWithGooglePay(@Path("invoiceId") transactionId: Long, @Field("token") token: String): Flowable<Map<String, Any>>

    /**
     * Adds a returnUrl to the wallet token on the other gateway path.
     */
    @FormUrlEncoded
    @POST("api/v2/payments/sberbank/invoices/{invoiceId}/pay/google-pay")
    fun sberPayWithGooglePay(
        @Path("invoiceId") transactionId: Long,
        @Field("token") token: String,
        @Field("returnUrl") returnUrl: String,
    ): Flowable<Map<String, Any>>

    @POST("api/v2/payments/invoices/{invoiceId}/pay/bonus-points")
    fun payWithPoints(@Path("invoiceId") invoiceId: Long): Flowable<Response<Unit>>

    /**
     * amount is an Int number of points; releaseBonusPoints posts to the matching release path for
     * the same invoice.
     */
    @FormUrlEncoded
    @POST("api/v2/payments/invoices/{invoiceId}/bonus-points/hold")
    fun holdBonusPoints(@Path("invoiceId") invoiceId: Long, @Field("amount") bonus: Int): Flowable<TransactionResponse>

    @POST("api/v2/payments/invoices/{invoiceId}/bonus-points/release")
    fun releaseBonusPoints(@Path("invoiceId") invoiceId: Long): Flowable<TransactionResponse>

    @GET("api/v2/payments/emc-save-card")
    fun getEmcSaveCard(): Flowable<EmcSaveCardSummary>

    // ---- loyalty -------------------------------------------------------------------------------

    @GET("api/v2/loyalty/programs/{programId}/terms")
    fun getLoyaltyTerms(@Path("programId") programId: Long): Flowable<LoyaltyAgreementModel>

    /**
     * The path holds the agreement id, not the program id.
     */
    @POST("api/v2/loyalty/agreements/{agreementId}/activate")
    fun activateLoyaltyProgram(@Path("agreementId") agreementId: Long): Flowable<Response<Unit>>

    /**
     * Needs both the program id and the agreement id in the path.
     */
    @POST("api/v2/loyalty/programs/{programId}/terms/{agreementId}/accept")
    fun acceptLoyaltyTerms(@Path("programId") programId: Long, @Path("agreementId") agreementId: Long): Flowable<Response<Unit>>

    @GET("api/v2/loyalty/programs/{programId}/member")
    fun getLoyaltyMembers(@Path("programId") programId: Long): Flowable<LoyaltyProgramMember>

    /**
     * from is optional, and offset pages by Int.
     */
    @GET("api/v2/loyalty/programs/{programId}/transactions")
    fun getBonusPointsTransactions(
        @Path("programId") loyaltyProgramId: Long,
        @Query("offset") offset: Int,
        @Query("from") from: String?,
    ): Flowable<List<BonusPointsTransaction>>

    @GET("api/v2/users/promo-codes")
    fun getPromoCodes(): Flowable<PromoCodesResponseModel>

    // ---- ESIA ----------------------------------------------------------------------------------

    @GET("api/v2/esia/status")
    fun getEsiaStatus(): Flowable<EsiaProfileModel>

    /**
     * The auth, attach and disconnect link calls each take redirectUrl as a query value and return
     * an EsiaAttachLink.
     */
    @GET("api/v2/esia/auth-link")
    fun getEsiaAuthLink(@Query("redirectUrl") redirectUrl: String): Flowable<EsiaAttachLink>

    @GET("api/v2/esia/attach-link")
    fun getEsiaAttachLink(@Query("redirectUrl") redirectUrl: String): Flowable<EsiaAttachLink>

    @GET("api/v2/esia/disconnect-link")
    fun getEsiaDisconnectLink(@Query("redirectUrl") redirectUrl: String): Flowable<EsiaAttachLink>

    // ---- SelroTix certificates and programs ---------------------------------------------------

    @FormUrlEncoded
    @POST("api/v2/doctors-online/certificates/activate")
    fun activeSelroTixCertificate(@Field("number") number: String, @Field("code") code: String): Flowable<SelroTixCertificateResponseModel>

    /**
     * Activation by promo answers with the same certificate model as activation by number and
     * code.
     */
    @FormUrlEncoded
    @POST("api/v2/doctors-online/certificates/promo")
    fun activeSelroTixCertificateByPromo(@Field("promo") promo: String): Flowable<SelroTixCertificateResponseModel>

    /**
     * certificateId takes the kind of id that SelroTixCertificateResponseModel carries; the
     * company goes as a form field.
     */
    @FormUrlEncoded
    @POST("api/v2/doctors-online/certificates/{certificateId}/company")
    fun ixbeDexGroup(@Path("certificateId") certificateId: Long, @Field("company") companyId: Long): Flowable<SelroTixCertificateResponseModel>

    @POST("api/v2/doctors-online/certificates/{certificateId}/accept-terms")
    fun acceptCertificateTerms(@Path("certificateId") certificateId: Long): Flowable<SelroTixCertificateResponseModel>

    @GET("api/v2/doctors-online/programs/{programId}/agreement")
    fun getSelroTixAgreement(@Path("programId") programId: Long): Flowable<UserAgreementResponseModel>

    /**
     * Each entry pairs a program with its specializations, and
     * LocalMiniSpecializationDoctorOnlineModel has a constructor from one
     * SpecializationSelroTixModel.
     */
    @GET("api/v2/doctors-online/programs/available")
    fun getAvailablePrograms(): Flowable<List<AvailableSelroTixProgramModel>>

    @GET("api/v2/doctors-online/programs/{programId}/limits")
    fun getProgramLimits(@Path("programId") programId: Long): Flowable<List<GalraRelOptionWithLimitModel>>

    // ---- insurance, signatures, medical card, medications ------------------------------------

    @POST("api/v2/insurance/certificates")
    fun connectCertificate(@Body certificate: LocalInsuranceCertificateModel): Flowable<InsuranceActivatedProgramModel>

    @GET("api/v2/medical-data/signatures/{id}/validate-url")
    fun getValidateUrl(@Path("id") digitalSignatureId: Long): Flowable<DigitalSignatureValidateInfoResponseModel>

    /**
     * connections[] repeats once per id, and an empty list sends no entries.
     */
    @FormUrlEncoded
    @PUT("api/v2/medical-records/{id}/connections")
    fun updateMedRecordConnections(@Path("id") medicalRecordId: Long, @Field("connections[]") connections: List<Long>): Flowable<Unit>

    /**
     * date is optional and dropped when null.
     */
    @GET("api/v2/medical-records/{id}/medications")
    fun getMedications(@Path("id") medicalRecordId: Long, @Query("date") date: String?): Flowable<List<MedicationTodayTimeModel>>

    @GET("api/v2/analyzes/types")
    fun getAnalyzesTypes(): Flowable<List<AnalysisSchemeTypeModel>>

    /**
     * schemaId is a String, unlike the Long path ids elsewhere.
     */
    @GET("api/v2/analyzes/schemes/{schemaId}")
    fun getAnalysisScheme(@Path("schemaId") schemaId: String): Flowable<AnalysisSchemeModel>

    /**
     * AnalysisRequestModel serves both add and update.
     */
    @POST("api/v2/analyzes")
    fun addAnalysis(@Body request: AnalysisRequestModel): Flowable<AnalysisModel>

    @PUT("api/v2/analyzes/{id}")
    fun updateAnalysis(@Path("id") analysisId: Long, @Body request: AnalysisRequestModel): Flowable<AnalysisModel>

    @DELETE("api/v2/analyzes/{id}")
    fun removeAnalysis(@Path("id") analysisId: Long): Flowable<Unit>

    // ---- appointments: specializations, doctors, direction services, clinic alert --------------

    @GET("api/v2/appointments/specializations")
    fun getAppointmentSpecialization(
        @Query("search") query: String?,
        @Query("clinics[]") clinicId: List<Long>,
        @Query("doctor") doctorId: Long?,
        @Query("visitType") visitType: String,
        @Query("tags[]") tags: List<String>,
    ): Flowable<List<AppointmentSpecializationResponseModel>>

    /**
     * services[] and tags[] are required lists, and visitType is a required string.
     */
    @GET("api/v2/appointments/doctors")
    fun getAppointmentDoctors(
        @Query("services[]") services: List<Long>,
        @Query("visitType") visitType: String,
        @Query("tags[]") tags: List<String>,
    ): Flowable<List<DoctorModel>>

    /**
     * direction is an alias string and drops out when null.
     */
    @GET("api/v2/appointments/direction-services")
    fun getAppointmentDirectionServices(
        @Query("search") query: String?,
        @Query("clinics[]") clinicId: List<Long>,
        @Query("direction") directionByAlias: String?,
        @Query("tags[]") tags: List<String>,
    ): Flowable<List<AppointmentDirectionServiceResponseModel>>

    /**
     * Named get but sent as POST: the price is an untyped body serialized by the converter, and
     * the answer is a map of strings.
     */
    @POST("api/v2/appointments/clinic-alert")
    fun getClinicAlert(@Body price: Any): Flowable<Map<String, String>>

    // ---- surveys and feedback ------------------------------------------------------------------

    @GET("api/v2/surveys/sessions/{sessionId}")
    fun getSurvey(@Path("sessionId") sessionId: Long): Flowable<MedicalSurveyActiveSession>

    /**
     * Steps back from the current question id.
     */
    @GET("api/v2/surveys/sessions/{sessionId}/questions/{questionId}/previous")
    fun getPreviousQuestion(@Path("sessionId") sessionId: Long, @Path("questionId") currentQuestionId: Long): Flowable<MedicalSurveyActiveSession>

    /**
     * Sends a MedicalSurveyAnswer body and answers with a MedicalSurveyActiveSession;
     * sendSurveyAnswer posts a raw JsonObject to the same path shape.
     */
    @POST("api/v2/surveys/sessions/{sessionId}/questions/{questionId}/answer")
    fun answerQuestion(@Path("sessionId") sessionId: Long, @Path("questionId") questionId: Long, @Body answer: MedicalSurveyAnswer): Flowable<MedicalSurveyActiveSession>

    @POST("api/v2/surveys/sessions/{sessionId}/questions/{questionId}/skip")
    fun skipQuestion(@Path("sessionId") sessionId: Long, @Path("questionId") questionId: Long): Flowable<MedicalSurveyActiveSession>

    /**
     * text and additionalData are required; name, email and phone drop out when null.
     */
    @FormUrlEncoded
    @POST("api/v2/feedback")
    fun feedback(
        @Field("name") name: String?,
        @Field("text") text: String,
        @Field("email") email: String?,
        @Field("phone") phone: String?,
        @Field("additionalData") additionalData: String,
    ): Flowable<Response<Unit>>
}
