/*
 * Shows the details of one medical record in a fragment whose subclasses supply the actual views,
 * and fills those views from the presenter. onCreate reads the data and record ids from the
 * arguments and hands them to the presenter. The presenter then calls the setters here; most of
 * them write only to views a subclass provides and hide labels or headers whose content is empty.
 * Clinic and doctor cards and an appointment button are added to medRecordContainer at run time
 * and found again later by their view tags. Edit, comment and linked-record screens are opened
 * with ADD_EDIT_RECORD_REQUEST, and onActivityResult turns their result into a refresh or a
 * finish. File downloads go through a lazily built FileDownloader that reports back to this
 * fragment.
 */
package app.medrecord.allergy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.attachments.MixedFileAdapter
import app.ui.RefreshScreen
import app.clinic.ui.ClinicClickListener
import app.clinic.ui.MiniClinicViewHolder
import app.core2.Destroyable2 as Destroyable
import app.datetime.formatDateTimeAt as formatDateAt
import ui.doctor.DoctorClickListener
import ui.doctor.MiniDoctorViewHolder
import app.media.picker.FileDownloadCallbacks
import app.media.picker.FileDownloader
import app.extensions.finishActivity
import app.extensions.setResultCode
import app.format.DateFormatters
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import app.intent.openFile
import app.intent.viewUri
import app.logging.Logger2
import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.CaseHistoryView
import app.garnezo.presenter.ClinicView
import app.garnezo.presenter.ComplaintsView
import app.garnezo.presenter.ConclusionView
import app.garnezo.presenter.ConnectionsView
import app.garnezo.presenter.ConsultationTypeView
import app.garnezo.presenter.DateView
import app.garnezo.presenter.DiagnosisView
import app.garnezo.presenter.DigitalSignatureDetailsView
import app.garnezo.presenter.DoctorView
import app.garnezo.presenter.FilesView
import app.garnezo.presenter.MedRecordActionsView
import garnezo.MedRecordDetailsView
import app.garnezo.presenter.MkbView
import app.garnezo.presenter.RecommendationsView
import app.garnezo.presenter.RecordClickView
import app.garnezo.presenter.SourceView
import app.garnezo.presenter.TitleView
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.patient.data.models.goToMedRecordDetailsByType
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.patient.ui.screens.allergies.editing.AllergyAddEditActivity
import me.ondoc.patient.ui.screens.analyzes.editing.AnalysisAddEditActivity
import me.ondoc.patient.ui.screens.comments.details.CommentAddEditActivity
import me.ondoc.patient.ui.screens.comments.list.CommentsListActivity
import me.ondoc.patient.ui.screens.consultations.editing.ConsultationAddEditActivity
import me.ondoc.patient.ui.screens.dent.checkups.editing.PelneZaAddEditActivity
import me.ondoc.patient.ui.screens.examinations.editing.ExaminationAddEditActivity
import me.ondoc.patient.ui.screens.notes.editing.NoteAddEditActivity
import me.ondoc.patient.ui.screens.vaccinations.editing.VaccinationAddEditActivity
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.ui.widgets.AddCommentsView
import me.ondoc.platform.ui.widgets.MedRecordConnectionsView
import me.ondoc.platform.ui.widgets.MedRecordConsultationTypeView
import menus.MenuRes
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import org.koin.android.ext.android.inject
import app.ui.utils.PermissionUtils
import files.FileAuthorityProvider
import medrecord.ui.MedRecordActions
import medrecord.ui.MedRecordAdapterCallbacks
import app.ui.common.DimenIds
import app.ui.common.StringRes
import app.ui.appointments.DigitalSignatureViewHolder
import app.ui.appointments.SignatureListener
import strings.AppStrings
import texts.setTextSafely
import app.ui.util2.TimeZoneProvider
import views.hideIfEmpty
import app.ui.ext.isVisible
import app.ui.ext.setBottomPaddingRes
import app.ui.ext.setGone
import app.ui.ext.setTextOrHide
import app.ui.ext.setTopPaddingRes
import app.ui.ext.setVisible
import app.widgets.SelectionCallbacks
import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.HashMap

/**
 * Abstract base that a subclass completes by supplying the presenter and overriding the open view
 * properties its layout has.
 */
abstract class MedRecordDetailsFragment : RefreshScreen(), MedRecordDetailsView, ClinicClickListener,
        DoctorClickListener,
        SignatureListener, FileDownloadCallbacks, ClinicView, DoctorView, TitleView,
        SourceView, DateView, ConsultationTypeView, MkbView, DiagnosisView, ComplaintsView, CaseHistoryView,
        ConclusionView, RecommendationsView, DigitalSignatureDetailsView, MedRecordActions,
        FilesView, ConnectionsView, MedRecordAdapterCallbacks, RecordClickView, SelectionCallbacks<Long>,
        MedRecordActionsView, ArgsView {

    companion object {
        /**
         * Request code shared by every screen this fragment launches; onActivityResult acts only
         * on this code and passes any other to super.
         */
        const val ADD_EDIT_RECORD_REQUEST = 1024
    }

    /**
     * The presenter must expose medDataAppointmentDelegate and goToMedDataDetailsDelegate, which
     * the appointment and record-selection code below relies on.
     */
    abstract override val presenter: AllergyDelegatingView<*>

    /**
     * Every open view property is null here, and the setters skip null views, so a subclass layout
     * without, for example, a conclusion block simply drops that data.
     */
    open val titleView: TextView? = null
    open val sourceView: TextView? = null
    open val dateView: TextView? = null
    open val consultationTypeView: MedRecordConsultationTypeView? = null
    open val medRecordContainer: LinearLayout? = null
    open val diagnosisHeaderView: TextView? = null
    open val mkbView: TextView? = null
    open val diagnosisView: TextView? = null
    open val complaintsView: TextView? = null
    open val complaintsLabelView: TextView? = null
    open val caseHistoryLabelView: TextView? = null
    open val caseHistoryView: TextView? = null
    open val conclusionView: TextView? = null
    open val conclusionLabelView: TextView? = null
    open val recommendationsView: TextView? = null
    open val recommendationsLabelView: TextView? = null
    open val digitalSignatureContainer: ViewGroup? = null

    open val connectionsView: MedRecordConnectionsView? = null

    open val filesLabelView: TextView? = null
    open val filesRecyclerView: RecyclerView? = null
    /**
     * Stays null until setFiles receives its first non-empty list; after that the same adapter is
     * reused.
     */
    open var filesAdapter: MixedFileAdapter? = null
    open val commentsView: AddCommentsView? = null
    /**
     * Built on first access with the activity attached at that moment and this fragment as its
     * FileDownloadCallbacks, so first use has to come while the fragment is attached.
     */
    val permissionHelper: FileDownloader by lazy {
        FileDownloader(
            AppStrings.app_name,
            this.activity,
            this
        )
    }

    /**
     * -1 means no id; both ids are written only in onCreate, so anything reading them has to run
     * after onCreate.
     */
    var medicalDataId: Long = -1
        private set
    var medicalRecordId: Long = -1
        private set

    override fun setClinic(clinic: MiniClinicViewModel?) {
        val medRecordContainer = this.medRecordContainer
        if (medRecordContainer != null) {
            if (clinic == null) {
                // Records the index of the clinic card and destroys its holder inside the loop;
                // the view itself is removed only after the loop, so the children are not changed
                // while they are being iterated.
                var clinicHolderIndex = -1

                medRecordContainer.children.forEachIndexed { index, child ->
                    when (child.tag) {
                        is MiniClinicViewHolder -> {
                            clinicHolderIndex = index

                            (child.tag as? Destroyable)?.destroy()
                        }
                    }
                }

                if (clinicHolderIndex != -1) {
                    medRecordContainer.removeViewAt(clinicHolderIndex)
                }
            } else {
                // Reuses an existing card found through its view tag, so calling this again
                // rebinds the card instead of adding a second one.
                var clinicHolder = medRecordContainer.children.lastOrNull { child ->
                    child.tag is MiniClinicViewHolder
                }?.tag as? MiniClinicViewHolder

                if (clinicHolder == null) {
                    // The tag set on the next lines is what later calls search for when they find
                    // or remove this card.
                    clinicHolder = MiniClinicViewHolder.create(requireActivity().layoutInflater, medRecordContainer)!!
                    val view = clinicHolder.itemView
                    view.tag = clinicHolder

                    // The card gets the full top margin only when it is the first child; under
                    // other children it uses the quarter margin.
                    if (medRecordContainer.childCount > 0) {
                        view.setTopPaddingRes(DimenIds.margin_quarter)
                    } else {
                        view.setTopPaddingRes(DimenIds.margin_default)
                    }

                    view.setBottomPaddingRes(DimenIds.margin_quarter)
                    // -1 appends the holder when there is no appointment button yet
                    val index = medRecordContainer.children.indexOfFirst { it is Button }

                    // Inserting at the button's index keeps the button last; for example, with
                    // children [title, button] the index is 1, the card goes to 1 and the button
                    // moves to 2.
                    medRecordContainer.addView(view, index)
                }

                // Binds on every call, so new clinic data refreshes a card that already exists.
                clinicHolder.bind(clinic, this)
            }
        }

        // Runs after the card handling, whether or not a clinic was bound, and returns when no
        // container exists.
        val medRecordContainer2 = this.medRecordContainer ?: return
        // The button is added only when the appointment delegate has data, an appointment is
        // available and a clinic is set; when a call fails any of these checks, a button that is
        // already there is left in place.
        if (presenter.medDataAppointmentDelegate.hasData() &&
            presenter.medDataAppointmentDelegate.isAppointmentAvailable() && clinic != null
        ) {
            val index = medRecordContainer2.children.indexOfFirst { it is Button }

            // Removes the existing button first so that repeated calls leave only one button in
            // the container.
            if (index != -1) {
                medRecordContainer2.removeViewAt(index)
            }

            // Inflating with the container as root appends the button as the last child, after any
            // clinic or doctor card.
            requireActivity().layoutInflater.inflate(LayoutIds.partial_button_mini_appointment, medRecordContainer2)
            medRecordContainer2.findViewById<View>(ResourceIds.partial_btn_make_appointment)
                    .setOnClickListener { openAppointment() }
        }
    }

    /**
     * Injected lazily through Koin; used for the doctor, clinic and args navigation at the end of
     * this class.
     */
    val actionsDispatcher: Navigator by inject()
    private val jsonConfig: JsonConfig by inject()
    private val timeZoneProvider: TimeZoneProvider by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 for a missing key, so -1 appears only when there are no
        // arguments at all.
        medicalDataId = arguments?.getLong("extra::med_data_id") ?: -1L
        medicalRecordId = arguments?.getLong("extra::med_record_id") ?: -1L

        if (logEnabled) {
            Logger2.d(loggerTag, "Showing consultation details for $medicalDataId $medicalRecordId")
        }

        // Both ids go to the presenter here, before it loads any data and starts calling the
        // setters.
        presenter.setMedicalDataId(medicalDataId)
        presenter.setMedicalRecordId(medicalRecordId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The edit menu appears only after setEditable(true) has turned on setHasOptionsMenu.
        inflater.inflate(MenuRes.edit, menu)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Turns on pull to refresh; onRefresh is also called directly after an edit returns an
        // update.
        refreshLayout?.isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The comments widget is released together with the view hierarchy it belongs to.
        commentsView?.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A deletion tells the caller to update and then closes this screen, since the record
            // no longer exists; an update passes the update code on and reloads in place. Other
            // result codes for this request are ignored.
            ADD_EDIT_RECORD_REQUEST -> when (resultCode) {
                getDeletedCode() -> {
                    setResultCode(getUpdateCode())
                    finishActivity()
                }
                getUpdateCode() -> {
                    setResultCode(getUpdateCode())
                    onRefresh()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The whole result goes to permissionHelper with a fixed label string, and super is not
        // called.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults,
                "Медицинская карта")
    }

    override fun setValidationUrl(validationUrl: String) {
        // An empty link shows an error message instead of trying to open an empty URI.
        if (validationUrl.isNotEmpty()) {
            requireActivity().viewUri(Uri.parse(validationUrl))
        } else {
            showError(StringRes.error_examination_invalid_link)
        }
    }

    /**
     * Applies hideIfEmpty only to the title and the section labels; the value views are hidden by
     * their own setters.
     */
    open fun hideEmptyFields() {
        titleView?.hideIfEmpty()
        diagnosisHeaderView?.hideIfEmpty()
        complaintsLabelView?.hideIfEmpty()
        caseHistoryLabelView?.hideIfEmpty()
        conclusionLabelView?.hideIfEmpty()
        recommendationsLabelView?.hideIfEmpty()
        filesLabelView?.hideIfEmpty()
    }

    /**
     * Works like setClinic for the doctor card, with the same tag lookup, padding and placement
     * before the button, but without the appointment button step.
     */
    override fun setDoctor(doctor: MiniDoctorViewModel?) {
        val medRecordContainer = this.medRecordContainer
        if (medRecordContainer != null) {
            if (doctor == null) {
                var doctorHolderIndex = -1

                medRecordContainer.children.forEachIndexed { index, child ->
                    when (child.tag) {
                        is MiniDoctorViewHolder -> {
                            doctorHolderIndex = index

                            (child.tag as? Destroyable)?.destroy()
                        }
                    }
                }

                if (doctorHolderIndex != -1) {
                    medRecordContainer.removeViewAt(doctorHolderIndex)
                }
            } else {
                var clinicHolder = medRecordContainer.children.lastOrNull { child ->
                    child.tag is MiniDoctorViewHolder
                }?.tag as? MiniDoctorViewHolder

                if (clinicHolder == null) {
                    clinicHolder = MiniDoctorViewHolder.create(requireActivity().layoutInflater, medRecordContainer)!!
                    val view = clinicHolder.itemView
                    view.tag = clinicHolder

                    if (medRecordContainer.childCount > 0) {
                        view.setTopPaddingRes(DimenIds.margin_quarter)
                    } else {
                        view.setTopPaddingRes(DimenIds.margin_default)
                    }

                    view.setBottomPaddingRes(DimenIds.margin_quarter)

                    val index = medRecordContainer.children.indexOfFirst { it is Button }

                    medRecordContainer.addView(view, index)
                }

                clinicHolder.bind(doctor, this)
            }
        }
    }

    /**
     * Open so that subclasses can change how the formatted date is shown; the Long overload always
     * ends up here.
     */
    open fun setDate(dateUi: String) {
        dateView?.setTextOrHide(dateUi)
    }

    /**
     * A null date becomes an empty string. When the config hides the time, the date is formatted
     * in the provider's zone with the long-year date formatter; otherwise formatDateAt uses the
     * context. The method is final, so subclasses override the String overload instead.
     */
    final override fun setDate(date: Long?) {
        setDate(date?.let { time ->
            if (jsonConfig.medicalCardIsTimeHidden) {
                val zoneId: ZoneId = timeZoneProvider.getZoneId()
                LocalDateTime.ofInstant(Instant.ofEpochMilli(time), zoneId)
                        .format(DateFormatters.dateLongYearFormatter(zoneId))
            } else {
                Date(time).formatDateAt(requireContext())
            }
        } ?: "")
    }

    override fun setTitle(title: String?) {
        titleView?.setTextOrHide(title)
    }

    /**
     * Maps the three known source codes to string resources; any other value, including an empty
     * string, hides the view.
     */
    override fun setSource(source: String) {
        sourceView?.also { sourceTextView ->
            when (source) {
                "doctor" -> {
                    sourceTextView.setText(StringRes.created_by_specialist)
                    sourceTextView.setVisible()
                }
                "user" -> {
                    sourceTextView.setText(StringRes.med_record_source_patient)
                    sourceTextView.setVisible()
                }
                "clinic" -> {
                    sourceTextView.setText(StringRes.med_record_source_clinic)
                    sourceTextView.setVisible()
                }
                else -> {
                    sourceTextView.setGone()
                }
            }
        }
    }

    override fun setDigitalSignature(digitalSignatureModel: DigitalSignatureModel?) {
        // The model may be null; bindAll receives it as it is, together with this fragment as the
        // signature listener.
        val digitalSignatureContainer = this.digitalSignatureContainer ?: return
        DigitalSignatureViewHolder.bindAll(
            requireActivity().layoutInflater,
            digitalSignatureContainer,
            digitalSignatureModel,
            this
        )
    }

    override fun setConsultationType(consultationType: String?, serviceName: String?) {
        consultationTypeView?.setConsultationType(consultationType, serviceName)
    }

    override fun openRecord(medRecordType: MedRecordType, medicalDataId: Long) {
        // Each type opens its own edit screen with ADD_EDIT_RECORD_REQUEST so that the result
        // comes back to onActivityResult; any other type throws IllegalStateException with the
        // data id in the message.
        when (medRecordType) {
            MedRecordType.CONSULTATION -> ConsultationAddEditActivity.start(
                requireActivity(),
                this,
                medicalDataId,
                ADD_EDIT_RECORD_REQUEST
            )

            MedRecordType.EXAMINATION -> ExaminationAddEditActivity.start(
                requireActivity(),
                this,
                medicalDataId,
                ADD_EDIT_RECORD_REQUEST
            )

            MedRecordType.ANALYSIS -> AnalysisAddEditActivity.start(
                requireActivity(),
                this,
                medicalDataId,
                ADD_EDIT_RECORD_REQUEST
            )

            MedRecordType.DENTAL_CHECKUP -> PelneZaAddEditActivity.start(
                requireActivity(),
                this,
                medicalDataId,
                ADD_EDIT_RECORD_REQUEST
            )

            MedRecordType.NOTE -> NoteAddEditActivity.launchForResult(
                requireActivity(), this, medicalDataId,
                ADD_EDIT_RECORD_REQUEST
            )

            MedRecordType.ALLERGY -> AllergyAddEditActivity.start(
                requireActivity(), this, medicalDataId,
                ADD_EDIT_RECORD_REQUEST
            )

            MedRecordType.VACCINATION -> VaccinationAddEditActivity.startForResult(
                requireActivity(), this, medicalDataId,
                ADD_EDIT_RECORD_REQUEST
            )

            else -> throw IllegalStateException("Unknown med record type! medicalDataId=$medicalDataId")
        }
    }

    /**
     * The diagnosis header stays visible while either the diagnosis text or the code view is
     * visible; it is recomputed after each of the two is set.
     */
    open fun updateHeaderVisibility() {
        diagnosisHeaderView?.apply {
            setVisible(
                    (diagnosisView?.isVisible == true) ||
                            (mkbView?.isVisible == true)
            )
        }
    }

    override fun showRationale(action: () -> Unit) {
        // The caller's action runs only when the user taps the OK action on the message.
        showMessage(
                messageResId = StringRes.rationale_cant_save_file,
                actionLabel = StringRes.ok,
                action = { action() }
        )
    }


    override fun setComplaints(complaints: String?) {
        // Each of these section setters passes the label and the value view together to
        // setTextSafely, so both follow the text.
        setTextSafely(complaintsLabelView, complaintsView, complaints)
    }

    override fun setConclusion(conclusion: String?) {
        setTextSafely(conclusionLabelView, conclusionView, conclusion)
    }

    override fun setDiagnosis(diagnosis: String?) {
        // Diagnosis has no label of its own here; the shared header is updated through the text
        // action instead.
        setTextSafely(textView = diagnosisView, text = diagnosis, textAction = {
            updateHeaderVisibility()
        })
    }

    override fun setMkbName(mkbName: String?) {
        setTextSafely(textView = mkbView, text = mkbName, textAction = {
            updateHeaderVisibility()
        })
    }

    override fun setCaseHistory(caseHistory: String?) {
        setTextSafely(caseHistoryLabelView, caseHistoryView, caseHistory)
    }

    /**
     * The files label follows the recycler: it is visible only when the recycler exists and is
     * visible. setFiles calls this last.
     */
    open fun updateFilesVisibility() {
        filesLabelView?.apply {
            val recyclerView = filesRecyclerView
            setVisible(
                    recyclerView != null &&
                            recyclerView.isVisible
            )
        }
    }

    override fun setRecommendations(recommendations: String?) {
        setTextSafely(recommendationsLabelView, recommendationsView, recommendations)
    }

    override fun showDigitalSignatureProgress(isInProgress: Boolean, error: Throwable?) {
        // The progress indicator follows the flag, and any error is shown on top of it.
        progressListener.onToggled(isInProgress)
        if (error != null) {
            showError(error = error)
        }
    }

    override fun requestPermissions2(permissions: Array<String>, requestCode: Int) {
        // Does nothing when the fragment is detached; otherwise it shows the rationale first when
        // PermissionUtils asks for one, and the system answer then comes to
        // onRequestPermissionsResult.
        if (activity == null) return
        if (PermissionUtils.shouldShowRationale(this, *permissions)) {
            showRationale {
                requestPermissions(permissions, requestCode)
            }
        } else {
            requestPermissions(permissions, requestCode)
        }
    }

    override fun hasPermissions(permissions: Array<String>): Boolean {
        return PermissionUtils.hasPermissions(this, *PermissionUtils.storagePermissions())
    }

    override fun shouldShowRationale(permissions: Array<String>, grantResults: IntArray): Boolean {
        return PermissionUtils.shouldOpenSettings(this, permissions, grantResults)
    }

    /**
     * permissionHelper checks permissions and reports back through onDownloadStarted and
     * onFileSaved.
     */
    open fun startDownload(fileName: String, fileUri: String) {
        permissionHelper.startDownload(fileName, fileUri, "Медицинская карта")
    }

    override fun onDownloadStarted(fileName: String) {
        // When detached, the context is null and the toast gets a null message.
        val context = context
        showToast(message = context?.getString(StringRes.file_download_started, fileName))
    }

    /**
     * Opens the saved file through the app's file provider authority with a chooser; nothing
     * happens when detached.
     */
    override fun onFileSaved(file: File) {
        context?.let { context ->
            context.openFile(file, FileAuthorityProvider.authority(), StringRes.intent_chooser_title)
        }
    }

    /**
     * Several supertypes provide refresh and onRecordClicked, so Kotlin requires an override that
     * names which one to call; both pick MedRecordAdapterCallbacks.
     */
    override fun refresh() {
        super<MedRecordAdapterCallbacks>.refresh()
    }

    override fun onRecordClicked(model: LocalGarneZoRecordModel) {
        super<MedRecordAdapterCallbacks>.onRecordClicked(model)
    }

    abstract fun openDigitalSignature(digitalSignatureId: Long)

    abstract fun openDocument(documentId: Long)

    override fun onSignatureSelected(digitalSignatureId: Long) {
        // Routes the bottom sheet's choices to the two abstract openers, so each subclass decides
        // where a signature or document leads.
        val digitalSignatureCallbacks = object : DigitalSignatureCallbacks {
            override fun onDigitalSignatureSelected(digitalSignatureId: Long) {
                openDigitalSignature(digitalSignatureId)
            }

            override fun onDocumentSelected(documentId: Long) {
                openDocument(documentId)
            }

        }
        DigitalSignatureBottomSheet.newInstance(digitalSignatureId, digitalSignatureCallbacks)
                .show(childFragmentManager, null)
    }

    open fun openAppointment() {
        // The appointment button calls this; subclasses can override it to open something else.
        presenter.medDataAppointmentDelegate.showEmpty()
    }

    override fun onRecordSelected(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {
        // A selection is handled by the presenter, while a click in the next method navigates
        // directly with the shared request code.
        presenter.goToMedDataDetailsDelegate.onRecordSelected(medicalDataId, medicalRecordId, medRecordType)
    }

    override fun onRecordClicked(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {
        goToMedRecordDetailsByType(
                requireActivity(),
                this,
                medicalDataId,
                medicalRecordId,
                medRecordType,
                ADD_EDIT_RECORD_REQUEST
        )
    }

    override fun setFiles(files: List<FileModel>) {
        val filesRecyclerView = this.filesRecyclerView ?: return
        // The list is set up once, on the first non-empty list. For example, a first call with no
        // files hides the recycler and leaves the adapter null, so replaceItems is skipped; a
        // later call with two files creates the adapter and shows the list.
        if (files.isNotEmpty() && filesAdapter == null) {
            filesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            filesRecyclerView.itemAnimator = DefaultItemAnimator()
            filesAdapter = MixedFileAdapter(requireContext(), this)
            filesRecyclerView.adapter = filesAdapter
        }
        filesRecyclerView.setVisible(files.isNotEmpty())

        // Files are grouped by MixedFileAdapter before display rather than shown in the order
        // given.
        filesAdapter?.replaceItems(
                MixedFileAdapter.groupFiles(
                        files
                ))
        updateFilesVisibility()
    }

    override fun openRecordForm(medicalDataId: Long, type: MedRecordType) {
        // The type is passed as its ordinal, so the receiving screen depends on the MedRecordType
        // declaration order.
        CommentAddEditActivity.start(
                requireActivity(),
                this,
                medicalDataId,
                type.ordinal,
                requestCode = ADD_EDIT_RECORD_REQUEST
        )
    }

    override fun openRecordFormWithComments(medicalDataId: Long, type: MedRecordType, addCommentsEnabled: Boolean) {
        CommentsListActivity.start(
                requireActivity(),
                this,
                medicalDataId,
                type.ordinal,
                addCommentsEnabled,
                ADD_EDIT_RECORD_REQUEST
        )
    }

    override fun setCommentsEnabled(commentsEnabled: Boolean) {
        // Changes only whether commenting is allowed; visibility is set separately in
        // onViewCreated.
        commentsView?.setCanComment(commentsEnabled)
    }

    override fun setEditable(isEditable: Boolean) {
        // Editability only toggles the options menu that holds the edit item.
        setHasOptionsMenu(isEditable)
    }

    /**
     * Reads medicalDataId, so it must run after onCreate; onViewCreated calls it.
     */
    fun bindCommentsView() {
        commentsView?.apply {
            setMedicalDataId(this@MedRecordDetailsFragment.medicalDataId)
            setAddCommentsCallbacks(this@MedRecordDetailsFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCommentsView()
        connectionsView?.setCallbacks(this)
        // The comments widget starts hidden, and no other method in this class makes it visible
        // again.
        commentsView?.setVisible(false)
    }

    override fun showConnections(isConnectionsEnabled: Boolean, connections: List<LocalGarneZoRecordModel>) {
        // Items are set even when they will not be shown; the view is visible only when
        // connections are enabled and the list is not empty.
        connectionsView?.apply {
            setItems(connections)
            setVisible(isConnectionsEnabled && connections.isNotEmpty())
        }
    }

    /**
     * Doctor and clinic clicks both go through the injected Navigator using their ids.
     */
    override fun onDoctorClick(doctorId: Long) {
        actionsDispatcher.navigate(Screen.DoctorChatSettingsAction(doctorId))
    }

    override fun onClinicClick(clinicId: Long) {
        actionsDispatcher.navigate(Screen.SyneTec(clinicId))
    }

    override fun setArgs(args: HashMap<String, Any>) {
        // Any args the presenter sends are forwarded unchanged as a navigation action.
        actionsDispatcher.navigate(Screen.ArgsAction(args))
    }
}
