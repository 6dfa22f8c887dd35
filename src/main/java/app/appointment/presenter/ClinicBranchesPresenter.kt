/*
 * Chooses the clinic branches for an appointment in one of several modes: clinic, branch, city,
 * nearby or the initial auto. Each choice writes a branch list, and usually a clinic time zone,
 * into the shared args map, then passes that map to view.navigate and redraws the header through
 * updateView. Clinic and branch modes read local data from realm at once. City and nearby modes
 * request branches from AppointmentRepository, and those results arrive in onNext. Every lookup is
 * keyed on getClinicId(args), with -1 used when it is absent, so setArgs or restoreState must run
 * before viewIsReady. The args, mode and selectedCity values are saved in getState and restored in
 * restoreState.
 */
package app.appointment.presenter

import app.bootstrap.AppInjector
import app.datetime.TimeZoneOffsets
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import appointment.getAppointmentBranches
import appointment.getClinicId
import appointment.setAppointmentBranches
import appointment.setAppointmentClinicTimeZone
import chat2.AppointmentRepository
import io.realm.f1_2
import me.ondoc.data.models.ClinicBranchModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.TimeAffiliationType
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel
import me.ondoc.data.models.toPair
import me.ondoc.patient.data.models.ClinicBranchModelFrom
import me.ondoc.patient.data.models.getThumbUri

class ClinicBranchesPresenter(private val useCases: AppointmentRepository,
                              processor: SubscriptionManager) :
    BaseSingleObservableRxPresenter<ClinicBranchesView, List<LocalClinicBranchModel>>(processor),
    ClinicBranchesScreen {

    /**
     * setArgs replaces this map without starting a load, and every selection path mutates the map
     * in place before navigating.
     */
    private var args: HashMap<String, Any> = hashMapOf()

    private val argumentsKey = "ARGUMENTS_OUT_STATE"
    private val filterModeKey = "FILTER_MODE_OUT_STATE"
    private val cityKey = "CITY_OUT_STATE"


    /**
     * Auto means no mode has been chosen yet, and viewIsReady resolves it. A string that matches
     * no known mode does nothing in setMode, openByMode or updateView.
     */
    private var mode = ClinicBranchMode.auto

    /**
     * The first value is the city id passed to loadCityBranches. The second value is the name
     * shown in the city-mode header.
     */
    private var selectedCity: Pair<Long, String>? = null


    private val clinicConfig by lazy { AppInjector.getClinicConfigLazy() }

    /**
     * Groups branches by offset. With one group, it uses the first branch's offset and name.
     * Otherwise it falls back to the device's current offset. For example, offsets 3.0, 3.0 and
     * 3.0 give one group and 3.0, while offsets 3.0 and 5.0 give the current offset. An empty list
     * forms zero groups, so index 0 is never read.
     */
    private fun buildTimeZoneOffset(clinicBranches: List<LocalClinicBranchModel>): TimeZoneOffsetModel {

        val timeZones = clinicBranches.groupBy {
            it.tzOffset ?: 0
        }

        return if (timeZones.size == 1) { // all branches have same timezone offs
            TimeZoneOffsetModel(clinicBranches[0].tzOffset ?: 0.0,
                                clinicBranches[0].tzName ?: "",
                                TimeAffiliationType.CLINICS)
        } else {
            TimeZoneOffsets.currentOffset()
        }
    }

    /**
     * Returns the image, address and branch count. Image and address are set only when exactly one
     * branch is stored. Otherwise both are null and the count is the list size, or 0 if no list is
     * stored. Callers replace a null image with the clinic thumbnail.
     */
    private fun getHeaderInfo(): Triple<String?, String?, Int> {
        var imageUrl = null as String?
        var address = null as String?
        var size = 0

        if (!getAppointmentBranches(args).isNullOrEmpty() && getAppointmentBranches(args)?.size == 1) {

            imageUrl = getAppointmentBranches(args)?.firstOrNull()?.imageUrl
            address = getAppointmentBranches(args)?.firstOrNull()?.address
            size = 1
        } else {
            size = getAppointmentBranches(args)?.size ?: 0
        }

        return Triple(imageUrl, address, size)
    }

    override fun getTag(): String
        = super<ClinicBranchesScreen>.getTag()

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }

    /**
     * Shows loading and resubscribes to the request recorded in observableId, which is the last
     * city or nearby request.
     */
    override fun subscribe2() {
        view?.onLoadStart()
        resubscribe(observableId, this)
    }


    private val realm by f1_2.b()

    /**
     * When isTags is true, every branch of the clinic is stored and its time zone is built from
     * those branches. Otherwise an empty list is stored and the time zone is left unchanged. In
     * both cases it navigates and redraws.
     */
    fun loadBranchesForClinic() {
        if (ClinicBranchModel.isTags(realm, getClinicId(args) ?: -1)) {
            val branches = ClinicBranchModel.getAllByClinicId(realm, getClinicId(args) ?: -1).map {
                LocalClinicBranchModel.from(it)
            }

            setAppointmentBranches(args, branches)
            setAppointmentClinicTimeZone(args, buildTimeZoneOffset(getAppointmentBranches(args) ?: emptyList()))

        } else setAppointmentBranches(args, emptyList())

        view?.navigate(args)
        updateView()
    }

    /**
     * The result is delivered asynchronously to onNext.
     */
    fun loadCityBranches(cityId: Long) {
        view?.onLoadStart()
        observableId = subscribe(useCases.getClinicBranchesByCity(getClinicId(args) ?: -1, cityId), this)
    }

    /**
     * When isTags is true, the whole clinic is selected as one branch. Otherwise it looks for the
     * branch whose id equals the clinic id and returns without navigating if there is none.
     */
    fun selectBranchById() {

        if (ClinicBranchModel.isTags(realm, getClinicId(args) ?: -1)) {
            selectSingleClinicBranch()
        } else {
            val clinicBranch = ClinicBranchModel.getAllByClinicId(realm, getClinicId(args) ?: -1)
                .toList()
                .map {
                    LocalClinicBranchModel.from(it)
                }.firstOrNull { it.id == getClinicId(args) } ?: return

            setAppointmentClinicTimeZone(args,
                                         TimeZoneOffsetModel(clinicBranch.tzOffset ?: 0.0,
                                                             clinicBranch.tzName ?: "",
                                                             TimeAffiliationType.CLINICS))

            setAppointmentBranches(args, listOf(clinicBranch))

            view?.navigate(args)
            updateView()
        }
    }

    fun loadNearbyBranches() {
        view?.onLoadStart()
        observableId = subscribe(useCases.getClinicBranches(getClinicId(args) ?: -1), this)
    }

    /**
     * In clinic mode it opens the branch list with the current selection, and in city mode it
     * opens with the clinic id. Other modes do nothing.
     */
    override fun openByMode() {
        if (mode == ClinicBranchMode.clinic) {
            view?.showClinicBranches(getClinicId(args) ?: -1, getAppointmentBranches(args) ?: emptyList())
        } else if (mode == ClinicBranchMode.city) {
            view?.openClinic(getClinicId(args) ?: -1)
        }
    }

    /**
     * Offers four modes when isTags is false, and only clinic and branch when it is true.
     */
    override fun showModes() {
        if (!ClinicBranchModel.isTags(realm, getClinicId(args) ?: -1)) {
            view?.setAvailableModes(listOf(
                ClinicBranchMode.city,
                ClinicBranchMode.branch,
                ClinicBranchMode.clinic,
                ClinicBranchMode.nearby
            ))
        } else {
            view?.setAvailableModes(listOf(
                ClinicBranchMode.clinic,
                ClinicBranchMode.branch
            ))
        }
    }

    /**
     * The time zone is replaced only if every result shares one offset. Mixed offsets keep the
     * previously stored zone, unlike buildTimeZoneOffset, which falls back to the current offset.
     * An empty result leaves the stored branches unchanged but still navigates.
     */
    override fun onNext(result: List<LocalClinicBranchModel>) {
        if (result.isNotEmpty()) {
            val timeZones = result.groupBy {
                it.tzOffset ?: 0
            }

            if (timeZones.size == 1) { // all branches have same timezone offs
                setAppointmentClinicTimeZone(args,
                                             TimeZoneOffsetModel(result[0].tzOffset ?: 0.0,
                                                                 result[0].tzName ?: "",
                                                                 TimeAffiliationType.CLINICS))
            }
            setAppointmentBranches(args, result)
        }

        view?.navigate(args)
        updateView()
    }

    /**
     * The mode is stored before dispatching, so it changes even when the branch below returns
     * early.
     */
    override fun setMode(mode: String) {
        this.mode = mode

        if (mode == ClinicBranchMode.clinic) {
            loadBranchesForClinic()
        } else if (mode == ClinicBranchMode.branch) {
            selectBranchById()
        } else if (mode == ClinicBranchMode.city) {

            // With no chosen city, it falls back to the clinic's own location city. If neither
            // exists, nothing is loaded.
            if (selectedCity == null) {
                selectedCity = ClinicModel.findById(realm, getClinicId(args) ?: -1)?.location?.city?.toPair()
            }
            val city = selectedCity ?: return
            loadCityBranches(city.first)

        } else if (mode == ClinicBranchMode.nearby) {
            loadNearbyBranches()
        }
    }

    /**
     * The city header shows the clinic thumbnail and the city name, and ignores branch data.
     */
    fun updateView() {
        val model = ClinicModel.findById(realm, getClinicId(args) ?: -1)
        val defaultImageUrl = model?.image?.getThumbUri()

        val headerInfo = getHeaderInfo()

        if (mode == ClinicBranchMode.clinic) {
            view?.showBranchSummary(headerInfo.first ?: defaultImageUrl,
                                    headerInfo.third,
                                    headerInfo.second)
        } else if (mode == ClinicBranchMode.branch) {
            view?.showImageAndAddress(headerInfo.first ?: defaultImageUrl, headerInfo.second)
        } else if (mode == ClinicBranchMode.city) {
            view?.showImageAndName(defaultImageUrl, selectedCity?.second)
        } else if (mode == ClinicBranchMode.nearby) {
            view?.showBranchCard(headerInfo.first ?: defaultImageUrl,
                                 headerInfo.third,
                                 headerInfo.second)
        }
    }

    /**
     * Stores branches picked directly by the view. A null time zone becomes the device's current
     * offset.
     */
    override fun setBranches(branches: List<LocalClinicBranchModel>, timeZoneOffsetModel: TimeZoneOffsetModel?) {
        setAppointmentBranches(args, branches)
        setAppointmentClinicTimeZone(args, timeZoneOffsetModel ?: TimeZoneOffsets.currentOffset())

        view?.navigate(args)
        updateView()
    }

    /**
     * setMode starts the request, and updateView shows the new city name straight away. onNext
     * redraws again when the branches arrive.
     */
    override fun setCity(city: Pair<Long, String>) {
        selectedCity = city
        setMode(ClinicBranchMode.city)

        updateView()
    }

    /**
     * City mode is chosen only when a city is known and isTags is false. Otherwise clinic mode is
     * chosen.
     */
    fun resolveMode() {
        val city = selectedCity

        if (city == null || ClinicBranchModel.isTags(realm, getClinicId(args) ?: -1)) {
            setMode(ClinicBranchMode.clinic)
        } else {
            setMode(ClinicBranchMode.city)
        }
    }

    /**
     * Builds a single branch from the clinic record itself. If the clinic is not in realm, it
     * returns silently.
     */
    fun selectSingleClinicBranch() {
        val clinic = ClinicModel.findById(realm, getClinicId(args) ?: -1) ?: return
        val branch = LocalClinicBranchModel.from(ClinicBranchModelFrom(getClinicId(args) ?: -1, clinic))

        setAppointmentClinicTimeZone(args,
                                     TimeZoneOffsetModel(branch.tzOffset ?: 0.0,
                                                         branch.tzName ?: "",
                                                         TimeAffiliationType.CLINICS))

        setAppointmentBranches(args, listOf(branch))

        view?.navigate(args)
        updateView()
    }

    /**
     * Closes realm before the base presenter is torn down.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun getState(): HashMap<String, Any?> {
        val map = super.getState()
        map[argumentsKey] = args
        map[filterModeKey] = mode
        map[cityKey] = selectedCity

        return map
    }

    /**
     * Missing args or mode keep their current values, but selectedCity is overwritten and becomes
     * null if it was not saved.
     */
    override fun restoreState(state: Map<String, Any?>?) {
        if (state != null) {
            args = state[argumentsKey] as HashMap<String, Any>? ?: args

            mode = state[filterModeKey] as String? ?: mode

            selectedCity = state[cityKey] as Pair<Long, String>?
        }

        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

    /**
     * In auto mode, the clinic's location city is taken, keeping any earlier city if none is
     * found, and resolveMode then triggers loading. A restored mode only redraws the header and
     * does not fetch again.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        view?.setVisible(clinicConfig.isChangeClinicBranchesFilterAvailable)

        if (mode == ClinicBranchMode.auto) {
            selectedCity = ClinicModel.findById(realm, getClinicId(args) ?: -1)?.location?.city?.toPair() ?: selectedCity

            resolveMode()
        } else {
            updateView()
        }
    }
}
