/*
 * Shows a program's details screen, driven by ProgramDetailsPresenter, which calls the view
 * methods here to fill or hide each section (name, image, rules, description, files, services,
 * clinic groups, certificate status, purchases and contact buttons). Taps come back through
 * onClick, the file rows and the purchase adapter, and are passed on to the presenter's delegates.
 * Availability flags and the clinic phone are written by presenter callbacks and read later in
 * onClick. Child activities are started with request codes, and their results are routed back to
 * the presenter in onActivityResult. The presenter must already be assigned by createPresenter
 * when onCreate runs, because onCreate hands it the program id.
 */
package me.ondoc.patient.ui.screens.selrotix.program.details

import android.os.Bundle
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ListBaseFragment
import app.bootstrap.DependencyAccess
import app.company.ui.ClinicItemViewHolder
import app.company.ui.CompanyItemCallbacks
import app.datetime.DateFormats
import app.koin2.getKoinScope
import app.purchase.ProgramDetailsPresenter
import app.purchase.ProgramDetailsView
import app.purchase.ProgramPurchaseAdapter
import app.purchase.ProgramPurchaseCallbacks
import app.media.picker.FileDownloadCallbacks
import app.media.picker.FileDownloader
import app.media.picker.ToolbarScrollFader
import app.extensions.getActionBarHeight
import app.extensions.getDimension as getDimension2
import app.extensions.getStatusBarHeight
import app.ui.utils.getStatusBarHeight
import app.extensions.hasTranslucentStatus
import app.extensions.resultOk
import app.extensions.tintAllDrawables
import app.ui.image.loadImage
import insets.applyInsetsListeners
import app.intent.dialNumber
import app.intent.openFile
import app.intent.getErrorCode
import app.util.showDialog
import app.logging.logF as logDebug
import app.navigation7.Navigator
import app.ui.utils.PermissionUtils
import files.FileAuthorityProvider.authority as fileProviderAuthority
import app.user.UserIdSource
import app.viewfinder.fragmentView
import app.ui.ext.isVisible
import app.ui.ext.setBoldFont
import app.ui.ext.setGone
import app.ui.ext.setLinkifiedText
import app.ui.ext.setMediumFont
import app.ui.ext.setPaddingTop
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.widgets.LinearSpacingDecoration
import app.widgets.TypedItem
import me.ondoc.data.models.ClinicGroupModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.ProgramServiceModel
import me.ondoc.data.models.getFileName
import me.ondoc.patient.data.models.thumbUri
import me.ondoc.patient.ui.screens.selrotix.program.activate.ActivateFlowActivity
import me.ondoc.patient.ui.screens.settings.security.edit.phone.PatientPhoneEditFlowActivity
import me.ondoc.platform.ui.widgets.ColoredImageView
import program.R
import feature.R as FeatureR
import design.R as DesignR
import core.R as CoreR
import main.R as MainR
import java.io.File
import java.util.Date

class ProgramDetailsFragment : ListBaseFragment(), ProgramDetailsView, FileDownloadCallbacks,
                               ProgramPurchaseCallbacks, CompanyItemCallbacks, View.OnClickListener {

    /**
     * These request codes are how onActivityResult tells the three child flows apart, so each
     * value must stay distinct from the others and from any code the base class handles.
     */
    private val activateRequestCode = 1111
    private val phoneEditRequestCode = 3456
    private val callBackTimeRequestCode = 4444

    private val toolbar: Toolbar by fragmentView(FeatureR.id.toolbar)
    private val scrollView: NestedScrollView by fragmentView(R.id.container_scroll)
    val fullAvatarView: ImageView by fragmentView(R.id.fpd_iv_avatar_full)
    val nameLabel: TextView by fragmentView(R.id.fpd_tv_name)

    val conditionsContainer: View by fragmentView(R.id.fpd_container_conditions)
    val conditionsText: TextView by fragmentView(R.id.fpd_tv_conditions)

    val descriptionContainer: View by fragmentView(R.id.fpd_container_description)
    val descriptionText: TextView by fragmentView(R.id.fpd_tv_description)

    val filesTitleLabel: TextView by fragmentView(R.id.fpd_tv_files_title)
    val filesContainer: ViewGroup by fragmentView(R.id.fpd_container_files)

    val statusContainer: View by fragmentView(R.id.fpd_container_status)
    val validStatusView: TextView by fragmentView(R.id.fpd_tv_program_valid)
    val certificateNumberView: TextView by fragmentView(R.id.fpd_tv_program_certificate)

    val limitsAndOptionsButton: TextView by fragmentView(R.id.fpd_tv_program_limits_and_options)
    val continueActivationButton: TextView by fragmentView(R.id.fpd_btn_continue_activation)

    private val companyContainer: View by fragmentView(R.id.fpd_container_company)
    val companyDescription: TextView by fragmentView(R.id.fpd_tv_company_description)
    val companyListContainer: LinearLayout by fragmentView(R.id.fpd_container_companies)

    val structureContainer: View by fragmentView(R.id.fpd_container_structure)
    val servicesContainer: LinearLayout by fragmentView(R.id.fpd_container_services)

    val actionsContainer: View by fragmentView(R.id.fpd_container_actions)
    val startChatButton: ColoredImageView by fragmentView(R.id.fpd_btn_start_chat)
    val makeCallButton: ColoredImageView by fragmentView(R.id.fpd_btn_make_call)
    val callBackButton: ColoredImageView by fragmentView(R.id.fpd_btn_call_back)

    val purchasesRecycler: RecyclerView by fragmentView(R.id.fpd_rv_purchase)

    /**
     * These flags start false and are set only by presenter callbacks (showChatAllowedUsers,
     * showPhone, showCallbackAvailability). A tap that comes before the presenter reports
     * therefore shows the "not available" error.
     */
    private var chatAvailable = false
    private var callAvailable = false
    private var callBackAvailable = false

    override lateinit var presenter: ProgramDetailsPresenter

    /**
     * Resolved from this fragment's Koin scope on first use, which is the first chat or
     * time-request navigation.
     */
    private val router: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope(this).get<Navigator>() }

    /**
     * Created lazily because requireActivity only works once the fragment is attached. The first
     * use is either a download or a permission result.
     */
    private val fileSaver: FileDownloader by lazy {
        FileDownloader(MainR.string.app_name, requireActivity(), this)
    }

    /**
     * Set only by showPhone, which also sets callAvailable false whenever this is empty, so the
     * dial path in onClick is reached only with a non-empty number.
     */
    private var clinicPhone: String = ""

    /**
     * The value is whether the activity has a translucent status bar, and it is false when there
     * is no activity. Only when it is true does the toolbar reserve room for the status bar.
     */
    private val isTablet: Boolean by lazy { activity?.hasTranslucentStatus() ?: false }

    /**
     * Example: with a translucent status bar of 24 px and an action bar of 56 px, the toolbar gets
     * 24 px of top padding and a height of 80 px.
     */
    private val statusBarHeight: Int by lazy { if (isTablet) activity?.getStatusBarHeight() ?: 0 else 0 }
    private val actionBarHeight: Int by lazy { activity?.getActionBarHeight() ?: 0 }

    /**
     * Holds a Lazy rather than the fader itself, so onDestroyView can destroy the current fader
     * and put in a fresh Lazy for the next view hierarchy.
     */
    private var collapsingHeader = newCollapsingHeader()

    /**
     * The third argument is the header height minus the toolbar area. For example, a 200 px header
     * with 24 px of status bar and 56 px of action bar gives 120.
     */
    private fun newCollapsingHeader() = lazy {
        ToolbarScrollFader.create(toolbar,
                                  scrollView,
                                  getDimension2(DesignR.dimen.height_header_clinic_profile) - statusBarHeight - actionBarHeight,
                                  getDimension2(DesignR.dimen.elevation_action_bar))
    }

    /**
     * This reads view properties, so it must run after the view exists. onViewCreated calls it.
     */
    private fun setupToolbar() {
        toolbar.setPaddingTop(statusBarHeight)
        toolbar.updateLayoutParams { height = statusBarHeight + actionBarHeight }

        scrollView.isNestedScrollingEnabled = false

        // Builds the fader now, bound to the current toolbar and scroll view, instead of at some
        // later first access.
        collapsingHeader.value // forces the lazy creation
    }

    private var purchasesAdapter: ProgramPurchaseAdapter? = null

    private fun requestClinicCallBack() {
        presenter.onPerformRequestClinicCallBack()
    }

    /**
     * The tag holds the file id that showFiles stored as a Long. Any other tag type would make
     * this cast throw.
     */
    private fun onFileClick(fileView: TextView, clickedView: View) =
        presenter.programDetailsDelegate.selectFile(fileView.tag as Long)

    /**
     * After detachment the context is null and the downloaded file is not opened.
     */
    override fun onFileSaved(file: File) {
        (context ?: return).openFile(file, fileProviderAuthority(), CoreR.string.intent_chooser_title)
    }

    override fun showCertificateActivation(programId: Long?, companyId: Long?, certificateId: Long?) {
        ActivateFlowActivity.startCertificate(requireActivity(),
                                 this,
                                 programId,
                                 companyId,
                                 certificateId,
                                 activateRequestCode)
    }

    /**
     * Existing rows are cleared first, so repeated calls replace the list rather than append to
     * it. A null or empty list hides the whole structure block.
     */
    override fun showServices(services: List<ProgramServiceModel>?) {
        servicesContainer.removeAllViews()
        if (!services.isNullOrEmpty()) {
            val inflater = requireActivity().layoutInflater
            services.forEach { service ->

                val holder = ProgramServiceViewHolder.create(inflater, servicesContainer)
                holder.bind(service)
                // The holder is kept in the row's tag so it stays reachable from the view after
                // this loop ends.
                holder.itemView.tag = holder
                servicesContainer.addView(holder.itemView)
            }
            structureContainer.setVisible()
        } else {
            structureContainer.setGone()
        }
    }

    override fun showChatRoom(roomId: Long) {
        router.navigate(Navigator.Screen.RoomSource(roomId, "Меню"))
    }

    override val layoutId get() = R.layout.fragment_program_details

    /**
     * Progress follows isInProgress, and an error is shown whatever the progress state.
     */
    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        if (error != null) {
            showError(error = error)
        }
    }

    /**
     * This answers for PermissionUtils.storagePermissions(), not for the permissions argument.
     */
    override fun hasPermissions(permissions: Array<String>) =
        PermissionUtils.hasPermissions(this, *PermissionUtils.storagePermissions())

    /**
     * The success message appears only once the request has finished without an error. (false,
     * null) shows it, (true, null) only shows progress, and any error shows the error instead.
     */
    override fun showCallBackProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        if (error != null) {
            showError(error = error)
        } else if (!isInProgress) {
            showMessage(CoreR.string.callback_request_success)
        }
    }

    override fun showCallBackError() {
        showError(CoreR.string.clinic_call_back_is_not_available)
    }

    override fun showPhone(phone: String?) {
        callAvailable = !phone.isNullOrEmpty()
        clinicPhone = phone.orEmpty()
    }

    override fun onPurchaseTypeSelected(purchaseType: Int) {
        presenter.programDetailsDelegate.onPurchaseSelected(purchaseType)
    }

    override fun showChatAllowedUsers(isAvailable: Boolean) {
        chatAvailable = isAvailable
    }

    override fun showCallbackAvailability(isAvailable: Boolean) {
        callBackAvailable = isAvailable
    }

    /**
     * The chosen time comes back in onActivityResult under callBackTimeRequestCode.
     */
    override fun showTimeRequest() {
        router.navigate(Navigator.Screen.ActivityFragmentSource(requireActivity(),
                                                                this@ProgramDetailsFragment,
                                                                callBackTimeRequestCode,
                                                                "Меню"))
    }

    override fun showImage(image: FileModel?) {
        fullAvatarView.loadImage(image?.thumbUri, DesignR.drawable.image_stub)
    }

    /**
     * -1 is treated as "unlimited". Any other value is taken as epoch milliseconds and formatted
     * as a dotted date. A null gives an empty string, which is handed to setTextOrHide.
     */
    override fun showCertificateExpiry(date: Long?) {
        val dateText = when {
            date == -1L -> getString(CoreR.string.unlimited)
            date != null -> {
                val dateRepresentation = DateFormats.formatDotDate(Date(date))
                getString(CoreR.string.available_until, dateRepresentation)
            }
            else -> ""
        }

        validStatusView.setTextOrHide(dateText)
    }

    /**
     * Rows are rebuilt from scratch on each call. Null entries produce no row. Each holder gets
     * this fragment as its callbacks, so row events arrive in onSelected.
     */
    override fun showClinicGroups(companies: List<ClinicGroupModel?>) {
        companyListContainer.removeAllViews()

        companyContainer.setVisible(!companies.isNullOrEmpty())
        if (!companies.isNullOrEmpty()) {
            companies.forEach { item ->
                if (item != null) {
                    val inflater = requireActivity().layoutInflater
                    val holder = ClinicItemViewHolder.create(inflater, companyListContainer)
                    holder.bindClinicGroup(item, this)
                    holder.itemView.tag = holder
                    companyListContainer.addView(holder.itemView)
                }
            }
        }
    }

    /**
     * The user-id source comes from Koin, and the settings and session stores come from
     * DependencyAccess.
     */
    override fun createPresenter() {
        presenter = ProgramDetailsPresenter(getKoinScope(this).get<UserIdSource>(), DependencyAccess.getSettingsStore(),
                                            DependencyAccess.getSessionStore())
    }

    /**
     * Each row is a TextView tagged with file.id, which onFileClick reads back. A file with no
     * name shows an empty label.
     */
    override fun showFiles(files: List<FileModel>?) {
        filesContainer.removeAllViews()
        if (files.isNullOrEmpty()) {
            filesTitleLabel.setGone()
            filesContainer.setGone()
        } else {
            val inflater = requireActivity().layoutInflater
            files.forEach { file ->
                (inflater.inflate(FeatureR.layout.item_feature_file, filesContainer, false) as TextView).let { view ->
                    view.tag = file.id
                    view.text = file.getFileName() ?: ""
                    view.tintAllDrawables(DesignR.color.tint_icons_default)
                    view.setOnClickListener { onFileClick(view, it) }
                    filesContainer.addView(view)
                }
            }
            filesTitleLabel.setVisible()
            filesContainer.setVisible()
        }
    }

    /**
     * The certificate status block and the company description are shown as alternatives: exactly
     * one of them is visible.
     */
    override fun showCertificateExists(isExist: Boolean) {
        statusContainer.setVisible(isExist)
        companyDescription.setVisible(!isExist)
    }

    /**
     * The visibility set here is read back on the next line, so the text is set only when the
     * description is non-empty.
     */
    override fun showDescription(description: String?) {
        descriptionContainer.setVisible(!description.isNullOrEmpty())
        if (descriptionContainer.isVisible) {
            descriptionText.setLinkifiedText(description)
        }
    }

    /**
     * Only the call-back button is toggled here. The actions container is then recomputed from all
     * three buttons.
     */
    override fun showDetailsBlock(show: Boolean) {
        callBackButton.setVisible(show)
        updateButtonsContainerVisibility()
    }

    override fun showVerificationRequired() {
        PatientPhoneEditFlowActivity.start(requireActivity(), this, phoneEditRequestCode)
    }

    override fun onDownloadStarted(fileName: String) {
        val message = context?.getString(CoreR.string.file_download_started, fileName)
        showMessage(message = message)
    }

    /**
     * Called from onViewCreated. The adapter receives this fragment as its callbacks, so purchase
     * choices arrive in onPurchaseTypeSelected.
     */
    fun setupPurchasesList() {
        purchasesRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        purchasesRecycler.addItemDecoration(LinearSpacingDecoration(requireContext(),
                                                                    LinearLayoutManager.VERTICAL,
                                                                    CoreR.dimen.margin_half))
        purchasesRecycler.applyInsetsListeners()
        purchasesAdapter = ProgramPurchaseAdapter(requireActivity(), this)
        purchasesRecycler.adapter = purchasesAdapter
    }

    override fun openProgram(programId: Long) {
        ProgramLimitsActivity.start(requireActivity(), programId)
    }

    override fun showChatDenied() {
        showMessage(CoreR.string.clinic_chat_is_not_available)
    }

    fun onProgramId(programId: Long) {
    }

    /** The company rows here take no taps (ClinicItemViewHolder attaches no click listener). */
    override fun onSelected(model: Long) {
    }

    /**
     * A null number becomes "", which is under 16 characters and so is shown unchanged (empty).
     */
    override fun showCertificateNumber(number: String?) {
        certificateNumberView.text = formatCardNumber(number.orEmpty())
    }

    /**
     * Numbers shorter than 16 characters are returned unchanged. Otherwise the first 16 characters
     * are copied into the mask's X slots, each dot becomes a space, and any characters past 16 are
     * dropped. For example, "1234567812345678" becomes "1234 5678 1234 5678".
     */
    fun formatCardNumber(number: String): String {
        if (number.length < 16) return number

        val builder = StringBuilder()
        val mask = "XXXX.XXXX.XXXX.XXXX"
        var pos = 0

        for (i in mask.indices) {
            if (mask[i] == 'X') {
                builder.append(number[pos])
                pos++
            } else {
                builder.append(' ')
            }
        }

        return builder.toString()
    }

    /**
     * If setupPurchasesList has not run yet, the adapter is null and the items are skipped, but
     * the list's visibility is still updated.
     */
    override fun showPurchases(purchases: List<TypedItem>) {
        purchasesAdapter?.replaceItems(purchases)
        purchasesRecycler.setVisible(purchases.isNotEmpty())
    }

    /**
     * A clinic id of -1 hides the actions container outright. A later button-visibility call can
     * show it again through updateButtonsContainerVisibility.
     */
    override fun showClinic(clinicId: Long) {
        presenter.setClinicId(clinicId)
        actionsContainer.setVisible(clinicId != -1L)
    }

    override fun startDownload(fileName: String, fileUri: String) {
        fileSaver.startDownload(fileName, fileUri, "Детали программы")
    }

    override fun showRules(rules: String?) {
        conditionsContainer.setVisible(!rules.isNullOrEmpty())
        if (conditionsContainer.isVisible) {
            conditionsText.setLinkifiedText(rules)
        }
    }

    /**
     * Places the refresh spinner's resting point below the toolbar area. For example, 24 + 56 × 2
     * = 136 px.
     */
    override fun setupSwipeRefresh() {
        super.setupSwipeRefresh()
        refreshLayout?.apply {
            setProgressViewEndTarget(false, statusBarHeight + actionBarHeight * 2)
        }
    }

    /**
     * Does nothing when detached. When a rationale is due, the request is made only after the
     * dialog's button is tapped.
     */
    override fun requestPermissions2(permissions: Array<String>, requestCode: Int) {
        if (activity == null) return
        if (PermissionUtils.shouldShowRationale(this, *permissions)) {
            showRationale { requestPermissions(permissions, requestCode) }
        } else {
            requestPermissions(permissions, requestCode)
        }
    }

    override fun shouldShowRationale(permissions: Array<String>, grantResults: IntArray) =
        PermissionUtils.isGranted(this, permissions, grantResults)

    override fun showRationale(action: () -> Unit) {
        showDialog(message = CoreR.string.rationale_cant_save_file,
                   btnText = CoreR.string.ok) { action.invoke() }
    }

    override fun selectFiles(selectedId: Long, fileIds: LongArray) {
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }

    /**
     * Enables pull-to-refresh, which reloads details through onRefresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setRefreshEnabled(true)
    }

    /**
     * A successful phone edit retries the call-back request. The error code shows the message from
     * the extra, but only when it is non-empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            phoneEditRequestCode -> {
                when (resultCode) {
                    resultOk -> presenter.onPerformRequestClinicCallBack()
                    getErrorCode() -> {
                        val stupidError = data?.getStringExtra("extra::stupid_error")
                        if (!stupidError.isNullOrEmpty()) {
                            showError(errorMessage = stupidError)
                        }
                    }
                }
            }
            // A successful activation reloads the program details so the screen reflects the new
            // certificate.
            activateRequestCode -> {
                if (resultCode == resultOk) {
                    presenter.programDetailsDelegate.loadProgramDetails()
                }
            }
            callBackTimeRequestCode -> {
                if (resultCode == resultOk) {
                    // A missing intent or extra yields -1, which is still passed on to the
                    // presenter.
                    val result = data?.getLongExtra("extra::call_back_time", -1L) ?: -1L
                    presenter.clinicCallBackDelegate.onCallBackTimeSelected(result)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun callClinic(clinicId: Long) {
        presenter.clinicCallBackDelegate.requestCallBack(clinicId)
    }

    override fun setName(name: String?) {
        nameLabel.text = name
    }

    /**
     * The activation flow starts only when both flags are true. Otherwise familyUserCanBuy picks
     * the message: if it is true (so canBuyAnotherCertificate is false), "you have activated
     * program" is shown, and if it is false, "cannot pay for profile" is shown.
     */
    override fun startPurchase(programId: Long, familyUserCanBuy: Boolean, canBuyAnotherCertificate: Boolean) {
        when {
            familyUserCanBuy && canBuyAnotherCertificate -> {
                ActivateFlowActivity.startForProgram(requireActivity(),
                                                  this, programId, activateRequestCode)
            }
            else -> {
                showError(if (familyUserCanBuy) CoreR.string.you_have_activated_program else CoreR.string.cannot_pay_for_profile)
            }
        }
    }

    /**
     * The chat, call and call-back buttons each check the flag set earlier by the presenter and
     * show an error when it is false. The make-call branch records the call statistic before
     * dialing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fpd_tv_program_limits_and_options -> presenter.programDetailsDelegate.openSelectedProgram()
            R.id.fpd_btn_continue_activation -> presenter.programDetailsDelegate.showUncompletedActivation()
            R.id.fpd_btn_start_chat -> {
                if (chatAvailable) {
                    presenter.renmeRixStarterDelegate.onGoToRenmeRixRoom(null)
                } else {
                    showError(CoreR.string.clinic_chat_is_not_available)
                }
            }
            R.id.fpd_btn_make_call -> {
                if (callAvailable) {
                    presenter.statisticsClinicCallDelegate.trackClinicCall()
                    context?.dialNumber(clinicPhone)
                } else {
                    showError(CoreR.string.clinic_call_is_not_available)
                }
            }
            R.id.fpd_btn_call_back -> {
                if (callBackAvailable) {
                    requestClinicCallBack()
                } else {
                    showError(CoreR.string.clinic_call_back_is_not_available)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument yields -1. The id reaches the presenter here, before any view exists.
        val programId = arguments?.getLong("extra::program_id", -1L) ?: -1L
        if (logEnabled) {
            logDebug(loggerTag, "Showing program details for $programId")
        }
        presenter.programDetailsDelegate.setProgramId(programId)
    }

    override fun showChatButton(show: Boolean) {
        startChatButton.setVisible(show)
        updateButtonsContainerVisibility()
    }

    /**
     * The container is visible whenever at least one of the three buttons is visible. Each button
     * toggle calls this afterwards.
     */
    fun updateButtonsContainerVisibility() {
        actionsContainer.setVisible(startChatButton.isVisible || makeCallButton.isVisible || callBackButton.isVisible)
    }

    /**
     * This toggles the make-call button, not a purchase control.
     */
    override fun showBuyButton(show: Boolean) {
        makeCallButton.setVisible(show)
        updateButtonsContainerVisibility()
    }

    /**
     * The fader is destroyed before super tears the views down. The fresh Lazy lets the next
     * onViewCreated build a new fader bound to the new views.
     */
    override fun onDestroyView() {
        collapsingHeader.value.destroy()
        collapsingHeader = newCollapsingHeader()
        super.onDestroyView()
    }

    /**
     * The two buttons are alternatives: an unactivated certificate swaps "limits and options" for
     * "continue activation".
     */
    override fun showUnactivatedCertificate(hasUnactivatedCertificate: Boolean) {
        limitsAndOptionsButton.setVisible(!hasUnactivatedCertificate)
        continueActivationButton.setVisible(hasUnactivatedCertificate)
    }

    override fun onRefresh() {
        presenter.programDetailsDelegate.loadProgramDetails()
    }

    /**
     * Every permission result goes to the file downloader, and super is not called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        fileSaver.handlePermissionResult(requestCode,
                                         permissions,
                                         grantResults,
                                         "Детали программы")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupSwipeRefresh and setupToolbar both rely on the lazy bar heights, which need the
        // activity and so are computed on first read here.
        setupSwipeRefresh()
        setupToolbar()
        setupPurchasesList()
        nameLabel.setMediumFont()
        conditionsText.setBoldFont()
        descriptionText.setBoldFont()
        validStatusView.setBoldFont()
        certificateNumberView.setMediumFont()
        limitsAndOptionsButton.setBoldFont()

        // All five buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        limitsAndOptionsButton.setOnClickListener(this)
        continueActivationButton.setOnClickListener(this)
        startChatButton.setOnClickListener(this)
        makeCallButton.setOnClickListener(this)
        callBackButton.setOnClickListener(this)
    }

}
