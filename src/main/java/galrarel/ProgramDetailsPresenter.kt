/*
 * Shows one program's details from Realm, and setProgramId must come first. On the first ready
 * view, loadProgramDetails fetches the program through the clinics API and onNext replaces
 * programId with each emitted id. onComplete then rebinds the screen from Realm, while start
 * rebinds from whatever is already stored. bindProgram also records clinicId and
 * canBuyCertificate, which the purchase and callback actions read later.
 */
package galrarel

import app.format.PhoneFormatter
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.CertificateDoctorOnlineModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.ProgramClinicGroupModel
import me.ondoc.data.models.ProgramModel
import me.ondoc.data.models.ProgramSaleSettingsModel
import me.ondoc.patient.data.models.toPurchaseList

class ProgramDetailsPresenter<View : ProgramDetailsView>(
    private val userLoggedIdProvider: UserIdSource,
    val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, Long>(processor), ProgramDetailsContract<View> {

    private val realm: Realm by f1_2.b()

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    /**
     * -1 means no program id has been set or received yet, and openSelectedProgram checks for it.
     */
    private var programId: Long = -1

    override fun setProgramId(programId: Long) {
        this.programId = programId
    }

    /**
     * Computed once, on the first read of hasFinancesAccess. A missing user or a null level counts
     * as "edit", and later changes to the stored level are not seen by this presenter.
     */
    private val financesAccessLazy = lazy {
        val userId = userLoggedIdProvider.userIdValue
        val user = FamilyUserModel.findById(realm, userId)
        val financesAccessLevel = user?.financesAccessLevel ?: "edit"
        financesAccessLevel == "edit"
    }
    val hasFinancesAccess: Boolean
        get() = financesAccessLazy.value

    /**
     * Each successful bindProgram overwrites both values, and they keep these defaults until then.
     */
    var clinicId = -1L
    var canBuyCertificate = true

    /**
     * Chat visibility follows the RenmeRix flag, while the buy button and details block are always
     * shown. A view must be attached.
     */
    private fun bindChatOptions() {
        (view!! as ProgramDetailsView).apply {
            showChatButton(jsonConfig.isRenmeRixEnabled)
            showBuyButton(true)
            showDetailsBlock(true)
        }
    }

    @Synchronized
    private fun bindProgram() {
        // Stops silently when there is no view or the program is not yet stored in Realm, for
        // example before the first load completes.
        val view = view as ProgramDetailsView? ?: return

        val programModel = ProgramModel.findById(realm, programId) ?: return
        val settingsModel = ProgramSaleSettingsModel.findById(realm, programId)
        val certificate = CertificateDoctorOnlineModel.getByProgramId(realm, programId)

        clinicId = programModel.clinicId
        val clinicModel = ClinicModel.findById(realm, clinicId)
        canBuyCertificate = programModel.canBuyCertificate
        view.apply {
            showClinic(clinicId)
            // Chat is offered to all users only when the clinic's setting is exactly "all", and a
            // missing clinic gives false.
            showChatAllowedUsers(clinicModel?.chatAllowedUsers == "all")
            showPhone(PhoneFormatter.formatPhone(clinicModel?.phone))
            showCallbackAvailability(clinicModel?.isAllowCallback == true)

            setName(programModel.name)
            showImage(programModel.image)
            showDescription(programModel.description)
            showFiles(programModel.files)
            showServices(programModel.services)
            showRules(programModel.rules)

            showCertificateExists(certificate != null)
            // An existing certificate narrows the groups to its own single group, which may be
            // null. Without one, every clinic group linked to the program is shown.
            if (certificate != null) {
                showCertificateNumber(certificate.number)
                showCertificateExpiry(certificate.expiredTime)
                showClinicGroups(listOf(certificate.clinicGroup))
            } else {
                val clinicGroups = ProgramClinicGroupModel.getAllByProgramId(realm, programId).map { it.clinicGroup }
                showClinicGroups(clinicGroups.toList())
            }

            bindPurchases(settingsModel, certificate)

            showUnactivatedCertificate(certificate?.hasUncompletedActivation ?: false)
        }
    }

    fun onPurchaseSelected(purchaseType: Int) {
        (view as ProgramDetailsView?)?.startPurchase(programId, hasFinancesAccess, canBuyCertificate)
    }

    fun bindPurchases(saleSettings: ProgramSaleSettingsModel?, certificate: CertificateDoctorOnlineModel?) {
        // Purchase options are offered only when there is no certificate and sale settings exist.
        // Otherwise the view gets an empty list.
        val actions = if (certificate == null && saleSettings != null) {
            saleSettings.toPurchaseList()
        } else {
            null
        }
        (view as ProgramDetailsView?)?.showPurchases(actions ?: emptyList())
    }

    /**
     * Does nothing if no certificate with an unfinished activation is stored for this program.
     */
    fun showUncompletedActivation() {
        val certificate = CertificateDoctorOnlineModel
            .getUncompletedActivationCertificateByProgramId(realm, programId)
        if (certificate != null) {
            (view as ProgramDetailsView?)?.showCertificateActivation(
                certificate.programId,
                certificate.clinicGroup?.id,
                certificate.id
            )
        }
    }

    /**
     * The chosen file is both the selected id and the only id in the list.
     */
    fun selectFile(selectedFileId: Long) {
        (view as ProgramDetailsView?)?.selectFiles(selectedFileId, longArrayOf(selectedFileId))
    }

    fun openSelectedProgram() {
        if (programId != -1L) {
            (view as ProgramDetailsView?)?.openProgram(programId)
        }
    }

    override fun start() {
        super.start()
        bindProgram()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        bindChatOptions()
        if (isFirstStart) {
            loadProgramDetails()
        }
    }

    fun loadProgramDetails() {
        (view as ProgramDetailsView?)?.onLoadStart()
        observableId = subscribeFlowable(usecases.getProgramDetails(programId), this)
    }

    override fun onComplete() {
        super.onComplete()
        bindProgram()
    }

    /**
     * Each emitted id replaces programId, so the bind in onComplete reads the program the server
     * returned.
     */
    override fun onNext(result: Long) {
        setProgramIdFromResult(result as Long)
    }

    fun setProgramIdFromResult(result: Long) {
        programId = result
    }

    /**
     * Uses the clinic id from the last bindProgram, or -1 if none has run.
     */
    fun onPerformRequestClinicCallBack() {
        (view as ProgramDetailsView?)?.callClinic(clinicId)
    }
}
