/*
 * Runs a multi-step appointment booking wizard as an ordered list of integer step ids (the
 * inherited stepList) and a cursor into it (stepIndex), with the answers kept in the shared args
 * map. setArgs builds the first list once: a full list when args carry no clinic id, and a
 * clinic-based list otherwise. viewIsReady then either requests extra steps for the profile or
 * shows the saved step. goNext and goBack move the cursor, and goNext may rebuild the rest of the
 * list. Server results reach onNext, which inserts more steps at the cursor, and
 * getState/restoreState keep the flags, cursor and list across recreation.
 */
package appointment

import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.AppointmentRepository
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.TimeAffiliationType
import me.ondoc.data.models.TimeZoneOffsetModel
import app.mvp.subscribeFlow
import flow.FlowNavigation
import flow.FlowPresenter
import java.util.LinkedList

/**
 * These are step ids stored in stepList and passed to the view, not positions, so their
 * declaration order need not follow their values.
 */
const val STEP_INDEX_ADD_CARD = 0
const val STEP_INDEX_PAYMENT = 1
const val STEP_INDEX_INFO = 2
const val STEP_INDEX_SELECT_SPEC = 3
const val STEP_INDEX_SELECT_CLINIC = 4
const val STEP_INDEX_ADD_CHILD = 5
const val STEP_INDEX_CONFIRM_CARD = 6
const val STEP_INDEX_EMC_POLICY = 7
const val STEP_INDEX_APPOINTMENT_TYPE = 8
const val STEP_INDEX_PROVIDE_SPECIALIZATION = 9
const val STEP_INDEX_PROVIDE_ISSLEDOVANIE = 10
const val STEP_INDEX_SELECT_ISSLEDOVANIE = 11
const val STEP_INDEX_APPOINTMENT_TYPE_SELECTED = 12
const val STEP_INDEX_SELECT_TIME_OF_DAY = 14
const val STEP_INDEX_SELECT_DROTOR = 13
const val STEP_INDEX_SELECT_APPOINTMENT_TYPE = 15
const val STEP_INDEX_CONFIRM_OMS_CARD = 16
const val STEP_INDEX_SELECT_VISIT_TYPE_AND_TIME = 17
const val STEP_INDEX_SELECT_HOUR_MINUTE_TIME = 18
const val STEP_INDEX_CONFIRM_EMC_ADD_CARD = 19
const val STEP_INDEX_AUTOMATIC_PAYMENT = 20

/**
 * The FlowPresenter result type List<String> is the list of extra step names that every load
 * delivers to onNext.
 */
class AppointmentFlowPresenter<View : ClinicOwnerView>(
        private val userLoggedIdProvider: UserIdSource,
        private val usecases: AppointmentRepository,
        processor: SubscriptionManager)
    : FlowPresenter<View, List<String>>(processor), FlowNavigation, ArgsAware {

    /**
     * Bundle keys under which getState writes and restoreState reads the two flags, the cursor and
     * the step list.
     */
    private val finishStepsKey = "IS_FINISH_STEPS_OUT_STATE"
    private val flowOwnerDoctorKey = "IS_FLOW_OWNER_DOCTOR_OUT_STATE"
    private val flowIndexKey = "OUT_STATE_FLOW_INDEX"
    private val flowListKey = "OUT_STATE_FLOW_LIST"

    /**
     * Database handle read through getRealm for user and clinic lookups and closed in destroy.
     */
    private val realm = f1_2.b()

    /**
     * Step ids that goBack passes over. skipCurrentStep adds ids here, and goBack removes the ids
     * of steps it returns to. INFO and EMC_POLICY are never removed, so going back always skips
     * them.
     */
    private val ignoredSteps = mutableListOf(
            STEP_INDEX_ADD_CARD,
            STEP_INDEX_PAYMENT,
            STEP_INDEX_INFO,
            STEP_INDEX_EMC_POLICY,
            STEP_INDEX_ADD_CHILD
    )

    /**
     * Set by loadClinicFlow. Once true, prepareStep stops requesting the clinic flow, so that
     * request happens at most once per saved state.
     */
    private var finishStepsOut = false
    /**
     * True when args held no clinic id at initSteps; prepareStep then never rebuilds the list.
     */
    private var flowOwnerDoctor = false

    private fun getRealm() = realm.value

    override fun goNext(args: HashMap<String, Any>?) {
        if (args != null) applyArgs(args)
        // Read before the cursor moves. Leaving APPOINTMENT_TYPE_SELECTED means args now hold a
        // type, so prepareStep must rebuild the steps after it.
        val isPayStep = stepList[stepIndex] == STEP_INDEX_APPOINTMENT_TYPE_SELECTED
        stepIndex += 1
        // A false result means an async load has started, and onNext will show the step when it
        // arrives.
        if (prepareStep(isPayStep)) {
            showCurrentStep()
        }
    }

    override fun showCurrentStep() {
        // A cursor past the end shows nothing.
        if (stepIndex > stepList.size - 1) return
        if (stepList[stepIndex] == STEP_INDEX_CONFIRM_CARD) {
            // Only explicit true keeps CONFIRM_CARD. Null or false moves the cursor one position
            // further.
            if (getAppointmentRequiresPayment2(args) != true) {
                stepIndex += 1
            }
        }
        // Integer percent of steps reached. With 10 steps and stepIndex 2, this gives 3*100/10 =
        // 30. Lists shorter than two steps get a fixed 10.
        val progress: Int = if (stepList.size >= 2) (stepIndex + 1) * 100 / stepList.size else 1 * 10
        if (stepList[stepIndex] == STEP_INDEX_CONFIRM_CARD) {
            // An unknown user or a null access level counts as "edit"; any other level shows
            // showNoOwner instead of the step.
            val accessLevel = FamilyUserModel.findById(getRealm(), userLoggedIdProvider.userIdValue)?.financesAccessLevel
                    ?: "edit"
            if (accessLevel != "edit") {
                view?.showNoOwner()
                return
            }
        }
        view?.showStep(stepList[stepIndex], args, progress)
    }

    /**
     * If any of the three checks is true, prepareStep fetches the clinic flow before showing the
     * next step.
     */
    fun hasMissingData(): Boolean {
        return args.canGetDoctorTicket()
                || args.canGetClinicExaminationTicket()
                || args.canGetClinicSpecialisationTicket()
    }

    /**
     * Clears the args values that the given step fills in (null, empty string or empty list), so a
     * step reached again through goBack starts without its earlier answer. Steps not listed keep
     * their args.
     */
    fun fillStepData(step: Int) {
        when (step) {
            STEP_INDEX_APPOINTMENT_TYPE -> setSpecializationAlias(args, "")
            STEP_INDEX_PROVIDE_SPECIALIZATION -> {
                setClinicId(args, null)
                setSpecializationService(args, emptyList())
                setAppointmentFirstSubjectName(args, "")
                setAppointmentSecondSubjectName(args, "")
                setNoAvailableTickets(args, false)
            }
            STEP_INDEX_PROVIDE_ISSLEDOVANIE -> {
                setExaminationAlias(args, "")
            }
            STEP_INDEX_SELECT_ISSLEDOVANIE -> {
                setExaminationService(args, emptyList())
                setAppointmentFirstSubjectName(args, "")
                setAppointmentSecondSubjectName(args, "")
            }
            STEP_INDEX_SELECT_DROTOR -> {
                setSpecializationService(args, emptyList())
                setAppointmentFirstSubjectName(args, "")
                setAppointmentSecondSubjectName(args, "")
            }
            STEP_INDEX_SELECT_TIME_OF_DAY -> setDoctorId(args, null)
            STEP_INDEX_SELECT_APPOINTMENT_TYPE -> setAppointmentTicket(args, null)
        }
    }

    fun prepareStep(clinicRebuild: Boolean): Boolean {
        // The flow id is cleared on every forward move, before any rebuild or reload.
        clearFlow(flowId)
        if (!flowOwnerDoctor && clinicRebuild) buildStepList()

        if (hasMissingData() && !finishStepsOut) {
            loadClinicFlow()
            return false
        }
        return true
    }

    /**
     * The step that provides ISSLEDOVANIE is added only when args lack an examination alias. The
     * select step is always added.
     */
    fun addExaminationSteps() {
        if (getExaminationAlias2(args).isNullOrEmpty()) {
            stepList.add(STEP_INDEX_PROVIDE_ISSLEDOVANIE)
        }
        stepList.add(STEP_INDEX_SELECT_ISSLEDOVANIE)
    }

    fun buildStepList() {
        // Keeps the steps before the cursor and drops the rest. The first call at index 0 empties
        // the list. After goNext from type selection at index 0, position 0 survives and the new
        // steps start at 1.
        stepList.subList(stepIndex, stepList.size).clear()
        val type = getAppointmentType2(args)
        // Without a type, the list starts with type selection. "examination" gets examination
        // steps, and every other type gets payment steps.
        if (type == null) {
            stepList.add(STEP_INDEX_APPOINTMENT_TYPE_SELECTED)
        } else {
            if (type == "examination") {
                addExaminationSteps()
            } else {
                addPaymentSteps()
            }
        }
        stepList.add(STEP_INDEX_INFO)
        // The function returns a nullable Boolean. Only explicit false leaves out TIME_OF_DAY;
        // null still includes it.
        when (isNeedToShowTimeClinicFragment(args)) {
            true -> stepList.add(STEP_INDEX_SELECT_TIME_OF_DAY)
            false -> Unit
            else -> stepList.add(STEP_INDEX_SELECT_TIME_OF_DAY)
        }
        // The same fixed tail ends every clinic-based list.
        stepList.add(STEP_INDEX_SELECT_APPOINTMENT_TYPE)
        stepList.add(STEP_INDEX_SELECT_VISIT_TYPE_AND_TIME)
        stepList.add(STEP_INDEX_SELECT_HOUR_MINUTE_TIME)
        stepList.add(STEP_INDEX_CONFIRM_OMS_CARD)
        stepList.add(STEP_INDEX_CONFIRM_CARD)
        stepList.add(STEP_INDEX_SELECT_CLINIC)
    }

    fun addPaymentSteps() {
        // APPOINTMENT_TYPE is added only when no specialization alias is set yet.
        if (getSpecializationAlias2(args).isNullOrEmpty()) {
            stepList.add(STEP_INDEX_APPOINTMENT_TYPE)
        }
        stepList.add(STEP_INDEX_AUTOMATIC_PAYMENT)
        stepList.add(STEP_INDEX_SELECT_DROTOR)
    }

    override fun goBack() {
        stepIndex -= 1
        // The stepIndex >= 0 check comes first, so a cursor at -1 is never used as an index.
        // Ignored steps, and CONFIRM_CARD when payment is not explicitly required, are passed
        // over.
        while (stepIndex >= 0 && (ignoredSteps.contains(stepList[stepIndex])
                        || (stepList[stepIndex] == STEP_INDEX_CONFIRM_CARD && getAppointmentRequiresPayment2(args) != true))) {
            stepIndex -= 1
        }
        // Backing out of the first shown step leaves stepIndex at -1 and exits the flow.
        if (stepIndex == -1) {
            view?.showFlowExit()
            return
        } else {
            // Every step from the landing point to the end has its args reset and is no longer
            // ignored, so going forward again shows each one with fresh input.
            for (item in stepIndex..stepList.lastIndex) {
                val step = stepList[item]
                if (step != STEP_INDEX_INFO && step != STEP_INDEX_EMC_POLICY) {
                    fillStepData(step)
                    ignoredSteps.remove(step)
                }
            }
        }
        showCurrentStep()
    }

    /**
     * Replaces the whole list; initSteps uses it when no clinic is known. Unlike buildStepList, it
     * has SELECT_SPEC and PROVIDE_SPECIALIZATION and never adds TIME_OF_DAY.
     */
    fun buildFullStepList() {
        stepList.clear()

        if (getAppointmentType2(args) == null) {
            stepList.add(STEP_INDEX_APPOINTMENT_TYPE_SELECTED)
        }
        if (getSpecializationService2(args).isNullOrEmpty()) {
            stepList.add(STEP_INDEX_PROVIDE_SPECIALIZATION)
        }
        stepList.add(STEP_INDEX_INFO)

        stepList.add(STEP_INDEX_AUTOMATIC_PAYMENT)
        stepList.add(STEP_INDEX_SELECT_SPEC)

        stepList.add(STEP_INDEX_SELECT_APPOINTMENT_TYPE)
        stepList.add(STEP_INDEX_SELECT_VISIT_TYPE_AND_TIME)
        stepList.add(STEP_INDEX_SELECT_HOUR_MINUTE_TIME)

        stepList.add(STEP_INDEX_CONFIRM_OMS_CARD)
        stepList.add(STEP_INDEX_CONFIRM_CARD)
        stepList.add(STEP_INDEX_SELECT_CLINIC)
    }

    fun initSteps() {
        // Decided once from args; prepareStep and restoreState depend on this flag.
        flowOwnerDoctor = getClinicId2(args) == null
        if (flowOwnerDoctor) {
            buildFullStepList()
        } else {
            buildStepList()
        }
    }

    fun buildClinicFlow(clinics: ArrayList<Long>): Flowable<List<String>> {
        // Without a clinic id, -1 is used both for the local lookup and for the branch request.
        val clinicId = getClinicId2(args) ?: -1L
        val city = ClinicModel.findById(getRealm(), clinicId)?.location?.city
        val cityId = city?.id ?: -1L

        // Branches are requested by city only when the local clinic record has a city; otherwise
        // all of the clinic's branches are requested.
        val addressObservable = if (cityId == -1L) usecases.getClinicBranches(clinicId)
        else usecases.getClinicBranchesByCity(clinicId, cityId)

        // zip pairs the name and branch emissions one to one and ends when either source ends.
        return Flowable.zip(
                usecases.getClinicNames(clinics),
                addressObservable
        ) { names, clinicBranches ->
            if (clinicBranches.isNotEmpty()) {
                // Stores the first branch's time zone in args, with offset 0.0 and an empty name
                // when the fields are null, and passes the names through unchanged.
                setAppointmentClinicTimeZone2(args, TimeZoneOffsetModel(clinicBranches[0].tzOffset
                        ?: 0.0, clinicBranches[0].tzName ?: "", TimeAffiliationType.CLINICS))
            }
            return@zip names
        }
    }

    override fun markFlowFinished() {
        setAppointmentPaid(args, true)
    }

    override fun skipCurrentStep() {
        // Marks the step id, not the position, so goBack skips every occurrence of that id.
        ignoredSteps.add(stepList[stepIndex])
    }

    fun loadFlowForProfile() {
        view?.onLoadStart()
        // Clinic and doctor ids go to the request as read, nullable. The result arrives in onNext,
        // and errors in onError.
        addSubscription(subscribeFlow(
                usecases.getSpecializationAliases(getClinicId2(args), getDoctorId2(args)),
                this
        ))
    }

    fun loadClinicFlow() {
        view?.onLoadStart()
        // Set before the request so prepareStep does not start it again.
        finishStepsOut = true
        val clinicIds = ArrayList<Long>()

        if (!getAppointmentBranches2(args).isNullOrEmpty()) {
            getAppointmentBranches2(args)!!.forEach {
                // Only branches without a tag are requested. If none qualify, the clinic id or -1
                // is used instead.
                if (it.tag == null) {
                    clinicIds.add(it.id)
                }
            }
        }

        if (clinicIds.isEmpty()) {
            val clinicId = getClinicId2(args)
            clinicIds.add(clinicId ?: -1)
        }

        addSubscription(subscribeFlow(
                if (getAppointmentClinicTimeZone2(args) != null) usecases.getClinicNames(clinicIds)
                else buildClinicFlow(clinicIds),
                this
        ))
    }

    fun applyAdditionalFlow(additionalFlow: List<String>) {
        val phoneOwner = additionalFlow.contains("phone_by_profile_owner")
        val userInfoOwner = additionalFlow.contains("user_info_by_profile_owner")
        val emcPolicyOwner = additionalFlow.contains("polis_oms_by_profile_owner")

        // Any step that the profile owner must complete opens the owner dialog, and no steps are
        // added.
        if (phoneOwner || emcPolicyOwner || userInfoOwner) {
            view?.showOwnerDialog(userInfoOwner, phoneOwner, emcPolicyOwner)
            return
        } else {
            val steps = additionalFlow.filter { it != "polis_oms" }.map { getStepIdByName(it) }

            // Inserting at the cursor makes the first new step the next one shown. With stepIndex
            // 3 and ["phone","user_info"], ids 0 and 1 go to positions 3 and 4.
            stepList.addAll(stepIndex, steps)
            if (additionalFlow.contains("polis_oms"))
                // "polis_oms" is placed just before CONFIRM_OMS_CARD instead of at the cursor.
                stepList.add(stepList.indexOf(STEP_INDEX_CONFIRM_OMS_CARD), getStepIdByName("polis_oms"))
            showCurrentStep()
        }

    }

    /**
     * Every load started through subscribeFlow or loadFlow with this presenter delivers its step
     * names here.
     */
    override fun onNext(result: List<String>) {
        applyAdditionalFlow(result)
    }

    override fun getState(): HashMap<String, Any> {
        val out = super.getState()
        out.put(finishStepsKey, finishStepsOut)
        out.put(flowOwnerDoctorKey, flowOwnerDoctor)
        out.put(flowIndexKey, stepIndex)
        out.put(flowListKey, stepList)
        return out
    }

    override fun restoreState(state: MutableMap<String, Any>?) {
        // A missing flag keeps its current value, but a missing cursor falls back to 0.
        finishStepsOut = state?.get(finishStepsKey) as Boolean? ?: finishStepsOut
        flowOwnerDoctor = state?.get(flowOwnerDoctorKey) as Boolean? ?: flowOwnerDoctor
        stepIndex = state?.get(flowIndexKey) as? Int ?: 0
        val list = state?.get(flowListKey) as? List<*>
        if (list != null)
            // The list is replaced only when the state holds one; its elements are assumed to be
            // Int.
            stepList = LinkedList(list as List<Int>)
        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        applyArgs(args)
        // Steps are built only when the list is empty, for example not after restoreState has
        // filled it. applyArgs runs first because initSteps reads the clinic id from args.
        if (stepList.size == 0) {
            clearFlow(flowId)
            initSteps()
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) {
            // On a first start at the beginning, extra profile steps are requested first;
            // otherwise the saved step is shown again.
            if (stepIndex == 0) {
                loadFlowForProfile()
            } else {
                showCurrentStep()
            }
        }
    }

    override fun destroy() {
        // The database closes before the superclass teardown.
        getRealm().close()
        super.destroy()
    }

    override fun onError(error: Throwable) {
        view?.showLoadError(error)
    }

    override fun load() {
        view?.onLoadStart()
        loadFlow(flowId, this)
    }

    fun getStepIdByName(flowString: String): Int {
        // Any name not listed maps to STEP_INDEX_PAYMENT.
        return when (flowString) {
            "phone" -> STEP_INDEX_ADD_CARD
            "user_info" -> STEP_INDEX_PAYMENT
            "polis_oms" -> STEP_INDEX_EMC_POLICY

            "confirm_emc_add_card" -> STEP_INDEX_CONFIRM_EMC_ADD_CARD
            else -> STEP_INDEX_PAYMENT
        }
    }

    override fun rollbackPolisStep() {
        // Removes the first EMC_POLICY id by value and moves the cursor back one.
        stepList.remove(STEP_INDEX_EMC_POLICY)
        stepIndex -= 1
    }

    override fun getFlowName(): String {
        // Falls back to "visit" until an appointment type is chosen.
        return getAppointmentType2(args) ?: "visit"
    }
}
