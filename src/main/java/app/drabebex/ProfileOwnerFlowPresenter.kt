/*
 * Drives the "second_opinion" step flow. The first setArgs while args are empty stores them, loads
 * the flow, resets the steps to [0, 1] and shows step 0. The loaded result is a pair of common and
 * terms step names. handleFlowSteps either reports owner requirements and stops, or appends step
 * codes and advances. Showing step 1 calls createRequest, which needs both a clinic id and a
 * clinic group id in args and otherwise reports an error and closes the view. Step 9 is held back
 * unless finances access is "edit".
 */
package app.drabebex

import app.mvp.subscribeResult
import app.rx.SubscriptionManager
import app.user.UserIdSource
import seldeza.ApiException2
import flow.FlowNavigation
import flow.FlowPresenter
import chat2.PatientClinicsApi
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import ui.drabebex.ArgsReceiver
import ui.drabebex.getClinicGroupId
import ui.drabebex.getDoctorId
import ui.drabebex.getFirstClinicId

private const val OMS = "polis_oms"

private const val USER_INFO = "user_info"

private const val PHONE = "phone"

class ProfileOwnerFlowPresenter<View : ProfileOwnerView>(
        private val userLoggedIdProvider: UserIdSource,
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : FlowPresenter<View, Pair<List<String>, List<String>>>(processor), FlowNavigation, ArgsReceiver {

    private val realm by f1_2.b()

    private fun checkProfileSteps(commonSteps: List<String>): Boolean {
        // The *_by_profile_owner names mean the profile owner still lacks that data. The plain
        // names are mapped to step codes instead.
        val containsPhone = commonSteps.contains("phone_by_profile_owner")
        val containsOms = commonSteps.contains("polis_oms_by_profile_owner")
        val containsUserInfo = commonSteps.contains("user_info_by_profile_owner")
        val errorFlag = containsOms || containsPhone || containsUserInfo

        if (containsOms || containsPhone || containsUserInfo) {
            view?.showOwnerRequirements(containsUserInfo, containsPhone, containsOms)
        }

        // True only when none of the three names occur. For example, ["phone_by_profile_owner"]
        // shows showOwnerRequirements(false, true, false) and returns false.
        return !errorFlag
    }

    override fun onError(error: Throwable) {
        view?.showLoadError(error)
    }

    override fun load() {
        view?.onLoadStart()
        loadFlow(flowId, this@ProfileOwnerFlowPresenter)
    }

    @Synchronized override fun showCurrentStep() {
        // Past the end of the list nothing is shown.
        if (stepIndex > stepList.size - 1) return

        // step 9 is only allowed with edit access to the family finances
        if (stepList[stepIndex] == 9) {
            val profile: FamilyUserModel? = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
            // A missing profile or a null access level counts as "edit", so only an explicit other
            // value blocks the step.
            val finances: String = profile?.financesAccessLevel ?: "edit"
            if(finances != "edit") {
                view?.showFinancesRestricted()
                return
            }
        }

        if (stepList[stepIndex] == 1) createRequest()
        view?.showStep(stepList[stepIndex], args, 0)
    }

    override fun goNext(args: HashMap<String, Any>?) {
        // Incoming args are merged into the flow args before moving on.
        if (args != null) applyArgs(args)
        stepIndex += 1
        showCurrentStep()
    }

    override fun goBack() {
        stepIndex -= 1
        // Step 1 only loads the flow, so going back to it starts again from step 0.
        if (stepIndex == 1) resetSteps()
        // Going back from the first step leaves the flow.
        if (stepIndex < 0) view?.showFlowExit() else showCurrentStep()
    }

    override fun skipCurrentStep() {
        // The index is left unchanged, so the following step moves into it; nothing is shown here.
        stepList.removeAt(stepIndex)
    }

    // Nothing is kept about a finished flow here.
    override fun markFlowFinished() = Unit

    override fun rollbackPolisStep() {
        // Removes the OMS step (code 4) and moves back one position.
        stepList.remove(4)
        // The index goes down even when no code 4 was in the list.
        stepIndex -= 1
    }

    override fun getFlowName(): String = "second_opinion"

    fun resetSteps() {
        stepIndex = 0
        stepList.clear()
        stepList += defaultSteps()
    }

    fun defaultSteps(): List<Int> {
        return listOf(0, 1)
    }

    fun mapTermsStep(stepServerName: String): Int? {
        return when(stepServerName) {
            "terms" -> 5
            else -> null
        }
    }

    fun mapStepToCode(stepServerName: String): Int? {
        return when(stepServerName) {
            OMS -> 4
            USER_INFO -> 3
            PHONE -> 2
            else -> null
        }
    }

    fun additionalSteps(): List<Int> {

        val additional = listOf(6,
                7,
                8,
                9,
                10)

        val hasTemporary = (args.getDoctorId() ?: 0L) > 0

        return if (hasTemporary) {
            // A doctor id above 0 drops step 8, giving [6, 7, 9, 10]; a missing id counts as 0 and
            // keeps it.
            additional - 8
        } else {
            additional
        }
    }

    fun handleFlowSteps(flowSteps: Pair<List<String>, List<String>>) {

        val (commonSteps: List<String>, termsSteps: List<String>) = flowSteps

        if (checkProfileSteps(commonSteps)) {
            val termsMap = termsSteps
                    .mapNotNull(::mapTermsStep)

            val stepsMap = commonSteps
                    .mapNotNull(::mapStepToCode)

            // Order is common codes in server order, then terms, then extras. For example,
            // ["polis_oms", "phone"] and ["terms"] with no doctor id append 4, 2, 5, 6, 7, 8, 9,
            // 10.
            stepList.addAll(stepsMap)
            stepList.addAll(termsMap)
            stepList.addAll(additionalSteps())

            stepIndex += 1
            showCurrentStep()
        }
    }

    override fun onComplete() {
        super.onComplete()
        view?.onLoadComplete()
        view?.showProgress(false)
    }

    override fun onNext(result: Pair<List<String>, List<String>>) {
        handleFlowSteps(result)
    }

    fun createRequest() {

        val clinicId = args.getFirstClinicId()
        val clinicGroupId = args.getClinicGroupId()

        // Null and -1 both count as missing for either id.
        if (clinicId == null ||
                clinicId == -1L ||
                clinicGroupId == null ||
                clinicGroupId == -1L) {

            view?.showLoadError(ApiException2(errorMessage = "Мнение врача недоступно."))
            view?.close()
            return
        }

        view?.onLoadStart()

        // This presenter is passed as the receiver of the result, as in the flow load.
        val req = subscribeResult(usecases.getDrabeBexNames(clinicId, clinicGroupId), this)
        addSubscription(req)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        // Later calls are ignored once args are non-empty.
        if (this.args.size == 0) {
            this.args = args
            loadFlow(flowId, this)
            resetSteps()
            showCurrentStep()
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        showCurrentStep()
    }
}
