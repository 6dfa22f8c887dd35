/*
 * Implements AppointmentRepository by wrapping endpoint calls in Flowables, and each overridden
 * method ends with withIoSchedulers. Several calls also write to the local Realm cache as results
 * pass through. Branch loaders clear and refill ClinicBranchModel, the alias lookup refills
 * DoctorClinicModel, and doctors, clinics and events are cached on arrival. The ticket methods
 * later look up ClinicBranchModel by tag, so their branch titles depend on an earlier
 * branch-loading call having filled that cache. getClinics splits selected branches into clinic
 * ids and tags, slot lists are built from six zipped one-week requests, and zipWithPrices merges
 * price options into service lists.
 */
package chat2

import app.cache.cacheInNewTransaction
import app.cache.cacheModel
import app.realm.cache.withIoSchedulers
import app.datetime.DateTimeHelper as DateFormatter
import app.bootstrap.AppInjector
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.realm.f1_2
import kotlinx.coroutines.runBlocking
import me.ondoc.data.models.ClinicBranchModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.TicketModel
import me.ondoc.data.models.TimeModel
import me.ondoc.data.models.local.LocalClinicBranchModel
import me.ondoc.data.models.response.AppointmentDirectionResponseModel
import me.ondoc.data.models.response.AppointmentDirectionServiceResponseModel
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.data.models.response.ClinicAppointmentPatientAvailability
import me.ondoc.data.models.response.ProgramOptionWithServicePrices
import me.ondoc.data.wrappers.ClinicWrapperType
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.ClinicBranchModelFrom
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel
import me.ondoc.patient.libs.network.data.LegacyAppointmentsEndpoints
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import me.ondoc.platform.config.JsonConfig
import results.resultOf
import java.util.Date

class PatientAppointmentUsecases(
    private val endpoints: PatientEndpoints,
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
    private val legacyAppointmentsEndpoints: LegacyAppointmentsEndpoints,
    private val jsonConfig: JsonConfig
) : AppointmentRepository {

    /**
     * One week in milliseconds: 1000 * 60 * 60 * 24 * 7 = 604,800,000. The trailing L makes the
     * product a Long before it is added to epoch millis in formatWeekDate.
     */
    private val weekMillis = 1000 * 60 * 60 * 24 * 7L
    /**
     * Number of one-week windows requested for time slots, so slot searches cover six weeks from
     * the current moment.
     */
    private val weeksPageSize = 6
    /**
     * Sorts services by name, then by specialization name. compareBy uses compareValues, so a null
     * name or specialization sorts before any non-null one.
     */
    private val specializationServiceComparator = compareBy<AppointmentSpecializationServiceResponseModel>(
        { it.name },
        { it.specialization?.name }
    )

    /**
     * Loads branch tags for the chosen services and time range, then maps them to branches of the
     * clinic found by clinicId in the local cache.
     */
    override fun getAppointmentBranches(
        clinicId: Long,
        services: List<Long>,
        consultationType: String,
        doctorId: Long?,
        startDate: String,
        endDate: String
    ): Flowable<List<LocalClinicBranchModel>> =
        Flowable.fromCallable {
            // The suspending endpoint is bridged with runBlocking inside fromCallable. An
            // exception thrown from getOrThrow therefore reaches subscribers as onError instead of
            // an empty list.
            runBlocking {
                resultOf {
                    legacyAppointmentsEndpoints.getDoctorsAppointmentTags(
                        services,
                        consultationType,
                        doctorId,
                        startDate,
                        endDate
                    )
                }
            }.getOrThrow()
        }
            .map { tags ->
                mutableListOf<LocalClinicBranchModel>().also {
                    // With no tags, the result is an empty list and the cached branches are left
                    // as they were.
                    if (tags.isNotEmpty()) {
                        // The old ClinicBranchModel rows are cleared before new ones are written,
                        // so the cache holds only this clinic's tag branches afterwards.
                        f1_2.a().useTransaction { realm ->
                            ClinicBranchModel.clear(realm)

                            // If the clinic is not in the cache, the chain yields null and the
                            // returned list stays empty, even though the branch table was already
                            // cleared.
                            ClinicModel.findById(realm, clinicId)
                                ?.let { clinic -> tags.map { ClinicBranchModelFrom(clinic, it) } }
                                ?.map { branch ->
                                    it += LocalClinicBranchModel.from(branch)
                                    // Each branch is both appended to the returned list and
                                    // cached. Later ticket calls read this cache through
                                    // ClinicBranchModel.getByTag.
                                    realm.cacheModel(branch)
                                }
                        }
                    }
                }.toList()
            }
            .withIoSchedulers()

    /**
     * Maps a city's branches of a clinic to local models, without caching them.
     */
    override fun getClinicBranchesByCity(clinicId: Long, cityId: Long): Flowable<List<LocalClinicBranchModel>> {
        return endpoints.getAppointmentBranches(
            clinicId = clinicId,
            cityId = cityId,
            includeTags = true,
        )
            .map { it.map { clinic -> LocalClinicBranchModel.from(ClinicBranchModelFrom(clinicId, clinic)) } }
            .withIoSchedulers()
    }

    /**
     * Requests each clinic's flow and merges the name lists. Because flatMap merges responses as
     * they arrive, the final order follows response order, not the order of clinicId.
     */
    override fun getClinicNames(clinicId: List<Long>): Flowable<List<String>> =
        Flowable.fromIterable(clinicId)
            .flatMap { endpoints.getAppointmentClinicFlow(it) }
            .toList()
            .toFlowable()
            .map { flow ->
                flow.fold(mutableListOf<String>()) { list1, list2 ->
                    list1.also {
                        // A name is added only if the accumulated list lacks it. For ["a","b"]
                        // then ["b","c"], the result is ["a","b","c"]. Repeats inside the first
                        // list are kept as they are.
                        list1.addAll(list2.filter { name -> !list1.contains(name) })
                    }
                }.toList()
            }
            .withIoSchedulers()

    /**
     * Returns the appointment flow as a list of step aliases, possibly prefixed by the card step.
     * Along the way it refreshes either the doctor's clinics or the clinic's branches in the
     * cache.
     */
    override fun getSpecializationAliases(
        clinic: Long?,
        doctorId: Long?
    ): Flowable<List<String>> =
        if (clinic == null) {
            // Zip emits only once all three sources have emitted, so the flow waits for both the
            // clinic list and the card check.
            Flowable.zip(
                endpoints.getAppointmentFlow(),
                endpoints.getDoctorClinics(doctorId ?: -1),
                saveCardRequired()
            ) { flow, clinics, emcCardRequired ->
                f1_2.a().useTransaction { realm ->
                    DoctorClinicModel.clear(realm)
                    for (model in clinics) {
                        // The cached row id is set to the clinic id, with -1 when there is no
                        // clinic. Two rows for the same clinic therefore share an id.
                        model.id = model.clinic?.id ?: -1
                        // A missing doctorId is stored as -1, the same value passed to
                        // getDoctorClinics above.
                        model.doctorId = doctorId ?: -1
                        realm.cacheModel(model)
                    }
                }
                // The flow list is returned unchanged unless saveCardRequired reported true.
                emcConfirmationStep(
                    flow = flow,
                    emcCardRequired = emcCardRequired
                )
            }
                .withIoSchedulers()
        } else {
            // With a clinic given, five sources are zipped: clinic details, its branches, optional
            // tags, the flow and the card flag.
            Flowable
                .zip(
                    endpoints.getSyneTec(clinic),
                    endpoints.getAppointmentBranches(
                        clinicId = clinic,
                        includeTags = true
                    ),
                    if (jsonConfig.isShowAppointmentTags) {
                        // Tags are fetched only when the config enables appointment tags.
                        // Otherwise an empty list is used, which makes the branch cache be built
                        // from branches below.
                        Flowable.fromCallable {
                            runBlocking {
                                doctorSearchEndpoints.getTags(null, null)
                            }
                        }
                    } else {
                        Flowable.just(emptyList())
                    },
                    endpoints.getAppointmentFlow(),
                    saveCardRequired()
                ) { syneTec, branches, tags, flow, emcCardRequired ->
                    f1_2.a().useTransaction { realm ->
                        realm.cacheModel(syneTec)

                        // The branch cache is replaced here too, so the last call among this
                        // method and getAppointmentBranches decides which branches later tag
                        // lookups see.
                        ClinicBranchModel.clear(realm)
                        // With no tags, branches come from the endpoint's branch list keyed by the
                        // clinic id. With tags, they are built from the tag list and the fetched
                        // clinic.
                        if (tags.isEmpty()) {
                            branches
                                .map { ClinicBranchModelFrom(clinic, it) }
                                .map { realm.cacheModel(it) }
                        } else {
                            tags
                                .map { ClinicBranchModelFrom(syneTec, it) }
                                .map { realm.cacheModel(it) }
                        }
                    }
                    emcConfirmationStep(
                        flow = flow,
                        emcCardRequired = emcCardRequired
                    )
                }
                .withIoSchedulers()
        }

    /**
     * Fetches specialization services and price options for the clinic ids and tags that
     * getClinics derives from the selected branches.
     */
    override fun getAppointmentSpecializationServices(
        clinicId: Long?,
        specializationByAlias: String?,
        doctorId: Long?,
        consultationType: String,
        branches: List<LocalClinicBranchModel>?,
    ): Flowable<List<AppointmentSpecializationServiceResponseModel>> {
        val (clinics, tags) = getClinics(clinicId, branches)

        return zipWithPrices(
            endpoints.getAppointmentSpecializationServices(
                clinics,
                consultationType,
                specializationByAlias,
                doctorId,
                tags
            ),
            endpoints.getAppointmentServices(
                clinics,
                tags,
                doctorId,
                specializationByAlias,
                consultationType
            )
        )
            .map {
                // onEach mutates each item in place, setting its visit type to the requested
                // consultation type before sorting.
                it.onEach { item -> item.visitType = consultationType }
                // sortedWith returns a new sorted list, which becomes the emitted value.
                it.sortedWith(specializationServiceComparator)
            }
            .withIoSchedulers()
    }

    /**
     * Fetches six weeks of doctor time slots while caching the clinic's details.
     */
    override fun getAppointmentTimeSlots(
        clinicId: Long,
        services: List<Long>,
        consultationType: String,
        doctorId: Long?,
        startDate: String,
        endDate: String,
        branches: List<LocalClinicBranchModel>?,
    ): Flowable<List<TimeModel>> {
        // Only tagged branches contribute, and branches with a null tag are skipped. A null
        // branches list gives an empty tag list.
        val tags = branches
            ?.mapNotNull { it.tag }
            .orEmpty()
        return Flowable
            .zip(
                endpoints.getSyneTec(clinicId),
                getTimesByDoctorService(
                    services = services,
                    consultationType = consultationType,
                    doctorId = doctorId,
                    tags = tags,
                ),
                BiFunction { clinic, times ->
                    cacheInNewTransaction(clinic)
                    // The clinic is cached in its own transaction and only the times are passed
                    // downstream.
                    times
                }
            )
            .withIoSchedulers()
    }

    /**
     * Searches specializations within the clinic ids and tags derived from the branches.
     */
    override fun searchAppointmentSpecializations(
        query: String?,
        clinicId: Long,
        doctorId: Long?,
        consultationType: String,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<AppointmentSpecializationResponseModel>> {
        val (clinics, tags) = getClinics(clinicId, branches)

        return endpoints
            .getAppointmentSpecialization(
                query = query,
                clinicId = clinics,
                doctorId = doctorId,
                visitType = consultationType,
                tags = tags
            )
            .map { it }
            .withIoSchedulers()
    }

    /**
     * Creates the appointment and caches the returned event before emitting it.
     */
    override fun createAppointment(
        scheduleGroupId: Long,
        serviceId: Long,
        consultationType: String,
        startDate: String,
        endDate: String
    ): Flowable<EventModel> {
        // The consultation type "examination" is sent as "visit"; every other value is passed
        // through unchanged.
        return endpoints.createAppointment(
            scheduleGroupId,
            serviceId,
            if (consultationType == "examination") "visit" else consultationType,
            startDate,
            endDate
        )
            .doOnNext { event -> cacheInNewTransaction(event) }
            .map { it }
            .withIoSchedulers()
    }

    /**
     * Loads tickets for the doctor's services, labels each with its branch address and drops
     * repeats.
     */
    override fun getAppointmentTicketsByDoctor(
        services: List<Long>,
        consultationType: String,
        doctorId: Long?,
        startDate: String,
        endDate: String,
        tags: List<String>?
    ): Flowable<List<TicketModel>> {
        return endpoints.getAppointmentTalonsByDoctorService(
            services,
            consultationType,
            doctorId,
            startDate,
            tags
        )
            .map { tickets ->
                f1_2.a().useTransaction { realm ->
                    tickets.forEach {
                        // Only the first tag of a schedule group is used to find its branch.
                        if (!it.scheduleGroup.tags.isNullOrEmpty()) {
                            // The address comes from ClinicBranchModel rows cached by
                            // getAppointmentBranches or getSpecializationAliases. If no row
                            // matches, tagTitle becomes null.
                            it.scheduleGroup.tagTitle =
                                ClinicBranchModel.getByTag(realm, it.scheduleGroup.tags!![0])?.address
                        }
                    }
                }
                // Tickets are deduplicated on clinic name, clinic address and branch title, and
                // the first ticket for each key is kept. Two tickets with the same clinic name and
                // address and a null title collapse into one.
                tickets.distinctBy { "${it.clinic?.name} ${it.clinic?.location?.address} ${it.scheduleGroup.tagTitle}" }
            }
            .withIoSchedulers()
    }

    /**
     * Requests doctors for the services and caches every returned doctor before emitting the list.
     */
    override fun getAppointmentDoctors(
        services: List<Long>,
        consultationType: String,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<DoctorModel>> {
        // Only the tags from the selected branches are used. Clinic ids derived from untagged
        // branches are discarded.
        val tags = getClinics(null, branches).second

        return endpoints
            .getAppointmentDoctors(
                services,
                consultationType,
                tags
            )
            .map { doctors ->
                f1_2.a().useTransaction { realm ->
                    for (doctor in doctors) realm.cacheModel(doctor)
                }

                doctors
            }
            .withIoSchedulers()
    }

    /**
     * Passes the clinic's patient-availability response straight through.
     */
    override fun getClinicAppointmentPatientAvailability(clinicId: Long): Flowable<ClinicAppointmentPatientAvailability> =
        endpoints.getClinicAppointmentPatientAvailability(clinicId).withIoSchedulers()

    /**
     * Sends a free-form appointment request and hides the response body, emitting Unit for each
     * response.
     */
    override fun submitAppointmentRequest(
        clinicId: Long,
        doctorId: Long?,
        specializationByAlias: String?,
        direction: String?,
        clinicServicePrice: Long?,
        comment: String?,
        startDate: String,
        endDate: String
    ): Flowable<Unit> =
        endpoints.sendAppointmentRequest(
            clinicId,
            doctorId,
            specializationByAlias,
            direction,
            clinicServicePrice,
            comment,
            startDate,
            endDate
        )
            .map { Unit }
            .withIoSchedulers()

    /**
     * Same labelling and deduplication as the doctor ticket method, but for examination services
     * filtered by branch tags.
     */
    override fun getAppointmentTicketsByExaminationService(
        services: List<Long>,
        startDate: String,
        endDate: String,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<TicketModel>> {
        return endpoints.getAppointmentTalonsExaminationService(
            services,
            startDate,
            branches?.mapNotNull { it.tag }.orEmpty()
        )
            .map { tickets ->
                f1_2.a().useTransaction { realm ->
                    tickets.forEach {
                        // The branch is looked up by the schedule group's first tag in the cached
                        // ClinicBranchModel rows.
                        if (!it.scheduleGroup.tags.isNullOrEmpty()) {
                            it.scheduleGroup.tagTitle =
                                ClinicBranchModel.getByTag(realm, it.scheduleGroup.tags!![0])?.address
                        }
                    }
                }
                // The dedup key matches the one in getAppointmentTicketsByDoctor, so both lists
                // collapse tickets the same way.
                tickets.distinctBy { "${it.clinic?.name} ${it.clinic?.location?.address} ${it.scheduleGroup.tagTitle}" }
            }
            .withIoSchedulers()
    }

    /**
     * Fetches six weeks of examination slots and caches the clinic's details alongside them.
     */
    override fun getClinicTimeSlots(
        clinicId: Long,
        services: List<Long>,
        startDate: String,
        endDate: String,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<TimeModel>> {
        // Tags are taken only from branches that have one; untagged branches are ignored here.
        val tags = branches?.mapNotNull { it.tag }.orEmpty()
        return Flowable
            .zip(
                endpoints.getSyneTec(clinicId),
                getTimesByExaminationService(services, tags),
                BiFunction { clinic, lists ->
                    cacheInNewTransaction(clinic)
                    // The slots are emitted unchanged once the clinic has been cached.
                    lists
                }
            )
            .withIoSchedulers()
    }

    /**
     * Builds the examination slot list from six consecutive one-week requests starting at the
     * current time.
     */
    private fun getTimesByExaminationService(
        services: List<Long>,
        tags: List<String>
    ): Flowable<List<TimeModel>> {
        // The start time is read once, so all six windows share one origin and meet without gaps.
        val time = Date().time

        // Request i covers week i-1 to week i. i = 1 spans now to now + 604,800,000 ms, and i = 6
        // spans weeks five to six.
        val sources = (1..weeksPageSize).map { i ->
            endpoints.getAppointmentTimesExaminationService(
                services,
                formatWeekDate(time, i - 1),
                formatWeekDate(time, i),
                tags
            )
        }

        // zipIterable passes the six lists as an untyped array, and the fold concatenates them in
        // week order. delayError is true, so an error from one week is delayed until the other
        // sources finish, and the prefetch is one item.
        return Flowable
            .zipIterable(
                sources,
                Function { lists ->
                    lists.fold(mutableListOf<TimeModel>()) { list, timeModels ->
                        list.also { list += timeModels as List<TimeModel> }
                    }
                },
                true,
                1
            )
    }

    /**
     * Same six-week scheme as getTimesByExaminationService, with the doctor and consultation type
     * added to each request.
     */
    private fun getTimesByDoctorService(
        services: List<Long>,
        consultationType: String,
        doctorId: Long?,
        tags: List<String>,
    ): Flowable<List<TimeModel>> {
        // One shared origin keeps the week windows contiguous.
        val time = Date().time

        // Each request spans formatWeekDate(time, i - 1) to formatWeekDate(time, i), for i from 1
        // to 6.
        val sources = (1..weeksPageSize).map { i ->
            endpoints.getAppointmentTimesByDoctorService(
                services,
                consultationType,
                doctorId,
                formatWeekDate(time, i - 1),
                formatWeekDate(time, i),
                tags
            )
        }

        // The lists are concatenated in source order, so the slots come week by week.
        return Flowable
            .zipIterable(
                sources,
                { lists ->
                    lists.fold(mutableListOf<TimeModel>()) { list, timeModels ->
                        list.also { list += timeModels as List<TimeModel> }
                    }
                },
                true,
                1
            )
    }

    /**
     * Loads branches using the MY clinic wrapper type and maps them to local models without
     * caching them.
     */
    override fun getClinicBranches(clinicId: Long): Flowable<List<LocalClinicBranchModel>> {
        return endpoints.getAppointmentBranches(
            clinicId = clinicId,
            wrapperType = ClinicWrapperType.MY.toType(),
            includeTags = true,
        )
            .map { it.map { clinic -> LocalClinicBranchModel.from(ClinicBranchModelFrom(clinicId, clinic)) } }
            .withIoSchedulers()
    }

    /**
     * Searches directions within the clinic ids and tags derived from the branches.
     */
    override fun searchAppointmentDirections(
        query: String?,
        clinicId: Long,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<AppointmentDirectionResponseModel>> {
        val (clinics, tags) = getClinics(clinicId, branches)

        return endpoints.getAppointmentDirections(
            query = query,
            clinic = clinics,
            tags = tags
        )
            .map { it }
            .withIoSchedulers()
    }

    /**
     * Searches services of a direction within the clinic ids and tags derived from the branches.
     */
    override fun searchAppointmentDirectionServices(
        query: String?,
        clinicId: Long,
        directionByAlias: String?,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<AppointmentDirectionServiceResponseModel>> {
        val (clinics, tags) = getClinics(clinicId, branches)

        return endpoints
            .getAppointmentDirectionServices(
                query = query,
                clinicId = clinics,
                directionByAlias = directionByAlias,
                tags = tags
            )
            .map { it }
            .withIoSchedulers()
    }

    // region helpers

    private fun getClinics(
        clinicId: Long?,
        branches: List<LocalClinicBranchModel>?
    ): Pair<List<Long>, List<String>> {
        // Collects clinic ids and tags from the selected branches. Tags go to the tag list;
        // untagged branches add their id once.
        val clinics = mutableListOf<Long>()
        val tags = mutableListOf<String>()

        if (!branches.isNullOrEmpty()) {
            for (branch in branches) {
                if (branch.tag == null) {
                    if (!clinics.contains(branch.id)) clinics += branch.id
                } else {
                    tags += branch.tag!!
                }
            }
        }

        // When any tag was found, the given clinicId is added so that tagged requests also carry
        // the parent clinic.
        if (tags.isNotEmpty() && clinicId != null) clinics += clinicId

        // With no branches or tags, the given clinicId is used alone. Branches [{id 5, tag null},
        // {id 7, tag "t1"}] with clinicId 3 give ([5, 3], ["t1"]), while null branches with
        // clinicId 3 give ([3], []).
        if (clinics.isEmpty() && clinicId != null) clinics += clinicId

        return clinics to tags
    }

    /**
     * Tells whether a saved card must be linked, always false when the EMC infoblock is disabled
     * in config.
     */
    private fun saveCardRequired(): Flowable<Boolean> {
        return if (jsonConfig.isShowEmcInfoblock) {
            // A failed request maps to false, so this source never makes the zips in
            // getSpecializationAliases fail.
            endpoints.getEmcSaveCard()
                .map { it.isSavedCardLinkingRequired }
                .onErrorReturn { false }
        } else {
            Flowable.just(false)
        }
    }

    /**
     * Если нужна привязанная карта, вставляет в начало флоу шаг confirm_emc_add_card.
     * @param flow текущий флоу
     * @param emcCardRequired флаг, нужна ли привязанная карта
     */
    private fun emcConfirmationStep(
        flow: List<String>,
        emcCardRequired: Boolean
    ): List<String> {
        return if (emcCardRequired) {
            // For ["a", "b"] the result is ["confirm_emc_add_card", "a", "b"].
            listOf("confirm_emc_add_card") + flow
        } else {
            flow
        }
    }

    /**
     * Дата, отстоящая от [startDate] на [weeksCount] недель.
     */
    private fun formatWeekDate(startDate: Long, weeksCount: Int): String =
        DateFormatter.formatDateMillis(startDate + weekMillis * weeksCount)!!

    /**
     * Builds service view models either as one unassigned group or as one group per given clinic.
     */
    override fun getDoctorSpecializationServices(
        clinics: List<ClinicModel>?,
        doctorId: Long?,
        consultationType: String
    ): Flowable<List<DoctorSpecializationServiceViewModel>> {
        // With no clinics, the requests use the clinic id list [-1] and the result is one view
        // model with a null clinic holding all services.
        if (clinics == null || clinics.isEmpty()) {
            return zipWithPrices(
                endpoints.getAppointmentSpecializationServices(
                    clinicId = listOf(-1L),
                    consultationType = consultationType,
                    doctorId = doctorId,
                    tags = emptyList()
                ),
                endpoints.getAppointmentServices(
                    clinicId = listOf(-1L),
                    tags = emptyList(),
                    doctorId = doctorId,
                    consultationType = consultationType
                )
            )
                .map {
                    it.onEach { item -> item.visitType = consultationType }
                    it.sortedWith(specializationServiceComparator)
                }
                .map { listOf(DoctorSpecializationServiceViewModel(null, it)) }
                .withIoSchedulers()
        } else {
            // With clinics, the services are fetched for all clinic ids at once and then split per
            // clinic.
            return zipWithPrices(
                endpoints.getAppointmentSpecializationServices(
                    clinicId = clinics.map { it.id },
                    consultationType = consultationType,
                    doctorId = doctorId,
                    tags = emptyList()
                ),
                endpoints.getAppointmentServices(
                    clinicId = clinics.map { it.id },
                    tags = emptyList(),
                    doctorId = doctorId,
                    consultationType = consultationType
                )
            )
                .map { elements ->
                    elements.onEach { element -> element.visitType = consultationType }
                        // Each clinic gets the services whose clinic id matches, sorted, and
                        // clinics left with none are dropped. For clinics 1 and 2 and two services
                        // of clinic 1, only clinic 1's model remains. Services with no matching
                        // clinic appear nowhere.
                        clinics
                            .map { clinic ->
                                DoctorSpecializationServiceViewModel(
                                    clinic,
                                    elements
                                        .filter { it.clinic?.id == clinic.id }
                                        .sortedWith(specializationServiceComparator)
                                )
                            }
                            .filter { it.services.isNullOrEmpty().not() }
                }
                .withIoSchedulers()
        }
    }

    /**
     * Приводит массивы [ProgramOptionWithServicePrices] к [AppointmentSpecializationServiceResponseModel]
     * и добавляет их в конец списка из [other]
     */
    private fun zipWithPrices(
        prices: Flowable<List<ProgramOptionWithServicePrices>>,
        other: Flowable<List<AppointmentSpecializationServiceResponseModel>>
    ): Flowable<List<AppointmentSpecializationServiceResponseModel>> =
        prices
            .map { list ->
                list.fold(mutableListOf<AppointmentSpecializationServiceResponseModel>()) { acl, model ->
                    acl.also { it.addAll(model.toAppointmentSpecializationServiceResponseModel()) }
                }
            }
            .zipWith(other, BiFunction { converted, services -> services + converted })

    // endregion

}
