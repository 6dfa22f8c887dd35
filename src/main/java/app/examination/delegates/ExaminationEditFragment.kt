/*
 * Hosts the screen for creating or editing an examination record and relays all user input to the
 * ExaminationDelegator presenter, whose delegates hold the record state and call back into the
 * show… methods here. A medical data id of -1, or none, in the arguments means a new record: the
 * delete button is hidden and the title reads as "add". Clinic and doctor come back through
 * activity-result launchers, while direction and treatment plans come back through request codes
 * in onActivityResult. Attachments go from the media picker through the file upload delegate into
 * a horizontal file list. The isInProgress flag is shared by saving and uploading, and it drives
 * the menu's progress view and whether the file source dialog may open.
 */
package app.examination.delegates

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.attachments.DeleteCallbacks
import app.attachments.FileSource
import app.attachments.FileSourceCallbacks
import app.attachments.FileSourceDialog
import app.attachments.LocalFileAdapter
import app.bootstrap.DependencyAccess
import app.examination.DeletionView
import app.examination.ExaminationView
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
import app.resources2.LayoutIds
import app.resources.Layouts
import filter.FilterType as SearchFilterType
import app.ui.BaseFragment
import app.ui.dialogs2.TimePickerDialogFragment
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.medical.SourceConnectionDialog
import app.ui.medical.SourceConnectionListener
import app.ui.utils.StorageManager
import app.viewfinder.fragmentView
import doctorsearch.DoctorSearchMode
import auth.presenter.LogoutAware
import seldeza.ApiException
import seldeza.ErrorWithLinks
import com.google.android.material.textfield.TextInputLayout
import coreui.ItemLayoutRes
import coreui.MenuRes
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import fileupload.ui.FileUploadView
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalLinkModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.ui.screens.examinations.editing.LinksOnDocumentsView
import me.ondoc.patient.ui.screens.search.specializations.DirectionSearchActivity
import me.ondoc.patient.ui.screens.dorsalio.editing.ChooserTextView
import me.ondoc.patient.ui.screens.dorsalio.editing.TreatmentPlanAddEditActivity
import me.ondoc.patient.ui.screens.dorsalio.lists.SelectActiveDorsaLioListActivity
import me.ondoc.platform.ui.screens.util.ImageViewerActivity
import me.ondoc.platform.ui.widgets.AddEditMkbView
import me.ondoc.platform.ui.widgets.MedRecordConnectionsView
import medrecord.ui.MedRecordAdapterCallbacks
import medrecord.ui.TitleCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import java.io.File
import java.util.Date
import strings.StringRes
import treatmentplan.TextFieldCallbacks

class ExaminationEditFragment : BaseFragment(), PickerCallbacks, View.OnClickListener,
    FileSourceCallbacks, DatePickerHost, DeleteCallbacks<Long>, DialogResultListener,
    TitleCallbacks, MedRecordAdapterCallbacks, SourceConnectionListener, TextFieldCallbacks,
    ExaminationView, DeletionView, FileUploadView, LogoutAware {

    /**
     * Assigned only in createPresenter. It is lateinit, so onCreate's setMedicalDataId call needs
     * createPresenter to have run before it.
     */
    override lateinit var presenter: ExaminationDelegator

    override fun createPresenter() {
        presenter = ExaminationDelegator(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
    }

    /**
     * Returns from the clinic search. A cancelled result or one without data is ignored. A
     * successful result must carry KEY_CLINIC_ID as a Pair of id and name, or error() throws
     * IllegalStateException.
     */
    private val clinicPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            return@registerForActivityResult
        }
        result.data?.run {
            // API 33 added the typed getSerializableExtra overload. Older versions use the untyped
            // call with a safe cast, so a wrong type also ends in error().
            val clinic = if (Build.VERSION.SDK_INT >= 33) {
                getSerializableExtra(KEY_CLINIC_ID, Pair::class.java)
            } else {
                getSerializableExtra(KEY_CLINIC_ID) as? Pair<*, *>
            } ?: error("No required Serializable for key: $KEY_CLINIC_ID in the intent: $this")
            presenter.examinationAddEditDelegate.setClinic(clinic as Pair<Long, String>)
        }
    }

    /**
     * Returns from the doctor search in the same way as the clinic launcher. The Pair holds the
     * doctor id and a Triple of name parts, which setDoctor later passes back to showDoctor.
     */
    private val doctorPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            return@registerForActivityResult
        }
        result.data?.run {
            val doctor = if (Build.VERSION.SDK_INT >= 33) {
                getSerializableExtra(KEY_DOCTOR_ID, Pair::class.java)
            } else {
                getSerializableExtra(KEY_DOCTOR_ID) as? Pair<*, *>
            } ?: error("No required Serializable for key: $KEY_DOCTOR_ID in the intent: $this")
            presenter.examinationAddEditDelegate.setDoctor(doctor as Pair<Long, Triple<String, String, String?>>)
        }
    }

    /**
     * Resolved from the Koin scope on first use. It is used only to open clinic search.
     */
    private val garneZoRouter: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    /**
     * Computed on first access, so the fragment must be attached to a context by then. Both the
     * picker and uploadFile use this directory.
     */
    private val examinationFilesDir by lazy {
        StorageManager.getAppExternalDir(requireContext(), DIR_EXAMINATION_FILES)
    }

    /**
     * The media picker is built lazily with this fragment and the examination files directory. Its
     * state is restored in onViewCreated, saved in onSaveInstanceState and released in
     * onDestroyView.
     */
    private val fileUploadPresenter:  MediaPickerView by lazy {
        getKoinScope().get { parametersOf(MediaPickerView.MediaPickerArgs(this, examinationFilesDir, this)) }
    }

    private val examinationNameView by fragmentView<EditText>(LayoutIds.fee_et_name_examination)
    private val clinicView by fragmentView<ChooserTextView>(LayoutIds.fee_et_clinic)

    private val doctorView by fragmentView<ChooserTextView>(LayoutIds.fee_et_doctor)
    private val examinationDate by fragmentView<Button>(LayoutIds.fee_btn_date)
    private val medicalDirectionNameContainer by fragmentView<TextInputLayout>(
        LayoutIds.fee_container_medical_direction_name
    )
    private val medicalDirectionNameView by fragmentView<EditText>(
        LayoutIds.fee_et_medical_direction_name
    )
    private val cleanMedicalDirectionNameButton by fragmentView<ImageView>(
        LayoutIds.fee_iv_clean_medical_direction_name
    )
    private val mkbView by fragmentView<AddEditMkbView>(LayoutIds.fee_aemv_mkb)
    private val diagnosisView by fragmentView<EditText>(LayoutIds.fee_et_diagnosis)
    private val complaintsView by fragmentView<EditText>(LayoutIds.fee_et_complaints)
    private val anamnesisView by fragmentView<EditText>(LayoutIds.fee_et_anamnesis)
    private val conclusionView by fragmentView<EditText>(LayoutIds.fee_et_conclusion)
    private val recommendationView by fragmentView<EditText>(LayoutIds.fee_et_recommendations)
    private val linksOnDocumentsView by fragmentView<LinksOnDocumentsView>(LayoutIds.fee_lodv_links)
    private val connectionsView by fragmentView<MedRecordConnectionsView>(LayoutIds.fee_mrcv_connections)
    private val fileRecycler by fragmentView<RecyclerView>(LayoutIds.fee_rv_documents)
    private val deleteButton by fragmentView<Button>(LayoutIds.fee_btn_delete)
    /**
     * Null until setupFileRecycler runs, so an earlier showFiles call does nothing.
     */
    private var adapter: LocalFileAdapter? = null

    /**
     * Set by both onExaminationProgress and onFileUploadProgress. It selects the progress action
     * view in the menu and blocks the file source dialog in onDismissed.
     */
    private var isInProgress = false

    /**
     * Read from the saved state in onViewCreated and written back in onSaveInstanceState.
     */
    private var fileName: String? = null
    private var fileUri: Uri? = null

    override fun showExaminationName(type: String?) {
        examinationNameView.setText(type)
    }

    override fun showClinic(clinic: String?) {
        clinicView.setText(clinic)
    }

    override fun showClinicCleared() {
        clinicView.setText("")
    }

    /**
     * With no first name the field is left unchanged. Otherwise the parts are joined as surname,
     * name and then patronymic if present: ("N", "S", null) gives "S N", and ("N", "S", "P") gives
     * "S N P".
     */
    override fun showDoctor(name: String?, surname: String?, patronymic: String?) {
        if (name.isNullOrEmpty()){
            return
        }
        var fullName = ""
        if (patronymic.isNullOrEmpty()) {
            fullName = "$surname $name"
        } else {
            fullName = "$surname $name $patronymic"
        }
        doctorView.setText(fullName)
    }

    override fun showDoctorCleared() {
        doctorView.setText("")
    }

    override fun showExaminationDate(examinationReadableDate: String?) {
        examinationDate.setText(examinationReadableDate)
    }

    override fun showExaminationTime(dateUniq: Long?) {
        // With no stored date the picker opens at the current time. maxDate is also now, so a
        // future date cannot be picked.
        val date = if (dateUniq != null) Date(dateUniq) else Date()
        DatePickerDialogs.newInstance(
            1000,
            date.time,
            maxDate = Date().time
        ).show(childFragmentManager, "date_dialog_tag")
    }

    // The date is picked first (1000), then the time of that date (1001)
    override fun onDateSelected(requestCode: Int, date: Date) {
        // Any other request code is ignored. A value reaches setExaminationDate only after the
        // time picker has returned 1001.
        when (requestCode) {
            1000 -> showTimePicker(1001, date.time)
            1001 -> presenter.examinationAddEditDelegate.setExaminationDate(date.time)
        }
    }

    private fun showTimePicker(type: Int, time: Long) {
        // The time picker reuses the fragment's own tag. Its result comes back through
        // onDateSelected with the request code given here.
        TimePickerDialogFragment.newInstance(type, time).show(childFragmentManager, tag)
    }

    override fun showMedicalDirection(name: String?) {
        medicalDirectionNameView.setText(name)
        // The clear icon shows only for a non-empty name, so null or "" hides it.
        cleanMedicalDirectionNameButton.setVisible(!name.isNullOrEmpty())
    }

    override fun showMedicalDirectionCleared() {
        medicalDirectionNameView.setText(null)
        cleanMedicalDirectionNameButton.setGone()
    }

    override fun setMkbName(name: String?) {
        mkbView.setSilentMkb(name)
    }

    override fun showDiagnosis(diagnosis: String?) {
        diagnosisView.setText(diagnosis)
    }

    override fun showComplaints(complaints: String?) {
        complaintsView.setText(complaints)
    }

    override fun showCaseHistory(caseHistory: String?) {
        anamnesisView.setText(caseHistory)
    }

    override fun showConclusion(conclusion: String?) {
        conclusionView.setText(conclusion)
    }

    override fun showRecommendations(recommendations: String?) {
        recommendationView.setText(recommendations)
    }

    override fun showLinks(links: List<LocalLinkModel>) {
        linksOnDocumentsView.setLinks(links)
    }

    /**
     * The presenter asks the links view whether its URLs are valid. A false answer leads to the
     * "invalid_links" validation error.
     */
    override fun hasValidLinks(): Boolean {
        return linksOnDocumentsView.areLinksValid()
    }


    /**
     * A null ids array returns without opening the image viewer.
     */
    override fun selectFiles(ids: LongArray?, id: Long) {
        requireActivity().run {
            ImageViewerActivity.openWithIds(this, id, ids ?: return)
        }
    }

    override fun showConnections(connections: List<LocalGarneZoRecordModel>) {
        connectionsView.setItems(connections)
    }

    /**
     * A flag that does not allow adding hides the whole connections block.
     */
    override fun setDorsaLioEnabled(canAdd: Boolean) {
        connectionsView.setVisible(canAdd)
    }

    override fun refreshConnections() {
        connectionsView.refresh()
    }

    override fun hideDeleteAction() {
        deleteButton.setGone()
    }

    override fun showFiles(items: List<LocalFileModel>) {
        // The adapter receives the presenter's full list each time rather than a single change.
        adapter?.replaceItems(items ?: listOf())
    }

    /**
     * Every API error is shown with the invalid-links message. It goes through
     * onExaminationProgress with a non-null error, so the progress indicator stops and the screen
     * stays open.
     */
    override fun showApiError(error: ErrorWithLinks) {
        val error = ApiException(errorMessage = getString(StringRes.error_examination_invalid_links))
        onExaminationProgress(false, error)
    }

    /**
     * Maps the presenter's validation key to a message: "date_empty" gives the empty-date text,
     * "invalid_links" gives the links text, and any other key, such as "foo", gives the empty-name
     * text.
     */
    override fun showValidationError(type: String) {
        val error = ApiException(
            errorMessage = when (type) {
                "date_empty" -> getString(StringRes.error_examination_date_is_empty)
                "invalid_links" -> getString(StringRes.error_examination_invalid_links)
                else -> getString(StringRes.error_examination_name_is_empty)
            }
        )
        onExaminationProgress(false, error)
    }

    /**
     * Ends a save in one of three ways. (true, null) shows progress, (false, error) shows the
     * error and keeps the screen open, and (false, null) counts as success, sets the update result
     * code and closes the activity.
     */
    override fun onExaminationProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        this.isInProgress = isInProgress

        // Rebuilds the options menu so onCreateOptionsMenu can swap the apply item's action view
        // to match the new flag.
        invalidateOptionsMenu()

        if (error != null) {
            showError(error = error)
        } else if (!isInProgress) {
            setResultCode(getUpdateCode())
            finishActivity()
        }
    }

    /**
     * Shows progress for a delete, but it does not change isInProgress, so the menu and file
     * dialog are not blocked by a running delete. Success sets the deleted result code so the
     * caller can tell a deletion from an update.
     */
    override fun onDeleteExaminationProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)

        when {
            error != null -> showError(error = error)
            !isInProgress -> {
                setResultCode(getDeletedCode())
                finishActivity()
            }
        }
    }

    override fun showUploadedFile(file: FileModel) {
        presenter.examinationAddEditDelegate.addFile(file)
    }

    /**
     * Opens the file source dialog only while no save or upload is running.
     */
    override fun onDismissed() {
        if (!isInProgress) {
            FileSourceDialog().show(childFragmentManager, DIALOG_FILESOURCE)
        }
    }

    override fun onFilePicked(name: String, path: Uri) {
        val scheme = path.scheme
        if (ContentResolver.SCHEME_FILE == scheme) {
            showMessage(StringRes.file_upload_started)
            presenter.fileUploadDelegate.uploadFile(FileUploadTarget.EXAM, File(path.path))
        } else {
            uploadFile(path)
        }
    }

    private fun uploadFile(uri: Uri) {
        showMessage(StringRes.file_upload_started)

        // The !! makes this throw if the examination files directory resolved to null.
        presenter.fileUploadDelegate. uploadFileFromUri(FileUploadTarget.EXAM, examinationFilesDir!!, uri, requireActivity().contentResolver)
    }

    /**
     * Captured images take the same file or content route as picked files.
     */
    override fun onImageCaptured(name: String, path: Uri) {
        val scheme = path.scheme
        if (ContentResolver.SCHEME_FILE == scheme) {
            showMessage(StringRes.file_upload_started)
            presenter.fileUploadDelegate.uploadFile(FileUploadTarget.EXAM, File(path.path))
        } else {
            uploadFile(path)
        }
    }

    /**
     * Only PHOTO and FILES start the picker, and any other source does nothing.
     */
    override fun onFileSourceChosen(source: FileSource) {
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

    /**
     * Changes only the flag and the menu here. Errors are shown, and a finished upload arrives
     * separately through showUploadedFile.
     */
    override fun onFileUploadProgress(isInProgress: Boolean, throwable: Throwable?) {
        this.isInProgress = isInProgress
        invalidateOptionsMenu()

        val error = throwable
        if (error != null) {
            showError(error = error)
        }
    }

    override val layoutId: Int
        get() = Layouts.fragment_examination_edit

    private fun setupViews() {
        // A missing id reads as -1L, so a new record has no delete button.
        if ((arguments?.getLong(KEY_MED_DATA_ID) ?: -1L) == -1L) {
            deleteButton.setGone()
        }
        deleteButton.setOnClickListener(this)
        examinationDate.setOnClickListener(this)
        medicalDirectionNameContainer.setOnClickListener(this)
        cleanMedicalDirectionNameButton.setOnClickListener(this)

        clinicView.setClickableEditTextViewCallbacks(this)
        doctorView.setClickableEditTextViewCallbacks(this)
        doctorView.setButtonRes(StringRes.select_doctor)
        doctorView.setIconRes(DrawableIds.ic_nav_doctors)


        // Clearing the movement method and the key listener stops typing in this field. Its text
        // comes only from direction search, opened by tapping the container.
        medicalDirectionNameView.movementMethod = null
        medicalDirectionNameView.keyListener = null


        connectionsView.setCallbacks(this)
        mkbView.setMkbCallbacks(this)
        setupFileRecycler()
    }

    private fun setupFileRecycler() {
        fileRecycler.run {
            // Attachments scroll horizontally. The adapter calls back into onSelected and
            // onDeleteItem with file ids.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            adapter = LocalFileAdapter(requireActivity(), this@ExaminationEditFragment)
                .also { this@ExaminationEditFragment.adapter = it }
        }
    }

    /**
     * Opens the dialog for choosing a source connection.
     */
    override fun refresh() {
        val dialog = SourceConnectionDialog.newInstance()
        dialog.show(childFragmentManager, "select_source_connection")
    }

    override fun onSelected(model: Long) {
        presenter.examinationAddEditDelegate.selectFile(model)
    }

    override fun onDeleteItem(model: Long) {
        presenter.examinationAddEditDelegate.removeFile(model)
    }

    /**
     * Clicking a linked record removes that connection from the examination.
     */
    override fun onRecordClicked(model: LocalGarneZoRecordModel) {
        presenter.examinationAddEditDelegate.removeConnection(model)
    }

    /**
     * The record type is not used here. A new treatment plan comes back under RQ_ADD_TREAT_PLAN
     * with the update result code, not RESULT_OK.
     */
    override fun onNewRecordSelected(type: MedRecordType) {
        TreatmentPlanAddEditActivity.start(requireActivity(), this, requestCode = RQ_ADD_TREAT_PLAN)
    }

    override fun onExistingRecordSelected(type: MedRecordType) {
        SelectActiveDorsaLioListActivity.start(requireActivity(), this, RQ_SELECT_TREAT_PLANS)
    }

    private fun showDeleteDialog() {
        // The dialog's positive button comes back to onPositive with RQ_DELETE_EXAMINATION.
        val dialog = TwoButtonDialogFragment.newInstance(
            RQ_DELETE_EXAMINATION,
            messageResId = StringRes.message_dialog_delete,
            positiveResId = StringRes.delete
        )

        dialog.show(childFragmentManager, DIALOG_DELETE_EXAMINATION)
    }

    override fun onTitleSelected(id: Long, title: String) {
        presenter.examinationAddEditDelegate.setMkb(id, title)
    }

    override fun onCloseRequested() {
        presenter.examinationAddEditDelegate.clearMkb()
    }

    /**
     * Handles each click by view id. Ids without a case are ignored. Direction search returns
     * under RQ_SELECT_DIRECTION.
     */
    override fun onClick(v: View) {
        when (v.id) {
            LayoutIds.fee_btn_delete -> showDeleteDialog()
            LayoutIds.fee_btn_date -> presenter.examinationAddEditDelegate.showExaminationTime()
            LayoutIds.fee_iv_clean_doctor -> presenter.examinationAddEditDelegate.clearDoctor()
            LayoutIds.fee_iv_clean_clinic -> presenter.examinationAddEditDelegate.clearClinic()
            LayoutIds.fee_container_medical_direction_name -> DirectionSearchActivity.start(requireActivity(), this, RQ_SELECT_DIRECTION, false)
            LayoutIds.fee_iv_clean_medical_direction_name -> presenter.examinationAddEditDelegate.clearMedicalDirection()
        }
    }

    /**
     * Opens clinic or doctor search for a result. The answer returns through clinicPickerLauncher
     * or doctorPickerLauncher, not through onActivityResult.
     */
    override fun onFieldClick(view: View) {
        when (view.id) {
            LayoutIds.fee_et_clinic -> {
                garneZoRouter.navigate(
                    Navigator.Screen.ClinicSearch(
                        requireContext(),
                        SearchFilterType.MEDICAL_CARD,
                        launcher = clinicPickerLauncher)
                )
            }

            LayoutIds.fee_et_doctor -> DoctorSearchActivity.startForResult(requireContext(), DoctorSearchMode.Select.Single, launcher = doctorPickerLauncher)
        }
    }

    /**
     * The clear action on a chooser field resets the matching value in the delegate.
     */
    override fun onPickerFieldClick(view: View) {
        when (view.id) {
            LayoutIds.fee_et_clinic -> presenter.examinationAddEditDelegate.clearClinic()
            LayoutIds.fee_et_doctor -> presenter.examinationAddEditDelegate.clearDoctor()
        }
    }

    /**
     * Only the delete dialog's code is handled. The analytics event is sent right after the delete
     * request starts, before its result is known.
     */
    override fun onPositive(requestCode: Int) {
        if (requestCode == RQ_DELETE_EXAMINATION) {
            presenter.deleteExaminationDelegate.deleteExamination()
            Analytics.logEvent("Note delete",  mapOf("note type" to "Обследования"))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the title by the same -1 test used in setupViews, with "add" for a new record and
        // "editing" otherwise.
        hostActivity?.run {
            setTitle(
                if ((arguments?.getLong(KEY_MED_DATA_ID) ?: -1L) == -1L) getString(StringRes.add_examination)
                else getString(StringRes.editing)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        hostActivity?.supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_cancel)
        // Passes -1 when no id was given, which marks the record as new.
        presenter.setMedicalDataId(arguments?.getLong(KEY_MED_DATA_ID) ?: -1L)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.apply, menu)
        // While isInProgress is true, a progress layout replaces the apply icon. Setting the view
        // to null brings the icon back.
        menu.findItem(LayoutIds.action_apply)?.let { item ->
            if (isInProgress) {
                item.setActionView(ItemLayoutRes.action_layout_progress)
            } else {
                item.setActionView(null)
            }
        }
    }

    override fun onDestroyView() {
        // Releases the picker and the custom views before the view hierarchy is torn down.
        fileUploadPresenter.destroy()
        linksOnDocumentsView.destroy()
        mkbView.destroy()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Text fields are copied into the delegate only here and in onSaveInstanceState.
            // Saving therefore sends what is currently typed, and the delegate then replies
            // through showValidationError or onExaminationProgress.
            LayoutIds.action_apply -> {
                presenter.examinationAddEditDelegate.setDiagnosis(diagnosisView.text.toString())
                presenter.examinationAddEditDelegate.setComplaints(complaintsView.text.toString())
                presenter.examinationAddEditDelegate.setExaminationName(examinationNameView.text.toString())
                presenter.examinationAddEditDelegate.setCaseHistory(anamnesisView.text.toString())
                presenter.examinationAddEditDelegate.setConclusion(conclusionView.text.toString())
                presenter.examinationAddEditDelegate.setRecommendations(recommendationView.text.toString())
                presenter.examinationAddEditDelegate.setLinksFromUrls(linksOnDocumentsView.getUrls())
                presenter.examinationAddEditDelegate.saveExamination()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired before the picker restores its state. Fields saved in the bundle are
        // read back only when the fragment is recreated.
        setupViews()
        fileUploadPresenter.restoreState(savedInstanceState)

        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString(FILE_NAME_OUT_STATE)
            fileUri = savedInstanceState.getParcelable(FILE_URI_OUT_STATE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker reads the result first and returns true if it used it. The request codes
        // below are seen only after that.
        if (fileUploadPresenter.handleActivityResult(requestCode, resultCode, data)) {
            return
        }

        when (requestCode) {
            // Clinic and doctor results can also arrive by request code. They use the same extras
            // as the launchers, but a missing extra here fails at the cast rather than through
            // error().
            RQ_SELECT_CLINIC -> if (resultCode == resultOk() && data != null) {
                presenter.examinationAddEditDelegate.setClinic(
                    data.getSerializableExtra(KEY_CLINIC_ID) as Pair<Long, String>
                )
            }
            RQ_SELECT_DOCTOR -> if (resultCode == resultOk() && data != null) {
                presenter.examinationAddEditDelegate.setDoctor(
                    data.getSerializableExtra(KEY_DOCTOR_ID) as Pair<Long, Triple<String, String, String?>>
                )
            }
            RQ_SELECT_DIRECTION -> {
                if (resultCode == resultOk() && data != null) {
                    val result = data.getSerializableExtra(KEY_DIRECTION) as Triple<Long, String, List<String>>
                    presenter.examinationAddEditDelegate.setMedicalDirection(result.first, result.second)
                }
            }
            RQ_ADD_TREAT_PLAN -> if (resultCode == getUpdateCode() && data != null) {
                // A missing id gives -1 to the delegate.
                val value = data.getLongExtra(KEY_MED_DATA_ID, -1)
                presenter.examinationAddEditDelegate.addTreatmentPlan(value)
            }
            RQ_SELECT_TREAT_PLANS -> if (resultCode == resultOk() && data != null) {
                val value = data.getLongExtra(KEY_MED_DATA_ID, -1)
                presenter.examinationAddEditDelegate.addTreatmentPlanList(value)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Every permission result goes to the picker without calling super.
        fileUploadPresenter.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the typed text into the delegate before saving state, so the presenter keeps it
        // if the view is recreated.
        presenter.examinationAddEditDelegate.setDiagnosis(diagnosisView.text.toString())
        presenter.examinationAddEditDelegate.setComplaints(complaintsView.text.toString())
        presenter.examinationAddEditDelegate.setExaminationName(examinationNameView.text.toString())
        presenter.examinationAddEditDelegate.setCaseHistory(anamnesisView.text.toString())
        presenter.examinationAddEditDelegate.setConclusion(conclusionView.text.toString())
        presenter.examinationAddEditDelegate.setRecommendations(recommendationView.text.toString())
        presenter.examinationAddEditDelegate.setLinksFromUrls(linksOnDocumentsView.getUrls())
        super.onSaveInstanceState(outState)
        // The picker's state and the file name and URI are stored after super, under their own
        // keys.
        fileUploadPresenter.saveState(outState)

        outState.putString(FILE_NAME_OUT_STATE, fileName)
        outState.putParcelable(FILE_URI_OUT_STATE, fileUri)
    }

    companion object {
        private const val KEY_CLINIC_ID = "extra::clinic_id"
        private const val KEY_DOCTOR_ID = "extra::doctor_id"
        private const val KEY_MED_DATA_ID = "extra::med_data_id"
        private const val KEY_DIRECTION = "extra::direction"
        private const val DIALOG_FILESOURCE = "file_source_dialog_fragment_tag"
        private const val DIR_EXAMINATION_FILES = "examination_files"
        /**
         * All request codes differ from one another and from the 1000 and 1001 date and time codes
         * used above, so each result routes to only one branch.
         */
        private const val RQ_DELETE_EXAMINATION = 888
        private const val FILE_NAME_OUT_STATE = "FILE_NAME_OUT_STATE"
        private const val FILE_URI_OUT_STATE = "FILE_URI_OUT_STATE"
        private const val DIALOG_DELETE_EXAMINATION = "delete_examination_dialog_fragment_tag"
        private const val RQ_SELECT_DIRECTION = 779
        private const val RQ_SELECT_CLINIC = 777
        private const val RQ_SELECT_DOCTOR = 778
        private const val RQ_ADD_TREAT_PLAN = 200
        private const val RQ_SELECT_TREAT_PLANS = 201
    }
}
