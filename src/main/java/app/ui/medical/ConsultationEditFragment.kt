/*
 * The form's state lives in ConsultationPresenter. The presenter fills the screen through the
 * show, clear and set methods, and user actions go back through its consultationAddEditDelegate,
 * deleteConsultationDelegate and fileUploadDelegate. The five free-text fields are not sent as the
 * user types; pushFields copies them into the delegate before a save and when instance state is
 * saved. Pickers reply in three ways: through the clinic and doctor launchers, through
 * onActivityResult with the RQ_ request codes, or through dialog callbacks. The isInProgress flag
 * is set by both the save callbacks and the upload callbacks. It swaps the apply menu item for a
 * progress view and stops onDismissed from opening the file source dialog.
 */
package app.ui.medical

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import android.app.Activity
import app.attachments.DeleteCallbacks
import app.attachments.FileSource
import app.attachments.FileSourceCallbacks
import app.attachments.FileSourceDialog
import app.attachments.LocalFileAdapter
import app.bootstrap.DependencyAccess
import app.consultation.ConsultationView
import app.consultation.DeleteConsultationView
import app.datetime.DateTimeHelper
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import app.navigation7.Navigator
import app.res.DrawableIds
import app.resources.Layouts
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.BaseFragment
import app.ui.dialogs2.TimePickerDialogFragment
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.utils.StorageManager
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import coreui.ItemLayoutRes
import coreui.MenuRes
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import doctorsearch.DoctorSearchMode
import filter.FilterType as SearchFilterType
import fileupload.ui.FileUploadView
import java.io.File
import java.util.Date
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.ui.screens.dorsalio.editing.ChooserTextView
import me.ondoc.patient.ui.screens.dorsalio.editing.TreatmentPlanAddEditActivity
import me.ondoc.patient.ui.screens.dorsalio.lists.SelectActiveDorsaLioListActivity
import me.ondoc.patient.ui.screens.medicine.editing.MedicineAddEditActivity
import me.ondoc.patient.ui.screens.medicine.lists.SelectActiveMedicinePrescriptionsListActivity
import me.ondoc.patient.ui.screens.search.specializations.DirectionSearchActivity
import me.ondoc.platform.ui.screens.util.ImageViewerActivity
import me.ondoc.platform.ui.widgets.AddEditMkbView
import me.ondoc.platform.ui.widgets.MedRecordConnectionsView
import medrecord.ui.MedRecordAdapterCallbacks
import medrecord.ui.TitleCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import strings.StringRes
import treatmentplan.TextFieldCallbacks

/**
 * Adds or edits one consultation, hosted by ConsultationAddEditActivity. A missing or -1 medical
 * data id means a new consultation.
 */
class ConsultationEditFragment : BaseFragment(), PickerCallbacks, View.OnClickListener,
    FileSourceCallbacks, DatePickerHost, DeleteCallbacks<Long>, DialogResultListener,
    TitleCallbacks, MedRecordAdapterCallbacks, SourceConnectionListener, TextFieldCallbacks,
    ConsultationView, DeleteConsultationView, FileUploadView, LogoutAware {

    /**
     * Assigned by createPresenter; reading it before that throws
     * UninitializedPropertyAccessException, since it is lateinit.
     */
    override lateinit var presenter: ConsultationPresenter

    override fun createPresenter() {
        presenter = ConsultationPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires. The clinic search opened from onFieldClick reports
     * here.
     */
    private val clinicPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            return@registerForActivityResult
        }
        // The clinic comes back as a Serializable Pair; if the extra is missing or not a Pair,
        // error() throws IllegalStateException and the result is not ignored.
        val clinic = result.data?.getSerializableExtra(KEY_CLINIC_ID) as? Pair<*, *>
            ?: error("No required Serializable for key: $KEY_CLINIC_ID in the intent: ${result.data}")
        presenter.consultationAddEditDelegate.ixbeDex(clinic as Pair<Long, String>)
    }

    /**
     * Receives the result of DoctorSearchActivity started in onFieldClick; a cancelled result or
     * one without data changes nothing.
     */
    private val doctorPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            return@registerForActivityResult
        }
        val doctor = result.data?.getSerializableExtra(KEY_DOCTOR_ID) as? Pair<*, *>
            ?: error("No required Serializable for key: $KEY_DOCTOR_ID in the intent: ${result.data}")
        // The doctor arrives as a Long paired with a Triple of three strings and is handed to
        // selectDoctor in that shape.
        presenter.consultationAddEditDelegate.selectDoctor(doctor as Pair<Long, Triple<String, String, String>>)
    }

    /**
     * Taken from the fragment's Koin scope on first use; used to open the doctor profile and the
     * clinic search.
     */
    private val garneZoRouter: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    /**
     * Lazy because it needs requireContext(), so it must not be read before the fragment is
     * attached. Both the media picker and uploads from content uris use this directory.
     */
    private val consultationFilesDir by lazy {
        StorageManager.getAppExternalDir(requireContext(), DIR_CONSULTATION_FILES)
    }

    /**
     * Built on first use with this fragment as the view and the callbacks, and
     * consultationFilesDir as the target. Its lifecycle runs through restoreState in
     * onViewCreated, saveState in onSaveInstanceState and destroy in onDestroyView, and it gets
     * first look at activity and permission results.
     */
    private val fileUploadPresenter: MediaPickerView by lazy {
        getKoinScope().get { parametersOf(MediaPickerView.MediaPickerArgs(this, consultationFilesDir, this)) }
    }

    private val clinicView by fragmentView<ChooserTextView>(ResourceIds.fce_et_clinic)
    private val doctorView by fragmentView<ChooserTextView>(ResourceIds.fce_et_doctor)
    private val specializationButton by fragmentView<Button>(ResourceIds.fce_btn_specialization)
    private val dateButton by fragmentView<Button>(ResourceIds.fce_btn_date)
    private val mkbView by fragmentView<AddEditMkbView>(ResourceIds.fce_aemv_mkb)
    private val diagnosisView by fragmentView<EditText>(ResourceIds.fce_et_diagnosis)
    private val complaintsView by fragmentView<EditText>(ResourceIds.fce_et_complaints)
    private val caseHistoryView by fragmentView<EditText>(ResourceIds.fce_et_case_history)
    private val objectivelyView by fragmentView<EditText>(ResourceIds.fce_et_objectively)
    private val recommendationsView by fragmentView<EditText>(ResourceIds.fce_et_recommendations)
    private val connectionsView by fragmentView<MedRecordConnectionsView>(ResourceIds.fce_mrcv_connections)
    private val medicamentsView by fragmentView<MedRecordConnectionsView>(ResourceIds.fce_mrcv_medicaments)
    private val fileRecycler by fragmentView<RecyclerView>(ResourceIds.fce_rv_documents)
    private val deleteButton by fragmentView<Button>(ResourceIds.fce_btn_delete)
    /**
     * Null until setupViews runs, so showFiles called earlier updates nothing.
     */
    private var adapter: LocalFileAdapter? = null

    /**
     * True while a save or a file upload is running; read by onCreateOptionsMenu and onDismissed.
     */
    private var isInProgress = false

    override val layoutId: Int
        get() = Layouts.fragment_consultation_edit

    override fun showMadeAt(date: Long?) {
        dateButton.text = DateTimeHelper.formatDotDateTimeMillis(date)
    }

    override fun showClinic(name: String?) {
        clinicView.setText(name)
    }

    override fun clearClinic() {
        clinicView.setText("")
    }

    override fun showSpecialization(specializationName: String?) {
        specializationButton.text = specializationName
    }

    override fun clearSpecialization() {
        specializationButton.text = null
    }

    /** Shown as "surname name" or "surname name patronymic"; an empty name leaves the field as is. */
    override fun showDoctor(name: String?, surname: String?, patronymic: String?) {
        if (name.isNullOrEmpty()) return
        // listOfNotNull drops a null surname or patronymic, and takeIf drops an empty patronymic.
        // For example, surname "S", name "N" and patronymic "" give "S N".
        doctorView.setText(listOfNotNull(surname, name, patronymic?.takeIf { it.isNotEmpty() }).joinToString(" "))
    }

    override fun clearDoctor() {
        doctorView.setText("")
    }

    override fun setMkbName(mkbName: String?) {
        mkbView.setSilentMkb(mkbName)
    }

    override fun showDiagnosis(diagnosis: String?) {
        diagnosisView.setText(diagnosis)
    }

    override fun showConclusion(objectively: String?) {
        objectivelyView.setText(objectively)
    }

    override fun showRecommendations(recommendations: String?) {
        recommendationsView.setText(recommendations)
    }

    override fun showCaseHistory(caseHistory: String?) {
        caseHistoryView.setText(caseHistory)
    }

    override fun showComplaints(complaints: String?) {
        complaintsView.setText(complaints)
    }

    override fun showFiles(images: List<LocalFileModel>) {
        // The safe call makes this a no-op before the adapter exists.
        adapter?.replaceItems(images)
    }

    override fun showDorsaLio(connections: List<LocalGarneZoRecordModel>) {
        connectionsView.setItems(connections)
    }

    override fun showMedicines(connections: List<LocalGarneZoRecordModel>) {
        medicamentsView.setItems(connections)
    }

    override fun showFileChooser(ids: LongArray, selectedId: Long) {
        ImageViewerActivity.openWithIds(requireActivity(), selectedId, ids)
    }

    /** Date first (1000), then the time of that date (1001); future dates cannot be chosen. */
    override fun showDatePicker(time: Long?) {
        DatePickerDialogs.newInstance(
            1000,
            time ?: Date().time,
            maxDate = Date().time
        ).show(childFragmentManager, "date_dialog_tag")
    }

    override fun onDateSelected(requestCode: Int, date: Date) {
        when (requestCode) {
            // The picked date seeds the time picker. Its result returns with code 1001 and the
            // full date and time, which becomes the consultation time; any other request code is
            // ignored.
            1000 -> TimePickerDialogFragment.newInstance(1001, date.time).show(childFragmentManager, tag)
            1001 -> presenter.consultationAddEditDelegate.setMadeAt(date.time)
        }
    }

    override fun setAddButtonsEnabled(canAdd: Boolean) {
        // Both link lists are enabled or disabled together, while setDorsaLioAvailable hides only
        // the treatment plan list.
        connectionsView.isEnabled = canAdd
        medicamentsView.isEnabled = canAdd
    }

    override fun setDorsaLioAvailable(canAdd: Boolean) {
        connectionsView.setVisible(canAdd)
    }

    override fun hideDeleteButton() {
        deleteButton.setGone()
    }

    override fun openDoctorProfile(doctorId: Long) {
        garneZoRouter.navigate(Navigator.Screen.DoctorProfile(doctorId = doctorId))
    }

    /** "doctor_empty" asks for a doctor to be chosen; other types show the error as given. */
    override fun showValidationError(type: String) {
        showError(if (type == "doctor_empty") getString(StringRes.select_doctor) else type)
    }

    /** false with no error means the save succeeded: the screen closes with the update result. */
    override fun onConsultationProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        // Stored before invalidateOptionsMenu so the rebuilt menu shows or removes the progress
        // view.
        this.isInProgress = isInProgress
        invalidateOptionsMenu()

        // An error takes precedence: the screen stays open even though progress has ended.
        if (error != null) {
            showError(error = error)
        } else if (!isInProgress) {
            setResultCode(getUpdateCode())
            finishActivity()
        }
    }

    /**
     * Unlike a save, deleting leaves isInProgress and the menu unchanged; on success the host
     * closes with the deleted code instead of the update code.
     */
    override fun onDeleteConsultationProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)

        when {
            error != null -> showError(error = error)
            !isInProgress -> {
                setResultCode(getDeletedCode())
                finishActivity()
            }
        }
    }

    override fun onFileUploadProgress(isInProgress: Boolean, error: Throwable?) {
        // Shares the save flag, so the apply item shows progress during an upload too. Completion
        // does not close the screen; the uploaded file arrives separately through
        // showUploadedFile.
        this.isInProgress = isInProgress
        invalidateOptionsMenu()
        if (error != null) showError(error = error)
    }

    override fun showUploadedFile(file: FileModel) {
        // Attaches the uploaded file to the consultation; the file list is redrawn when the
        // presenter calls showFiles.
        presenter.consultationAddEditDelegate.addFile(file)
    }

    override fun onDismissed() {
        // Reopens the file source chooser only when no save or upload is running.
        if (!isInProgress) {
            FileSourceDialog().show(childFragmentManager, DIALOG_FILESOURCE)
        }
    }

    /**
     * A picked file and a captured image both go to upload; their names are not used.
     */
    override fun onFilePicked(fileName: String, fileUri: Uri) = upload(fileUri)

    override fun onImageCaptured(imageFileName: String, imageUri: Uri) = upload(imageUri)

    /** file: uris are uploaded as files, other uris through the content resolver. */
    private fun upload(uri: Uri) {
        showMessage(StringRes.file_upload_started)
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            presenter.fileUploadDelegate.uploadFile(FileUploadTarget.CONSULTATION, File(uri.path))
        } else {
            presenter.fileUploadDelegate.uploadFileFromUri(
                FileUploadTarget.CONSULTATION, consultationFilesDir!!, uri, requireActivity().contentResolver
            )
        }
    }

    override fun onFileSourceChosen(source: FileSource) {
        // PHOTO and FILES start the media picker; any other source does nothing here.
        when (source) {
            FileSource.PHOTO -> fileUploadPresenter.pickImage()
            FileSource.FILES -> fileUploadPresenter.pickFile()
            else -> {
            }
        }
    }

    override fun onError(throwable: Throwable) {
        showError(error = throwable)
    }

    private fun setupViews() {
        // An id of -1, or no arguments at all, counts as a new consultation, so there is nothing
        // to delete.
        if ((arguments?.getLong(KEY_MED_DATA_ID) ?: -1L) == -1L) {
            deleteButton.setGone()
        }
        deleteButton.setOnClickListener(this)
        dateButton.setOnClickListener(this)
        specializationButton.setOnClickListener(this)

        // On these fields, onFieldClick opens a picker and onPickerFieldClick clears the value.
        clinicView.setClickableEditTextViewCallbacks(this)
        doctorView.setClickableEditTextViewCallbacks(this)
        doctorView.setButtonRes(StringRes.select_doctor)
        doctorView.setIconRes(DrawableIds.ic_nav_doctors)

        mkbView.setMkbCallbacks(this)
        connectionsView.setCallbacks(this)
        // Only the medicines list is given a record type; the treatment plan list keeps its
        // default.
        medicamentsView.setMedRecordType(MedRecordType.MEDICINE)
        // The medicines list offers sources for MEDICINE only; selection and clicks go to the
        // same handlers as the treatment plans.
        medicamentsView.setCallbacks(object : MedRecordAdapterCallbacks {
            override fun refresh() {
                SourceConnectionDialog.newInstance(MedRecordType.MEDICINE)
                    .show(childFragmentManager, "select_source_connection")
            }

            override fun onSelected(item: Long) = this@ConsultationEditFragment.onSelected(item)

            override fun onRecordClicked(model: LocalGarneZoRecordModel) =
                this@ConsultationEditFragment.onRecordClicked(model)
        })

        fileRecycler.run {
            // Attached files are shown as a horizontal strip.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            // Inside run, adapter is the RecyclerView's own property; the also block stores the
            // same instance in the fragment's field, which showFiles uses.
            adapter = LocalFileAdapter(requireActivity(), this@ConsultationEditFragment)
                .also { this@ConsultationEditFragment.adapter = it }
        }
    }

    override fun refresh() {
        // Opened by the treatment plan list without a type, unlike the medicines list, which
        // passes MEDICINE.
        SourceConnectionDialog.newInstance().show(childFragmentManager, "select_source_connection")
    }

    /**
     * Ids from the file list and from the medicines list both arrive here and go to selectFile.
     */
    override fun onSelected(model: Long) {
        presenter.consultationAddEditDelegate.selectFile(model)
    }

    override fun onDeleteItem(model: Long) {
        presenter.consultationAddEditDelegate.removeFile(model)
    }

    override fun onRecordClicked(model: LocalGarneZoRecordModel) {
        // Tapping a linked record unlinks it from the consultation rather than opening it.
        presenter.consultationAddEditDelegate.removeConnection(model)
    }

    override fun onNewRecordSelected(type: MedRecordType) {
        // MEDICINE opens the medicine editor and any other type opens the treatment plan editor;
        // their results come back in onActivityResult.
        if (type == MedRecordType.MEDICINE) {
            MedicineAddEditActivity.launch(requireActivity(), this, requestCode = RQ_ADD_MEDICINE)
        } else {
            TreatmentPlanAddEditActivity.start(requireActivity(), this, requestCode = RQ_ADD_TREAT_PLAN)
        }
    }

    override fun onExistingRecordSelected(type: MedRecordType) {
        if (type == MedRecordType.MEDICINE) {
            // Picking an existing prescription reuses RQ_ADD_MEDICINE, so onActivityResult accepts
            // either result code for it.
            SelectActiveMedicinePrescriptionsListActivity.startForResult(requireActivity(), this, RQ_ADD_MEDICINE)
        } else {
            SelectActiveDorsaLioListActivity.start(requireActivity(), this, RQ_SELECT_TREAT_PLANS)
        }
    }

    override fun onTitleSelected(id: Long, title: String) {
        // The diagnosis code view reports a chosen title here and a close request to
        // onCloseRequested, which clears it.
        presenter.consultationAddEditDelegate.setMkb(id, title)
    }

    override fun onCloseRequested() {
        presenter.consultationAddEditDelegate.clearMkb()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Deleting needs confirmation; the positive answer returns through onPositive with
            // RQ_DELETE_CONSULTATION.
            ResourceIds.fce_btn_delete -> TwoButtonDialogFragment.newInstance(
                RQ_DELETE_CONSULTATION,
                messageResId = StringRes.message_dialog_delete,
                positiveResId = StringRes.delete
            ).show(childFragmentManager, DIALOG_DELETE_CONSULTATION)
            ResourceIds.fce_btn_date -> presenter.consultationAddEditDelegate.pickDate()
            // The chosen specialization returns in onActivityResult under
            // RQ_SELECT_SPECIALIZATION.
            ResourceIds.fce_btn_specialization ->
                DirectionSearchActivity.start(requireActivity(), this, RQ_SELECT_SPECIALIZATION, false)
        }
    }

    override fun onFieldClick(view: View) {
        when (view.id) {
            // The search reports through clinicPickerLauncher, not onActivityResult.
            ResourceIds.fce_et_clinic -> garneZoRouter.navigate(
                Navigator.Screen.ClinicSearch(
                    requireContext(),
                    SearchFilterType.MEDICAL_CARD,
                    launcher = clinicPickerLauncher
                )
            )
            ResourceIds.fce_et_doctor -> DoctorSearchActivity.startForResult(
                requireContext(), DoctorSearchMode.Select.Single, launcher = doctorPickerLauncher
            )
        }
    }

    override fun onPickerFieldClick(view: View) {
        when (view.id) {
            // Clearing goes through the delegate, which then calls clearClinic or clearDoctor on
            // this view.
            ResourceIds.fce_et_clinic -> presenter.consultationAddEditDelegate.clearClinic()
            ResourceIds.fce_et_doctor -> presenter.consultationAddEditDelegate.clearDoctor()
        }
    }

    override fun onPositive(requestCode: Int) {
        if (requestCode == RQ_DELETE_CONSULTATION) {
            // Deletion is asynchronous; the screen closes in onDeleteConsultationProgress. The
            // analytics event is logged when deletion is requested, whatever the outcome.
            presenter.deleteConsultationDelegate.deleteConsultation()
            Analytics.logEvent("Note delete", mapOf("note type" to "Консультация"))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the same new-or-edit test as setupViews; without a host activity the title is left
        // unset.
        hostActivity?.run {
            setTitle(
                if ((arguments?.getLong(KEY_MED_DATA_ID) ?: -1L) == -1L) getString(StringRes.add_consultation)
                else getString(StringRes.editing)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called and the apply item to appear.
        setHasOptionsMenu(true)
        hostActivity?.supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_cancel)
        // Runs in onCreate, before onViewCreated, so the presenter knows the id before the views
        // are set up; -1 marks a new consultation.
        presenter.setMedicalDataId(arguments?.getLong(KEY_MED_DATA_ID) ?: -1L)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.apply, menu)
        // Rebuilt on each invalidateOptionsMenu: while isInProgress is true, the apply item shows
        // the progress layout, and a null action view brings the plain item back.
        menu.findItem(LayoutIds.action_apply)?.let { item ->
            if (isInProgress) item.setActionView(ItemLayoutRes.action_layout_progress)
            else item.setActionView(null)
        }
    }

    override fun onDestroyView() {
        // Releases the picker and the diagnosis code view before the base class tears down the
        // view.
        fileUploadPresenter.destroy()
        mkbView.destroy()
        super.onDestroyView()
    }

    /** Copies the typed text into the presenter; runs before a save and before state is saved. */
    private fun pushFields() {
        // The objectively field is stored as the conclusion, matching showConclusion.
        presenter.consultationAddEditDelegate.run {
            setDiagnosis(diagnosisView.text.toString())
            setComplaints(complaintsView.text.toString())
            setCaseHistory(caseHistoryView.text.toString())
            setConclusion(objectivelyView.text.toString())
            setRecommendations(recommendationsView.text.toString())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            LayoutIds.action_apply -> {
                // Nothing else in this class sends the typed text, so it must reach the delegate
                // before saveConsultation reads it.
                pushFields()
                presenter.consultationAddEditDelegate.saveConsultation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs after setupViews; savedInstanceState is null on a first creation.
        fileUploadPresenter.restoreState(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker handles its own request codes; true means it consumed the result.
        if (fileUploadPresenter.handleActivityResult(requestCode, resultCode, data)) {
            return
        }

        when (requestCode) {
            RQ_SELECT_SPECIALIZATION -> if (resultCode == resultOk() && data != null) {
                // The specialization returns as a Triple of id, name and a string list; only id
                // and name are passed. For example, Triple(5L, "X", list) becomes 5L to "X".
                val result = data.getSerializableExtra(KEY_DIRECTION) as Triple<Long, String, List<String>>
                presenter.consultationAddEditDelegate.selectSpecialization(result.first to result.second)
            }
            // A new treatment plan reports the update code, a picked one RESULT_OK.
            RQ_ADD_TREAT_PLAN -> if (resultCode == getUpdateCode() && data != null) {
                // The new plan's id is read from KEY_MED_DATA_ID, or -1 if the extra is absent.
                presenter.consultationAddEditDelegate.addTreatmentPlan(data.getLongExtra(KEY_MED_DATA_ID, -1))
            }
            RQ_SELECT_TREAT_PLANS -> if (resultCode == resultOk() && data != null) {
                // Only RESULT_OK with data is accepted from the plan list.
                presenter.consultationAddEditDelegate.addTreatmentPlanList(data.getLongExtra(KEY_MED_DATA_ID, -1))
            }
            // Shared by a new medicine (update code) and a picked prescription (RESULT_OK).
            RQ_ADD_MEDICINE -> if ((resultCode == resultOk() || resultCode == getUpdateCode()) && data != null) {
                // The medicine or prescription id is read with -1 as the default.
                presenter.consultationAddEditDelegate.addMedicine(data.getLongExtra(KEY_MED_DATA_ID, -1))
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results are forwarded only to the media picker.
        fileUploadPresenter.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        pushFields()
        super.onSaveInstanceState(outState)
        // Written into the same bundle that restoreState reads in onViewCreated.
        fileUploadPresenter.saveState(outState)
    }

    companion object {
        private const val KEY_CLINIC_ID = "extra::clinic_id"
        private const val KEY_DOCTOR_ID = "extra::doctor_id"
        /**
         * Serves both as the fragment argument and as the extra holding the record id returned by
         * the editors and lists.
         */
        private const val KEY_MED_DATA_ID = "extra::med_data_id"
        private const val KEY_DIRECTION = "extra::direction"
        private const val DIALOG_FILESOURCE = "file_source_dialog_fragment_tag"
        private const val DIALOG_DELETE_CONSULTATION = "delete_consultation_dialog_fragment_tag"
        private const val DIR_CONSULTATION_FILES = "consultation_files"
        /**
         * Request codes must differ from one another, and from the date and time dialog codes 1000
         * and 1001, so each result is routed to one branch.
         */
        private const val RQ_DELETE_CONSULTATION = 888
        private const val RQ_SELECT_SPECIALIZATION = 779
        private const val RQ_ADD_TREAT_PLAN = 200
        private const val RQ_SELECT_TREAT_PLANS = 201
        private const val RQ_ADD_MEDICINE = 202
    }
}
