/*
 * Shows an activated insurance program's details and turns user actions into presenter calls or
 * navigation. onCreate passes the program id from the arguments to the presenter, onViewCreated
 * asks the presenter to fetch the program, and the presenter answers through the view methods
 * here, which fill, show or hide the views read through fragmentView delegates. Button clicks go
 * to the presenter's delegates: details, auth URL, chat starter, callback, chat targets and file
 * handling. Results from other screens come back through onActivityResult request codes and
 * through one ActivityResultLauncher registered at construction. Downloads and their permission
 * results go through a lazily created FileDownloader.
 */
package app.insurance

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.MixedFileAdapter
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import app.bootstrap.FeatureFlags
import app.chat.search.ChatTargetListener
import app.clinic.ui.ClinicClickListener
import doctor.insurance.DoctorInsuranceCallbacks
import doctor.insurance.DoctorInsuranceViewHolder
import doctor.insurance.TitleViewHolder
import doctorlist.DoctorListMode
import app.extensions.getDimensionPixelSize as dimenPx
import app.extensions.inflater
import app.extensions.openLocation
import app.media.picker.FileDownloadCallbacks
import app.media.picker.FileDownloader
import files.FileAuthorityProvider.authority as fileProviderAuthority
import app.fragments.LambdaFragmentFactory
import app.intent.dialNumber
import app.intent.getErrorCode
import app.extensions.resultOk
import app.intent.getRequiredSerializable
import app.intent.openFile
import app.logging.Logger2
import app.ui.BaseFragment as BaseMvpFragment
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import app.ui.utils.PermissionUtils
import app.ui.utils.storagePermissions
import app.common.dpToPx
import app.ui.util.hide as gone
import app.ui.ext.setTextOrHide as setTextOrGone
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.ui.image.loadRoundedImage
import app.user.UserIdSource
import app.ui.util2.UriIntents
import app.util.showDialog
import app.viewfinder.fragmentView
import app.widgets.SelectionCallbacks
import insurance.InsuranceProgramView.WorkAreaState
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.downloadFileName
import me.ondoc.patient.R
import me.ondoc.patient.data.models.originalUri
import me.ondoc.patient.data.models.thumbUri
import me.ondoc.patient.data.models.vm.ChatTarget
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.ui.screens.selrotix.program.activate.SimpleActivateActivity
import me.ondoc.patient.ui.screens.insurance.clinics.ClinicsMapScreen
import me.ondoc.patient.ui.screens.settings.security.edit.phone.PatientPhoneEditFlowActivity
import me.ondoc.patient.ui.screens.settings.support.PatientSupportActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Implements several callback interfaces, so the presenter's view calls, the doctor card, document
 * selection, the file downloader and the chat target screen all report back to this one fragment.
 */
class InsuranceProgramDetailsFragment : BaseMvpFragment(), InsuranceCertificateView, DoctorInsuranceCallbacks,
    ClinicClickListener, SelectionCallbacks<Long>, FileDownloadCallbacks, ChatTargetListener {

    /**
     * Inflated by onCreateView through a themed inflater rather than by the base class default.
     */
    override val layoutId: Int = R.layout.fragment_insurance_activated_program_details

    /**
     * Assigned only in initPresenter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ClinicCallBackPresenter

    /**
     * Created by the first showDocuments call with a non-empty list, then reused so later calls
     * only replace its items; it stays null as long as every list received has been empty.
     */
    private var clinicsAdapter: MixedFileAdapter? = null

    val navItemId: Int = R.string.nav_item_short_insurance_program

    override fun initPresenter() {
        presenter = ClinicCallBackPresenter(
            get<UserIdSource>(),
            DependencyAccess.ioScheduler(),
            DependencyAccess.mainScheduler()
        )
    }

    /**
     * Without arguments the presenter gets no program id. A missing id key reads as -1, and that
     * value is still passed on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the factory is already set when the child fragment manager
        // restores fragments from saved state; a restored InsuranceCallBottomSheet is then built
        // with its dial callback.
        registerChildRouting()
        super.onCreate(savedInstanceState)
        if (arguments == null) {
            return
        }
        val insuranceActivatedProgramId = requireArguments().getLong(KEY_INSURANCE_ACTIVATED_PROGRAM_ID, -1)
        if (logEnabled) {
            Logger2.d(loggerTag, "Showing insurance program details for " + insuranceActivatedProgramId)
        }
        presenter.setInsuranceActivatedProgramId(insuranceActivatedProgramId)
    }

    // Lets the child fragment manager recreate the phone choice dialog with its callback
    private fun registerChildRouting() {
        childFragmentManager.fragmentFactory = LambdaFragmentFactory.build {
            // The lambda sends the chosen number to dialPhone, the same action showPhoneChoice
            // passes to newInstance, so a recreated sheet dials like a freshly shown one.
            factories[InsuranceCallBottomSheet::class.java] = { InsuranceCallBottomSheet { dialPhone(it) } }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater with a ContextThemeWrapper makes the layout take
        // Theme_Platform_Auth_New whatever the host activity's theme is; the view is inflated
        // unattached because the fragment manager adds it to the container.
        val localizedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_Platform_Auth_New))
        return localizedInflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including a return from the back stack, so the program is
        // fetched again each time; the results arrive later through the view methods.
        onRefresh()

        // dmsButton and dmsUrlButton both end in authUrlDelegate.loadAuthUrl, and
        // makeDoctorAppointmentButton and makeAppointmentButton both end in
        // detailsDelegate.onAppointmentCall.
        dmsButton.setOnClickListener { onPictureAuthClick(it) }
        dmsUrlButton.setOnClickListener { onAuthButtonClick(it) }
        chatButton.setOnClickListener { onChatButtonClick(it) }
        // This button opens clinic search for a chat through onChatWithClinic, the same path
        // showNoChatTargets takes.
        callCenterMessageBtn.setOnClickListener { onFileChooserClick(it) }
        makeDoctorAppointmentButton.setOnClickListener { onDetailsClick(it) }
        callEmergencyButton.setOnClickListener { onDetailsActionClick(it) }
        callMeBackButton.setOnClickListener { onCallbackClick(it) }
        makeAppointmentButton.setOnClickListener { onMakeAppointmentClick(it) }
        dispatcherPhoneLabel.setOnClickListener { onDispatcherClick(it) }
        otherClinicsLabel.setOnClickListener { onOtherClinicsClick(it) }

    }

    /**
     * Code 1 is the request code showEmptyState passes when it starts SimpleActivateActivity,
     * CHECK_PHONE_REQUEST_CODE comes from showNoAccess and CALLBACK_REQUEST_CODE from
     * showTimeRequest; any other code goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Returning from program activation
            1 -> if (resultCode == resultOk()) {
                // performClick runs dmsButton's listener directly, and that listener loads the
                // auth URL.
                dmsButton.performClick()
            }
            // Clinic picked for a chat
            2 -> if (resultCode == resultOk()) {
                // The extra is a serializable Pair whose first value is the clinic id; the safe
                // cast gives null when the extra is missing or of another type, and then nothing
                // happens. The room is started with null, whereas onChatWithDoctor passes the id.
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                val clinicPair = data?.getSerializableExtra("extra::clinic_id") as? Pair<Long, *>
                if (clinicPair != null) {
                    presenter.chatStarterDelegate.setClinicId(clinicPair.first)
                    presenter.chatStarterDelegate.onGoToRenmeRixRoom(null)
                }
            }
            CHECK_PHONE_REQUEST_CODE -> if (resultCode == resultOk()) {
                // A passed phone check goes straight to the same presenter call the call-me-back
                // button makes.
                presenter.onPerformRequestClinicCallBack()
            } else if (resultCode == getErrorCode()) {
                // Only a non-empty message is shown; an error result with no message or no data
                // stays silent.
                val error: CharSequence? = data?.getStringExtra("extra::stupid_error")
                if (!error.isNullOrEmpty()) {
                    showError(errorMessage = error)
                }
            }
            CALLBACK_REQUEST_CODE -> if (resultCode == resultOk()) {
                // Null data or a missing time extra reaches the delegate as -1.
                val callBackTime = data?.getLongExtra("extra::call_back_time", -1L) ?: -1L
                presenter.clinicCallBackDelegate.onCallBackTimeSelected(callBackTime)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Every permission result is handed to the downloader whatever its request code, with the
        // same label string that startDownload and onDocumentClick pass.
        documentDownloader.handlePermissionResult(requestCode, permissions, grantResults, "ДМС")
    }

    /**
     * Also called from onViewCreated; it only asks detailsDelegate to load the program again.
     */
    fun onRefresh() {
        presenter.detailsDelegate.fetchProgram()
    }

    override fun setLoading(isLoading: Boolean) {
        // Only dmsButton is disabled while loading; the other buttons stay clickable.
        dmsButton.isEnabled = !isLoading
    }

    /**
     * Selections from the documents adapter are sent through openDetails to
     * detailsDelegate.onFilesClick.
     */
    override fun onSelected(clinicId: Long) {
        clinicId as Long
        openDetails(clinicId)
    }

    fun openDetails(clinicId: Long) {
        presenter.detailsDelegate.onFilesClick(clinicId)
    }

    /**
     * Each flag drives exactly one button. Later calls to setCallbackVisible,
     * setAppointmentButtonVisible, setEmergencyVisible, openPharmacyUrl or setChatEditable change
     * single buttons again, so whichever call comes last decides their visibility.
     */
    override fun setButtonsVisibility(
        emergencyCall: Boolean,
        appointmentCall: Boolean,
        callback: Boolean,
        dispatchCenterChat: Boolean,
        buyTravelingPolicy: Boolean,
        pharmacy: Boolean,
        buyTravelingPolicyWithUrl: Boolean,
        appointmentDoctorCall: Boolean,
        chat: Boolean
    ) {
        callEmergencyButton.isVisible = emergencyCall
        callMeBackButton.isVisible = callback
        callCenterMessageBtn.isVisible = dispatchCenterChat
        makeDoctorAppointmentButton.isVisible = appointmentCall
        dmsButton.isVisible = buyTravelingPolicy
        dmsUrlButton.isVisible = buyTravelingPolicyWithUrl
        makeAppointmentButton.isVisible = appointmentDoctorCall
        pharmacyLinkButton.isVisible = pharmacy
        chatButton.isVisible = chat
    }

    override fun setCallbackVisible(visible: Boolean) {
        callMeBackButton.isVisible = visible
    }

    override fun setAppointmentButtonVisible(visible: Boolean) {
        makeAppointmentButton.isVisible = visible
    }

    override fun setEmergencyVisible(visible: Boolean) {
        callEmergencyButton.isVisible = visible
    }

    override fun showProgramImage(pictureUri: String?) {
        // The load waits for layout so pictureView's measured width and height are passed as the
        // target size; doOnLayout runs the block at once if the view is already laid out.
        pictureView.doOnLayout {
            pictureView.loadRoundedImage(pictureUri,
                R.drawable.image_stub,
                requireContext().dimenPx(R.dimen.radius_corner_big),
                pictureView.width to pictureView.height
            )
        }
    }

    override fun showMessage(message: Int) {
        showMessage(messageResId = message)
    }

    override fun dialPhone(phone: String) {
        // With no attached context the dial is skipped.
        context?.dialNumber(phone)
    }

    override fun openUrl(url: String) {
        val openPharmacyIntent = Intent(Intent.ACTION_VIEW)
        openPharmacyIntent.data = Uri.parse(url)
        // The URL is opened only when some activity can handle ACTION_VIEW for it; otherwise
        // nothing happens and no message is shown.
        if (openPharmacyIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(openPharmacyIntent)
        }
    }

    override fun startDownload(fileName: String, fileUri: String) {
        // The downloader receives the file name, its URI and the same label string used for all
        // downloads here.
        documentDownloader.startDownload(fileName, fileUri, "ДМС")
    }

    override fun onDownloadStarted(fileName: String) {
        showMessage(message = context?.getString(R.string.file_download_started, fileName))
    }

    override fun openClinic(clinicId: Long) {
        // A clinic callback here asks for a call back from that clinic rather than opening a
        // screen.
        presenter.clinicCallBackDelegate.requestCallBack(clinicId)
    }

    override fun onCallClick() {
        presenter.detailsDelegate.onDoctorCall()
    }

    override fun showRationale(action: () -> Unit) {
        // The message's OK action runs the given block, which requestPermissions2 uses to send the
        // actual permission request.
        showActionMessage(
            R.string.rationale_cant_save_file,
            actionRes = R.string.ok,
            action = { action() }
        )
    }

    override fun hasPermissions(permissions: Array<String>): Boolean {
        val requiredPermissions = storagePermissions()
        return PermissionUtils.hasPermissions(this, *requiredPermissions)
    }

    override fun requestPermissions2(permissions: Array<String>, requestCode: Int) {
        // With no activity the request is dropped. When a rationale is due, the permissions are
        // requested only after the user taps OK on the rationale message; otherwise they are
        // requested at once.
        if (activity == null) {
            return
        }
        if (PermissionUtils.shouldShowRationale(this, *permissions)) {
            showRationale { requestPermissions(permissions, requestCode) }
        } else {
            requestPermissions(permissions, requestCode)
        }
    }

    override fun shouldShowRationale(permissions: Array<String>, grantResults: IntArray): Boolean {
        return PermissionUtils.isGranted(this, permissions, grantResults)
    }

    override fun setDispatchCenterClinic(clinicId: Long?) {
        // A null id leaves the chat starter's clinic id unchanged.
        clinicId?.let {
            presenter.chatStarterDelegate.setClinicId(it)
        }
    }

    override fun showCallBackProgress(isInProgress: Boolean, error: Throwable?) {
        // An error takes precedence over success, and success is shown only once progress has
        // ended: (false, null) shows the success message, (false, e) shows e, and (true, null)
        // only shows progress.
        showProgress(isInProgress)
        if (error != null) showError(error) else if (!isInProgress) {
            showMessage(R.string.callback_request_success)
        }
    }

    override fun showTitles(titles: List<String>?) {
        // Old titles are removed first so repeated calls do not stack; a null or empty list hides
        // the container.
        titlesContainer.removeAllViews()
        titlesContainer.isVisible = !titles.isNullOrEmpty()
        titles?.forEach {
            val holder = TitleViewHolder.create(requireContext().inflater, titlesContainer)
            holder.setTitle(it)
            titlesContainer.addView(holder.itemView)
        }
    }

    override fun showDoctor(doctorViewModel: MiniDoctorViewModel?, isCallAvailable: Boolean) {
        // The container is cleared on each call; a null doctor hides both the label and the
        // container. The card gets this fragment as its DoctorInsuranceCallbacks.
        personalDoctorContainer.removeAllViews()
        val hasDoctor = doctorViewModel != null
        if (hasDoctor) {
            val holder = DoctorInsuranceViewHolder.create(requireContext().inflater, personalDoctorContainer)
            holder.bind(doctorViewModel!!, isCallAvailable, this)
            personalDoctorContainer.addView(holder.itemView)
        }
        personalDoctorLabel.isVisible = hasDoctor
        personalDoctorContainer.isVisible = hasDoctor
    }

    override fun setDispatcherPhone(dispatcherPhone: String?) {
        val hasPhone = !dispatcherPhone.isNullOrEmpty()
        // When hidden, the label keeps the text it had before.
        if (hasPhone) {
            dispatcherPhoneLabel.text = dispatcherPhone
        }
        dispatcherPhoneLabel.isVisible = hasPhone
        dispatcherLabel.isVisible = hasPhone
    }

    override fun showPhoneChoice(phone: String, additionalPhone: String) {
        // The same dial lambda is registered in registerChildRouting, so the sheet also works
        // after it is recreated.
        InsuranceCallBottomSheet.newInstance({ dialPhone(it) }, phone, additionalPhone).showDialog(this)
    }

    override fun showCallBackError() {
        showError(R.string.clinic_call_back_is_not_available)
    }

    override fun showChatDenied() {
        showError(R.string.clinic_chat_is_not_available)
    }

    override fun showChatTargets(targets: List<ChatTarget>, clinicId: Long?) {
        router.navigate(Screen.ChatTargets(this, targets, clinicId))
    }

    override fun showNoChatTargets() {
        // With no targets it falls back to clinic search, the same screen the call center message
        // button opens.
        onChatWithClinic()
    }

    override fun onChatWithDoctor(clinicId: Long) {
        // With RenmeRix enabled in the JSON config, the clinic id is both stored and passed to the
        // room start; otherwise the doctor search opens in booking mode and clinicId is not used.
        if (AppInjector.jsonConfig.isRenmeRixEnabled) {
            presenter.chatStarterDelegate.setClinicId(clinicId)
            presenter.chatStarterDelegate.onGoToRenmeRixRoom(clinicId)
        } else {
            DoctorSearchActivity.start(requireContext(), DoctorListMode.Booking.Enabled)
        }
    }

    override fun showServices(services: String?, servicesAsHtml: String?) {
        // The section label shows when the plain text is non-empty or the HTML is not blank. HTML
        // is applied only when it is non-null, so a null value leaves servicesAsHtmlTv as it was;
        // LinkMovementMethod makes the links in the HTML clickable.
        val hasServices = !services.isNullOrEmpty() || !servicesAsHtml.isNullOrBlank()
        servicesAsHtml?.let {
            servicesAsHtmlTv.setTextOrGone(Html.fromHtml(servicesAsHtml))
            servicesAsHtmlTv.movementMethod = LinkMovementMethod.getInstance()
        }
        servicesTv.setTextOrGone(services)
        servicesLabel.isVisible = hasServices
    }

    override fun setWorkAreaState(state: WorkAreaState) {
        // The listener captures the Shown state it was set for, so the cast in onStateLinkClick
        // always succeeds for listeners set here. HiddenWorkArea only changes visibility and
        // leaves the older listener attached.
        when (state) {
            WorkAreaState.HiddenWorkArea -> {
                territoryBtn.visibility = View.GONE
            }
            is WorkAreaState.Shown -> {
                territoryBtn.visibility = View.VISIBLE
                territoryBtn.setOnClickListener { onStateLinkClick(state, it) }
            }
        }
    }

    override fun showTimeRequest() {
        // The chosen time comes back through onActivityResult under CALLBACK_REQUEST_CODE.
        router.navigate(Screen.ActivityFragmentSource(requireActivity(), this, CALLBACK_REQUEST_CODE, "Меню"))
    }

    override fun showCertificate(
        certificateNumber: String?,
        endDate: String?,
        dateOfBirthOwner: String?,
        ownerFullName: String?
    ) {
        // Each of the four fields pairs a caption view with a value view. A null or empty value
        // hides both, and a hidden view keeps its old text. The end date is shown as the caption
        // string, a space, then endDate.
        val isCertificateNumberValid = !certificateNumber.isNullOrEmpty()
        val isCertificatePeriodValid = !endDate.isNullOrEmpty()
        val isDateOfBirthOwnerValid = !dateOfBirthOwner.isNullOrEmpty()
        val isOwnerFullNameValid = !ownerFullName.isNullOrEmpty()

        if (isCertificateNumberValid) {
            certificateNumberLabel.text = certificateNumber
        }
        certificateNumberInfoLabel.isVisible = isCertificateNumberValid
        certificateNumberLabel.isVisible = isCertificateNumberValid

        if (isCertificatePeriodValid) {
            certificatePeriodLabel.text = getString(R.string.insurance_program_end_date_label) + " " + endDate
        }
        certificatePeriodLabel.isVisible = isCertificatePeriodValid
        certificatePeriodInfoLabel.isVisible = isCertificatePeriodValid

        if (isDateOfBirthOwnerValid) {
            dateOfBirthLabel.text = dateOfBirthOwner
        }
        dateOfBirthLabel.isVisible = isDateOfBirthOwnerValid
        dateOfBirthInfoLabel.isVisible = isDateOfBirthOwnerValid

        if (isOwnerFullNameValid) {
            ownerFullNameLabel.text = ownerFullName
        }
        ownerInfoLabel.isVisible = isOwnerFullNameValid
        ownerFullNameLabel.isVisible = isOwnerFullNameValid
    }


    override fun showClinic(clinic: ClinicModel?, isAvailableOther: Boolean) {
        val hasClinic = clinic != null

        clinicView.apply {
            // Padding is given in dp and converted to px: 16 on the left, 18 on the right, none at
            // the top or bottom.
            setPadding(context.dpToPx(16f), 0, context.dpToPx(18f), 0)
            // These texts are written even when clinic is null; the container is then hidden
            // further down.
            findViewById<TextView>(R.id.ic_tv_clinic_name).text = clinic?.name
            findViewById<TextView>(R.id.ic_tv_clinic_address).text = clinic?.location?.address
            findViewById<ImageView>(R.id.ic_iv_avatar).loadImage(clinic?.thumbUri, R.drawable.ic_stub_clinic_new)
            findViewById<View>(R.id.ic_view_connected_status).gone()
        }

        // The listener is set only when both the clinic and its id exist; otherwise any previous
        // listener stays attached.
        clinic?.id?.let { clinicView.setOnClickListener { n -> onClinicClick(it, n) } }

        clinic?.location?.let {
            // The map gets a single location and is centered at the end of this method whether or
            // not a location was given.
            clinicsMapScreen.showLocationsOnMap(listOf(it), null)
        }

        // City name and address are joined by one space, for example a city of Kazan and an
        // address of Main 1 give Kazan Main 1.
        clinicAddressLabel.text = clinic?.location?.city?.name + " " + clinic?.location?.address
        clinicRouteLabel.setOnClickListener { onMapClick(clinic, it) }
        otherClinicsLabel.isVisible = isAvailableOther
        clinicContainer.isVisible = hasClinic
        clinicsMapScreen.centerMap()
    }

    private fun onChatButtonClick(view: View) {
        presenter.addChatDelegate.loadChatTargets()
    }

    private fun onMapClick(clinic: ClinicModel?, view: View) {
        // Coordinates are read at click time; a missing clinic, location, latitude or longitude
        // makes the click do nothing.
        val latitude = clinic?.location?.latitude ?: return
        val longitude = clinic?.location?.longitude ?: return
        context?.openLocation(latitude to longitude)
    }

    private fun onClinicClick(id: Long, view: View) {
        router.navigate(Screen.SyneTec(id))
    }

    private fun onStateLinkClick(state: WorkAreaState, view: View) {
        UriIntents.open(requireContext(), (state as WorkAreaState.Shown).link)
    }

    /**
     * Resolved from the child fragment manager on first use in showClinic and then kept; the cast
     * throws if that id holds no ClinicsMapScreen.
     */
    private val clinicsMapScreen: ClinicsMapScreen by lazy {
        childFragmentManager.findFragmentById(R.id.fiapd_map_view) as ClinicsMapScreen
    }

    override fun showFile(file: FileModel?) {
        // With a file, the download button gets a listener for that file; without one, the button
        // is hidden.
        if (file != null) {
            btnDownloadCert.setOnClickListener { onDocumentClick(file, it) }
        } else {
            btnDownloadCert.gone()
        }
    }

    private fun onDocumentClick(model: FileModel, view: View) {
        (model.originalUri ?: model.thumbUri)?.let {
            documentDownloader.startDownload(model.downloadFileName, it, "ДМС")
        }
    }

    override fun showDocuments(documents: List<FileModel>?) {
        // Null is treated as empty. Files are grouped by MixedFileAdapter.groupFiles before they
        // replace the adapter's items, and an empty list after the adapter exists clears it while
        // the list and its title are hidden.
        val documents = documents.orEmpty()
        if (documents.isNotEmpty() && clinicsAdapter == null) {
            documentsRecycler.layoutManager = LinearLayoutManager(requireContext())
            documentsRecycler.itemAnimator = DefaultItemAnimator()
            clinicsAdapter = MixedFileAdapter(requireContext(), this)
            documentsRecycler.adapter = clinicsAdapter
        }
        documentsTitleLabel.isVisible = documents.isNotEmpty()
        documentsRecycler.isVisible = documents.isNotEmpty()
        clinicsAdapter?.replaceItems(MixedFileAdapter.groupFiles(documents))
    }

    override fun selectFiles(selectedId: Long, fileIds: LongArray) {
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }

    override fun showEmptyState() {
        SimpleActivateActivity.start(requireActivity(), 3, this, 1)
    }

    override fun onContactTechnicalSupport() {
        PatientSupportActivity.openSupport(requireActivity())
    }

    override fun showChatRoom(roomId: Long) {
        router.navigate(Screen.RoomSource(roomId, "Меню"))
    }

    override fun openPharmacyUrl(url: String?) {
        // A later call here overrides the pharmacy flag from setButtonsVisibility: a null or empty
        // URL hides the button, and otherwise the button is shown with a listener that opens the
        // URL.
        if (url.isNullOrEmpty()) {
            pharmacyLinkButton.gone()
        } else {
            pharmacyLinkButton.setVisible()
            pharmacyLinkButton.setOnClickListener { onPharmacyLinkClick(url, it) }
        }
    }

    private fun onPharmacyLinkClick(url: String, view: View) {
        val openPharmacyIntent = Intent(Intent.ACTION_VIEW)
        openPharmacyIntent.data = Uri.parse(url)
        // Same rule as openUrl: the URL opens only if some activity resolves the intent.
        if (openPharmacyIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(openPharmacyIntent)
        }
    }

    override fun setChatEditable(canAdd: Boolean) {
        chatButton.isVisible = canAdd
    }

    override fun openProgramDetails(programId: Long, clinicIdForProgram: Long?) {
        router.navigate(Screen.ProgramClinic(programId, clinicIdForProgram))
    }

    override fun onClinicClick(clinicId: Long) {
        openSyneTec(clinicId)
    }

    fun openSyneTec(clinicId: Long) {
        router.navigate(Screen.SyneTec(clinicId))
    }

    override fun onDoctorClick(doctorId: Long) {
        openDoctor(doctorId)
    }

    fun openDoctor(doctorId: Long) {
        router.navigate(Screen.DoctorProfile(doctorId))
    }

    override fun showError(error: Throwable) {
        showError(0, error.message)
    }

    override fun onFileSaved(file: File) {
        // The saved file is opened through the file provider authority, with a chooser titled by
        // the given string resource.
        context?.openFile(file, fileProviderAuthority(), R.string.intent_chooser_title)
    }

    override fun showNoAccess() {
        // The phone check result returns to onActivityResult under CHECK_PHONE_REQUEST_CODE.
        PatientPhoneEditFlowActivity.start(
            activity = requireActivity(),
            fragment = this,
            requestCode = CHECK_PHONE_REQUEST_CODE
        )
    }

    override fun showNotOwnerWarning() {
        showError(R.string.owner_phone_empty)
    }

    private fun onPictureAuthClick(view: View) {
        presenter.authUrlDelegate.loadAuthUrl()
    }

    private fun onAuthButtonClick(view: View) {
        presenter.authUrlDelegate.loadAuthUrl()
    }

    private fun onFileChooserClick(view: View) {
        onChatWithClinic()
    }

    private fun onDetailsClick(view: View) {
        presenter.detailsDelegate.onAppointmentCall()
    }

    private fun onDetailsActionClick(view: View) {
        presenter.detailsDelegate.onEmergencyCall()
    }

    private fun onCallbackClick(view: View) {
        presenter.onPerformRequestClinicCallBack()
    }

    private fun onMakeAppointmentClick(view: View) {
        presenter.detailsDelegate.onAppointmentCall()
    }

    private fun onDispatcherClick(view: View) {
        presenter.detailsDelegate.onDispatcherCall()
    }

    private fun onOtherClinicsClick(view: View) {
        presenter.detailsDelegate.onClinicProgramOpen()
    }

    private val btnDownloadCert: TextView by fragmentView(R.id.btnDownloadCert)
    private val documentsTitleLabel: TextView by fragmentView(R.id.fiapd_tv_documents_label)
    private val documentsRecycler: RecyclerView by fragmentView(R.id.fiapd_rv_files)
    /**
     * Built on first use with the activity current at that moment and this fragment as its
     * FileDownloadCallbacks, so download progress, saved files and permission requests come back
     * to this fragment.
     */
    private val documentDownloader: FileDownloader by lazy {
        FileDownloader(R.string.app_name, activity, this)
    }

    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
        showProgress(isInProgress)
    }

    /**
     * Koin's inject resolves the Navigator lazily, on first navigation.
     */
    private val router: Navigator by inject()

    override fun onChatWithClinic() {
        // Clinic search returns its choice through the launcher below, not through
        // onActivityResult.
        router.navigate(
            Screen.ClinicSearch(
                context = requireContext(),
                launcher = registerForActivityResult
            )
        )
    }

    /**
     * Registered as a property initializer, so registration happens when the fragment is
     * constructed, before it is created, as the Activity Result API requires. Results that are not
     * OK, results without data and results without a clinic id are ignored; otherwise the room
     * starts with null, as in request code 2.
     */
    private val registerForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK || result.data == null) return@registerForActivityResult
            val clinicId = result.data
                ?.getRequiredSerializable<Pair<Long, *>>("extra::clinic_id")
                ?.first
                ?: return@registerForActivityResult
            presenter.chatStarterDelegate.setClinicId(clinicId)
            presenter.chatStarterDelegate.onGoToRenmeRixRoom(null)
        }

    private val titlesContainer: LinearLayout by fragmentView(R.id.fiapd_titles_container)
    private val callEmergencyButton: TextView by fragmentView(R.id.fiapd_btn_emergency_call)
    private val callCenterMessageBtn: TextView by fragmentView(R.id.fiapd_btn_message_to_call_center)
    private val callMeBackButton: TextView by fragmentView(R.id.fiapd_btn_request_callback)
    private val makeAppointmentButton: TextView by fragmentView(R.id.fiapd_btn_make_appointment)
    private val makeDoctorAppointmentButton: TextView by fragmentView(R.id.fiapd_btn_make_doctor_appointment)
    private val chatButton: TextView by fragmentView(R.id.fiapd_btn_chat)
    private val territoryBtn: TextView by fragmentView(R.id.fiapd_btn_territory_of_visit)
    private val dmsButton: TextView by fragmentView(R.id.fiapd_btn_buy_dms)
    private val dmsUrlButton: TextView by fragmentView(R.id.fiapd_btn_buy_dms_with_url)

    private val certificateNumberInfoLabel: TextView by fragmentView(R.id.fiapd_tv_certificate_number_label)
    private val certificateNumberLabel: TextView by fragmentView(R.id.fiapd_tv_certificate_number)
    private val certificatePeriodInfoLabel: TextView by fragmentView(R.id.fiapd_tv_certificate_valid_period_label)
    private val certificatePeriodLabel: TextView by fragmentView(R.id.fiapd_tv_certificate_valid_period)
    private val ownerInfoLabel: TextView by fragmentView(R.id.fiapd_tv_owner_label)
    private val ownerFullNameLabel: TextView by fragmentView(R.id.fiapd_tv_owner_name)
    private val dateOfBirthInfoLabel: TextView by fragmentView(R.id.fiapd_tv_date_of_birth_label)
    private val dateOfBirthLabel: TextView by fragmentView(R.id.fiapd_tv_date_of_birth)
    private val personalDoctorLabel: TextView by fragmentView(R.id.fiapd_tv_personal_doctor_label)
    private val personalDoctorContainer: FrameLayout by fragmentView(R.id.fiapd_container_personal_doctor)
    private val dispatcherLabel: TextView by fragmentView(R.id.fiapd_tv_dispatcher_label)
    private val dispatcherPhoneLabel: TextView by fragmentView(R.id.fiapd_tv_dispatcher_telephone)

    private val pharmacyLinkButton: TextView by fragmentView(R.id.fiapd_tv_pharmacy_link)
    private val servicesLabel: TextView by fragmentView(R.id.fiapd_tv_services_label)
    private val servicesAsHtmlTv: TextView by fragmentView(R.id.fiapd_tv_services_list_as_html)
    private val servicesTv: TextView by fragmentView(R.id.fiapd_tv_services_list)

    private val clinicContainer: LinearLayout by fragmentView(R.id.fiapd_tv_clinics_container)
    private val clinicView: ViewGroup by fragmentView(R.id.fed_container_service)
    private val otherClinicsLabel: TextView by fragmentView(R.id.fiapd_tv_all_clinics)
    private val pictureView: ImageView by fragmentView(R.id.fiapd_iv_picture)
    private val clinicAddressLabel: TextView by fragmentView(R.id.fiapd_tv_address)
    private val clinicRouteLabel: TextView by fragmentView(R.id.fiapd_tv_route)

    companion object {
        // The key is read in onCreate, and the two request codes match their cases in
        // onActivityResult.
        private const val KEY_INSURANCE_ACTIVATED_PROGRAM_ID = "extra::insurance_activated_program_id"
        private const val CHECK_PHONE_REQUEST_CODE = 3456
        private const val CALLBACK_REQUEST_CODE = 4444
    }

}
