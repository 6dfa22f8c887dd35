/*
 * Loads one activated insurance program from Realm by id, draws it on the view, and turns taps
 * into dialing, file, clinic and link actions. The id must be set through
 * setInsuranceActivatedProgramId before viewIsReady. viewIsReady then calls refresh, which renders
 * a stored program at once or starts a repository fetch. That fetch's value comes back through
 * onNext and onModelEvent, which query Realm again. While a model is held, a Realm change listener
 * re-renders it on every update. The call handlers read programViewModel, which only renderProgram
 * fills. unbind removes the listener, and destroy closes the Realm.
 */
package insurance

import chat2.ProgramCertificateRepository
import app.datetime.DateTimeHelper
import app.datetime.formatDotDate
import insurance.InsuranceProgramView.WorkAreaState.HiddenWorkArea
import insurance.InsuranceProgramView.WorkAreaState.Shown
import io.realm.Realm
import io.realm.f1_2
import io.realm.s1_2
import java.net.IDN
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.InsuranceActivatedProgramModel
import me.ondoc.patient.data.models.vm.InsuranceActivatedProgramViewModel
import me.ondoc.platform.config.InsuranceButton
import app.mvp.BaseLoadPresenter
import res.StringRes
import app.rx.SubscriptionManager
import app.user.UserIdSource

class InsuranceProgramPresenter<View : InsuranceProgramView>(
    private val userLoggedIdProvider: UserIdSource,
    private val usecases: ProgramCertificateRepository,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, Long>(processor), InsuranceProgramContract<View>, Loggable by LoggerFactory.create() {

    /**
     * The value of realmInstance is the Realm behind every query here. destroy closes it, so
     * nothing should read it after that.
     */
    private val realmInstance = f1_2.b()
    /**
     * programViewModel is built from programModel by renderProgram and is what the call handlers
     * read. Until the first render they find no numbers and show the not-available message.
     */
    private var programViewModel: InsuranceActivatedProgramViewModel? = null
    private var programModel: InsuranceActivatedProgramModel? = null
    /**
     * Stays -1 until setInsuranceActivatedProgramId runs, and both the Realm lookup and the
     * repository fetch use whatever value it holds.
     */
    private var insuranceActivatedProgramId: Long = -1

    private fun getRealm(): Realm {
        return realmInstance.value
    }

    /**
     * Surrounding whitespace is trimmed before dialing, so " 112 " dials "112". A null or empty
     * number shows the not-available message instead.
     */
    private fun callPhone(phone: String?) {
        if (!phone.isNullOrEmpty()) {
            view?.dialPhone(phone.trim())
        } else {
            view?.showMessage(StringRes.insurance_program_call_is_not_available)
        }
    }

    /**
     * Local data wins. If Realm already holds the program it is drawn right away; otherwise a
     * fetch starts and its result arrives later through onNext.
     */
    private fun refresh() {
        queryProgramModel()
        val programModel = this.programModel
        if (programModel != null) {
            renderProgram(programModel)
        } else {
            fetchProgram()
        }
    }

    /**
     * Both formatters yield null whenever the parser yields null, so the view receives null rather
     * than the raw input string.
     */
    fun formatCertificateDate(date: String?): String? =
        DateTimeHelper.instance.parseIsoDateTime(date)?.formatDotDate()

    /**
     * The parsed value's time is wrapped in java.util.Date, which takes epoch milliseconds, before
     * dot formatting.
     */
    fun formatBirthday(birthday: String?): String? =
        DateTimeHelper.instance.parseIsoDate(birthday)?.time?.let { Date(it).formatDotDate() }

    /**
     * Picks among four cases. Both numbers open a picker, only the main number dials it, and only
     * the additional one dials that. With neither, the not-available message shows; for example,
     * main "" and additional "555" dials "555".
     */
    fun onAppointmentCall() {
        val additionalPhone = programViewModel?.programAdditionalAppointmentPhone
        val phone = programViewModel?.programAppointmentPhone
        if (!additionalPhone.isNullOrEmpty() && !phone.isNullOrEmpty()) {
            view?.showPhoneChoice(phone, additionalPhone)
        } else if (!phone.isNullOrEmpty()) {
            callPhone(phone)
        } else if (!programViewModel?.programAdditionalAppointmentPhone.isNullOrEmpty()) {
            callPhone(programViewModel?.programAdditionalAppointmentPhone)
        } else {
            view?.showMessage(StringRes.insurance_program_call_is_not_available)
        }
    }

    /**
     * The dispatcher and doctor each have a single number, so these calls go straight to
     * callPhone.
     */
    fun onDispatcherCall() {
        callPhone(programViewModel?.programDispatcherPhone)
    }

    /**
     * Same four-way choice as onAppointmentCall, applied to the emergency number pair.
     */
    fun onEmergencyCall() {
        val additionalPhone = programViewModel?.programAdditionalEmergencyPhone
        val phone = programViewModel?.programEmergencyPhone
        if (!additionalPhone.isNullOrEmpty() && !phone.isNullOrEmpty()) {
            view?.showPhoneChoice(phone, additionalPhone)
        } else if (!phone.isNullOrEmpty()) {
            callPhone(phone)
        } else if (!programViewModel?.programAdditionalEmergencyPhone.isNullOrEmpty()) {
            callPhone(programViewModel?.programAdditionalEmergencyPhone)
        } else {
            view?.showMessage(StringRes.insurance_program_call_is_not_available)
        }
    }

    fun onDoctorCall() {
        callPhone(programViewModel?.programDoctorPhone)
    }

    /**
     * Hands over the ids of all program files so the viewer can move between them. Without a view
     * model the array holds only selectedId, e.g. [7] for 7. Nothing happens when no view is
     * attached.
     */
    fun onFilesClick(selectedId: Long) {
        view?.let { view ->
            val fileIds = programViewModel?.programFiles
                ?.map { it.id }
                ?.toLongArray()
                ?: longArrayOf(selectedId)

            view.selectFiles(selectedId, fileIds)
        }
    }

    /**
     * Acts only while no model is held. Once the program has been found, later events change
     * nothing here, because the Realm change listener keeps the screen current.
     */
    fun onModelEvent(eventId: Long) {
        if (programModel == null) {
            queryProgramModel()
            renderProgram(programModel)
        }
    }

    /**
     * Opens details only when the program id exists; the clinic id is passed even when it is null.
     */
    fun onClinicProgramOpen() {
        val programId = programModel?.program?.id
        val programClinicId = programModel?.program?.clinic?.id
        programId?.also { view?.openProgramDetails(it, programClinicId) }
    }

    fun onClinicSelected() {
        val model = programModel?.program?.clinic
        if (model != null) {
            view?.openClinic(model.id)
        }
    }

    /**
     * unregisterModelListener clears the previous model and its listener first, so an earlier
     * object never keeps a listener. If the lookup throws, the open transaction is cancelled, the
     * error propagates and programModel stays null. The listener is attached only when a model was
     * found.
     */
    fun queryProgramModel() {
        unregisterModelListener()
        val model = getRealm().run {
            try {
                beginTransaction()
                val model = InsuranceActivatedProgramModel.findById(this, insuranceActivatedProgramId)
                commitTransaction()
                model
            } catch (e: Throwable) {
                // roll back an unfinished transaction before rethrowing
                if (isInTransaction) {
                    cancelTransaction()
                }
                throw e
            }
        }
        this.programModel = model
        model?.addChangeListener(modelChangeListener)
    }

    /**
     * The loading indicator starts before subscribing. The presenter itself observes the result,
     * so the fetched value reaches onNext.
     */
    fun fetchProgram() {
        view?.onLoadStart()
        addDisposable(subscribe(usecases.getCertificateIdByProgram(insuranceActivatedProgramId), this))
    }

    /**
     * Must run before the model is replaced or the presenter unbinds; otherwise the old object
     * would keep calling renderProgram.
     */
    fun unregisterModelListener() {
        this.programModel?.removeChangeListener(modelChangeListener)
        this.programModel = null
    }

    /**
     * Returns with nothing changed when no view is attached or the model is null, so the previous
     * programViewModel stays in place.
     */
    fun renderProgram(programModel: InsuranceActivatedProgramModel?) {
        val view = view ?: return
        programModel ?: return
        InsuranceActivatedProgramViewModel(programModel).also { viewModel ->
            this.programViewModel = viewModel
            val family = FamilyUserModel.findById(getRealm(), userLoggedIdProvider.userIdValue)
            view.showProgramImage(viewModel.programImageUri)
            // Emergency is offered when either the main or the additional emergency number is
            // non-empty.
            val canViaEmergency = !viewModel.programEmergencyPhone.isNullOrEmpty() ||
                !viewModel.programAdditionalEmergencyPhone.isNullOrEmpty()
            view.setEmergencyVisible(canViaEmergency)
            val canCallback = programModel.program?.clinic?.isAllowCallback ?: false
            view.setCallbackVisible(canCallback)
            // A missing family record or access level counts as "edit". Any other level, such as
            // "view", hides the appointment button even when numbers exist.
            val canViaCall = if ((family?.eventsAccessLevel ?: "edit") == "edit") {
                !viewModel.programAppointmentPhone.isNullOrEmpty() || !viewModel.programAdditionalAppointmentPhone.isNullOrEmpty()
            } else {
                false
            }
            view.setAppointmentButtonVisible(canViaCall)
            view.showTitles(viewModel.programTitles)
            view.showCertificate(viewModel.certificateNumber, formatCertificateDate(viewModel.certificateEndDate),
                    formatBirthday(family?.profile?.birthday), family?.profile?.getFullName())
            view.showDoctor(viewModel.programDoctor, !viewModel.programDoctorPhone.isNullOrEmpty())
            view.setDispatcherPhone(viewModel.programDispatcherPhone)
            view.showServices(viewModel.programServices, viewModel.servicesAsHtml)
            // The flag for other clinics is true once the program counts two or more clinics.
            view.showClinic(programModel.program?.clinic, viewModel.programClinicsCount > 1)
            view.showDocuments(viewModel.programFiles)
            view.showFile(viewModel.file)
            // A punycode host is replaced by its Unicode form before opening. An address URL()
            // cannot parse is passed on unchanged, and replace swaps every occurrence of the host
            // text.
            view.openPharmacyUrl(viewModel.pharmacyUrl?.let { pharmacyUrl ->
                val host = try { URL(pharmacyUrl).host } catch (e: MalformedURLException) { return@let pharmacyUrl }
                val idnHost = IDN.toUnicode(host)
                pharmacyUrl.replace(host, idnHost)
            })
        }
    }

    /**
     * Only stores the id; no query runs until refresh.
     */
    override fun setInsuranceActivatedProgramId(programId: Long) {
        insuranceActivatedProgramId = programId
    }

    /**
     * The listener comes off before base unbind, so Realm updates stop reaching a detached view.
     */
    override fun unbind() {
        unregisterModelListener()
        super.unbind()
    }

    /**
     * refresh runs first so the program content is drawn, then the config-driven button and
     * work-area settings are applied.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        refresh()

        view?.setDispatchCenterClinic(jsonConfig.insuranceDispatchCenterClinicId)

        val jsonConfig = jsonConfig
        // The arguments are positional and must follow setButtonsVisibility's parameter order.
        // TravelingPolicySite feeds buyTravelingPolicyWithUrl.
        view?.setButtonsVisibility(
                jsonConfig.isInsuranceButtonVisible(InsuranceButton.EmergencyCall),
                jsonConfig.isInsuranceButtonVisible(InsuranceButton.AppointmentCall),
                jsonConfig.isInsuranceButtonVisible(InsuranceButton.Callback),
                jsonConfig.isInsuranceButtonVisible(InsuranceButton.DispatchCenterChat),
                jsonConfig.isInsuranceButtonVisible(InsuranceButton.BuyTravelingPolicy),
                jsonConfig.isInsuranceButtonVisible(InsuranceButton.Pharmacy),
                jsonConfig.isInsuranceButtonVisible(InsuranceButton.TravelingPolicySite),
                jsonConfig.isInsuranceButtonVisible(InsuranceButton.AppointmentDoctorCall),
                jsonConfig.isInsuranceButtonVisible(InsuranceButton.Chat)
        )

        // If config hides the WorkArea button, the result is HiddenWorkArea with no log. If the
        // button is enabled but the URL is null or blank, e.g. "  ", it is also hidden and the
        // misconfiguration is logged. Otherwise Shown carries the URL.
        view?.setWorkAreaState(
                if (jsonConfig.isInsuranceButtonVisible(InsuranceButton.WorkArea).not()) {
                    HiddenWorkArea
                } else {
                    val url = this.jsonConfig.workAreaMapUrl
                    (if (url != null) {
                        if (url.isBlank())
                            HiddenWorkArea
                        else
                            Shown(url)
                    } else {
                        HiddenWorkArea
                    }).also {
                        if (it !is Shown) {
                            Logger2.log(loggerTag, """Custom misconfiguration: it has workArea button enabled but workAreaMapUrl is missing. Hiding the button""")
                        }
                    }
                }
        )
    }

    /**
     * The repository's value is forwarded to onModelEvent as the event id.
     */
    override fun onNext(value: Long) {
        onModelEvent((value as Number).toLong())
    }

    /**
     * b re-renders on each Realm change report. One stored instance is kept because
     * removeChangeListener needs the same object that addChangeListener received.
     */
    private val modelChangeListener = object : s1_2<InsuranceActivatedProgramModel> {

        override fun b(model: InsuranceActivatedProgramModel) {
            renderProgram(model)
        }
    }

    /**
     * Realm is closed before base teardown, and getRealm must not be used after this.
     */
    override fun destroy() {
        getRealm().close()
        super.destroy()
    }
}
