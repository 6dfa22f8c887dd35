/*
 * Declares Retrofit GET calls under api/v2/doctor-search. Each suspend call returns its body
 * already converted to the named model. The methods share no state and need no order of calls.
 * Every argument becomes a query parameter or a path segment. A null argument drops its parameter.
 * A list repeats its key once for each element, and an empty list adds no key at all. Non-null
 * Int, Boolean and String arguments are always sent.
 */
package me.ondoc.patient.libs.network.doctorsearch.data

import app.clinic.ClinicModel2
import app.clinic.TitleValueResponseModel
import app.doctor.model.DoctorSpecializationFullModel
import app.doctor.model.GroupedDoctorsLegacyModel
import doctor.AppointmentHour
import doctor.Doctor
import doctor.DoctorOnlineService
import doctor.DoctorSearch
import doctor.DoctorServicePriceModel
import doctor.Ticket
import me.ondoc.data.models.TicketModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Doctor search of the appointment flow (coroutines): doctors with their free tickets, a doctor's
 * services and hours, specializations, branches and the languages doctors speak. A non-2xx status
 * throws HttpException.
 */
interface DoctorSearchEndpoints {

    /**
     * Takes no arguments, so every call requests the same URL and returns the whole list at once.
     */
    @GET("api/v2/doctor-search/speaking-languages")
    suspend fun getSpeakingLanguages(): List<SpeakingLanguageResponse>

    /**
     * Both filters are optional. With clinicId 5 and a null query, only clinic=5 is sent. With
     * both null, the bare tags path is requested.
     */
    @GET("api/v2/doctor-search/tags")
    suspend fun getTags(@Query("clinic") clinicId: Long?, @Query("search") query: String?): List<TitleValueResponseModel>

    /**
     * Pages by page and perPage rather than offset and limit, and both are always sent. A
     * consultationType of two strings sends the consultationType[] key twice. An empty list sends
     * none.
     */
    @GET("api/v2/doctor-search/branches")
    suspend fun getEmcBranches(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("consultationType[]") consultationType: List<String>,
    ): List<TitleValueResponseModel>

    @GET("api/v2/doctor-search/doctors")
    suspend fun getDoctors(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("textSearch") textSearch: String?,
        @Query("appointmentType[]") appointmentType: List<String>,
        @Query("appointmentDateTime") appointmentDateTime: String?,
        @Query("isNonVisited") isNonVisited: Boolean?,
        @Query("tickets") tickets: Boolean?,
        @Query("area") area: String?,
        @Query("clinics[]") clinicIds: List<Long>?,
        @Query("clinicDoctorSearch") clinicDoctorSearch: String?,
        @Query("clinicDoctorQuery[]") clinicDoctorQuery: List<@JvmSuppressWildcards Any>?,
        @Query("specializations[]") specializationIds: List<Long>?,
        @Query("assigned") assigned: Boolean?,
        @Query("program") programId: Long?,
        @Query("duration") duration: Int?,
        @Query("ordering") ordering: String?,
        @Query("withDupDoctors") withDupDoctors: Boolean?,
        @Query("withDupClinics") withDupClinics: Boolean?,
        @Query("consultationKind") consultationKind: Int?,
        @Query("dayRanges") dayRanges: Any?,
        @Query("sorting") sorting: Any?,
        @Query("languages[]") languages: List<String>,
        @Query("sort") sort: String?,
        @Query("tag") tag: String?,
        @Query("isNear") isNear: Boolean?,
        @Query("aliasRegFilter") aliasRegFilter: String?,
    ): List<DoctorSearch>

    /**
     * Returns one GroupedDoctorsLegacyModel rather than a list. filterByCustomization and withChat
     * are non-null, so false is sent as false and never omitted.
     */
    @GET("api/v2/doctor-search/doctors/grouped")
    suspend fun getDoctorsGrouped(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("search") query: String?,
        @Query("filterByCustomization") filterByCustomization: Boolean,
        @Query("withChat") withChat: Boolean,
    ): GroupedDoctorsLegacyModel

    /**
     * Uses the grouped path plus /chat and has no withChat flag. Its search argument comes last
     * here but third in getDoctorsGrouped, so positional callers must follow this order.
     */
    @GET("api/v2/doctor-search/doctors/grouped/chat")
    suspend fun getDoctorsGroupedWithChat(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("filterByCustomization") filterByCustomization: Boolean,
        @Query("search") query: String?,
    ): GroupedDoctorsLegacyModel

    /**
     * id fills the doctors/{id} segment. limit and offset are always sent. clinics[] and
     * languages[] are non-null lists, but an empty one still adds no key. avoidClinic is a single
     * id kept apart from the clinics[] list.
     */
    @GET("api/v2/doctor-search/doctors/{id}/tickets")
    suspend fun getTicketsByDoctor(
        @Path("id") id: Long,
        @Query("limit") limit: Int,
        @Query("appointmentTypes[]") appointmentsTypes: List<String>,
        @Query("clinics[]") clinicIds: List<Long>,
        @Query("avoidClinic") avoidClinicId: Long?,
        @Query("dateFrom") dateFrom: String?,
        @Query("dateTo") dateTo: String?,
        @Query("specializations[]") specialization: List<String>?,
        @Query("tags[]") tag: List<String>?,
        @Query("sort") sort: String?,
        @Query("programs[]") onlineProgramId: List<Long>?,
        @Query("patientAgeIsChild") patientAgeIsChild: Boolean?,
        @Query("patientAgeYears") patientAgeYears: Int?,
        @Query("offset") offset: Int,
        @Query("serviceType") serviceType: String?,
        @Query("languages[]") languages: List<String>,
        @Query("tabType") tabType: Int?,
    ): List<Ticket>

    /**
     * The value passed as appointmentId fills the doctors/{id} segment. hasPlatinum is always
     * sent. page and range are sent only when non-null.
     */
    @GET("api/v2/doctor-search/doctors/{id}/hours")
    suspend fun getAppointmentAvailableHoursByDoctor(
        @Path("id") appointmentId: Long,
        @Query("appointmentTypes[]") appointmentType: List<String>?,
        @Query("date") appointmentDate: String?,
        @Query("order") order: String?,
        @Query("programs[]") onlineProgramId: List<Long>?,
        @Query("specializations[]") specId: List<String>?,
        @Query("clinics[]") privateClinicId: List<Long>,
        @Query("hasPlatinum") hasPlatinum: Boolean,
        @Query("consultationType") consultationType: Int?,
        @Query("multipleSearch") multipleSearch: Boolean?,
        @Query("page") paramPage: Int?,
        @Query("range") queryFilterRange: Int?,
        @Query("languages[]") language: List<String>,
        @Query("tags[]") tag: List<String>?,
    ): List<AppointmentHour>

    /**
     * dateFrom and dateTo are non-null Strings, so both are always sent. specializationIds[]
     * carries numbers and specializations[] carries strings, as separate keys. lat and lng are
     * nullable independently of each other.
     */
    @GET("api/v2/doctor-search/doctors/{id}/services")
    suspend fun getDoctorServices(
        @Path("id") doctorId: Long,
        @Query("appointmentTypes[]") appointmentTypes: List<String>,
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("serviceType") serviceType: String?,
        @Query("programs[]") onlineProgramIds: List<Long>?,
        @Query("specializationIds[]") specializationIds: List<Long>?,
        @Query("specializations[]") specializationAliases: List<String>?,
        @Query("clinics[]") clinicIds: List<Long>,
        @Query("clinicGroups[]") clinicGroupIds: List<Long>?,
        @Query("cities[]") cityIds: List<Long>?,
        @Query("subways[]") subwayIds: List<Long>?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("ordering") ordering: String?,
        @Query("patientAgeIsChild") patientAgeIsChild: Boolean?,
        @Query("patientAgeYears") patientAgeYears: Int?,
        @Query("languages[]") languages: List<String>,
        @Query("tags[]") tags: List<String>,
        @Query("search") query: String?,
    ): List<DoctorOnlineService>

    /**
     * One path for several doctors, listed in doctors[], rather than a path per doctor. type,
     * serviceDoctor and dateFrom are always sent. The result is TicketModel, not the Ticket type
     * that getTicketsByDoctor returns.
     */
    @GET("api/v2/doctor-search/doctor-services/tickets")
    suspend fun getAppointmentTalonsByDoctorService(
        @Query("doctors[]") doctorIds: List<Long>,
        @Query("type") type: String,
        @Query("serviceDoctor") serviceDoctorId: Long,
        @Query("dateFrom") dateFrom: String,
        @Query("tags[]") tags: List<String>,
    ): List<TicketModel>

    /**
     * Only offset and limit are required. doctor is a single optional id, while clinics, cities
     * and programs are lists.
     */
    @GET("api/v2/doctor-search/specializations")
    suspend fun getSpecializations(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("search") query: String?,
        @Query("clinics[]") clinicIds: List<Long>?,
        @Query("cities[]") cityIds: List<Long>?,
        @Query("onlyVisited") onlyVisited: Boolean?,
        @Query("doctor") doctorId: Long?,
        @Query("programs[]") programIds: List<Long>?,
        @Query("appointmentTypes[]") types: List<String>?,
        @Query("tags[]") scheduleGroupTags: List<String>?,
    ): List<DoctorSpecializationFullModel>

    /**
     * appointmentTypes[] and globalSearch[] are non-null lists. Each element of globalSearch
     * becomes its own globalSearch[] value.
     */
    @GET("api/v2/doctor-search/services")
    suspend fun searchDoctorServices(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("appointmentTypes[]") appointmentType: List<String>,
        @Query("globalSearch[]") globalSearch: List<String>,
        @Query("clinics[]") clinicIds: List<Long>?,
        @Query("cities[]") cityIds: List<Long>?,
        @Query("serviceTags[]") serviceTags: List<String>?,
    ): List<DoctorServicePriceModel>

    /**
     * Shares its filter keys with the other available-* calls. It pages with offset and limit and
     * returns AppointmentHour items.
     */
    @GET("api/v2/doctor-search/available-dates")
    suspend fun getAvailableDates(
        @Query("doctor") doctorId: Long?,
        @Query("services[]") serviceIds: List<Long>,
        @Query("search") searchQuery: String?,
        @Query("appointmentType") appointmentType: String?,
        @Query("clinics[]") clinicIds: List<Long>?,
        @Query("cities[]") cityIds: List<Long>?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): List<AppointmentHour>

    /**
     * Like getAvailableDates, plus a required dateTime that is always sent. It returns Ticket
     * items.
     */
    @GET("api/v2/doctor-search/available-tickets")
    suspend fun getAvailableTickets(
        @Query("doctor") doctorId: Long?,
        @Query("services[]") serviceIds: List<Long>,
        @Query("dateTime") dateTime: String,
        @Query("search") searchQuery: String?,
        @Query("appointmentType") appointmentType: String?,
        @Query("clinics[]") clinicIds: List<Long>?,
        @Query("cities[]") cityIds: List<Long>?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): List<Ticket>

    /**
     * The only available-* call without offset and limit, so it is not paged. It adds an optional
     * date range and a single specialization key.
     */
    @GET("api/v2/doctor-search/available-clinics")
    suspend fun getAvailableClinics(
        @Query("doctor") doctorId: Long?,
        @Query("dateFrom") dateFrom: String?,
        @Query("dateTo") dateTo: String?,
        @Query("services[]") serviceIds: List<Long>,
        @Query("search") searchQuery: String?,
        @Query("appointmentType") appointmentType: String?,
        @Query("specialization") specializationKey: String?,
        @Query("clinics[]") clinicIds: List<Long>?,
        @Query("cities[]") cityIds: List<Long>?,
    ): List<ClinicModel2>

    /**
     * Unlike the other available-* calls, it has no doctor filter.
     */
    @GET("api/v2/doctor-search/available-doctors")
    suspend fun getAvailableDoctors(
        @Query("services[]") serviceIds: List<Long>,
        @Query("search") searchQuery: String?,
        @Query("appointmentType") appointmentType: String?,
        @Query("clinics[]") clinicIds: List<Long>?,
        @Query("cities[]") cityIds: List<Long>?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): List<Doctor>

    /**
     * search is a non-null String, so it is always sent. filters[] is omitted when the list is
     * empty.
     */
    @GET("api/v2/doctor-search/doctors/selection")
    suspend fun getDoctorsForSelection(
        @Query("search") query: String,
        @Query("kind") kind: String?,
        @Query("name") name: String?,
        @Query("filters[]") filterIds: List<Long>,
        @Query("option") option: String?,
        @Query("dateFrom") dateFrom: String?,
        @Query("dateTo") dateTo: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): List<Doctor>
}
