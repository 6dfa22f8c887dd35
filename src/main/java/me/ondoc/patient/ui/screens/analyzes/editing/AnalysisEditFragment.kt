/*
 * Runs the screen that adds or edits one analysis record: title, clinic, doctor, date and time,
 * report text, scheme, indicators and attached files. User actions go to a delegating presenter
 * through its analysisAddEditDelegate, fileUploadDelegate and deleteAnalysisDelegate. The
 * presenter calls back through the view interfaces to fill the fields, or to close the host
 * activity with an update or deleted result code. File picking is handled by a MediaPickerView
 * helper, which needs the fragment's activity results, permission results and saved state passed
 * on to it. A missing med data id argument, or one equal to -1, puts the screen in add mode; any
 * other value puts it in edit mode.
 */
package me.ondoc.patient.ui.screens.analyzes.editing

import android.app.Activity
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
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analysis.AnalysisDetailsView
import analysis.DeleteAnalysisView
import analysis.ui.AnalysisDetailsDelegatingPresenter as AnalysisEditPresenter
import analytics.Analytics
import app.attachments.FileSource
import app.attachments.FileSourceCallbacks
import app.attachments.FileSourceDialog
import app.attachments.LocalFileAdapter
import app.attachments.DeleteCallbacks
import auth.presenter.LogoutAware
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import app.mvp.CaptchaView
import treatmentplan.TextFieldCallbacks
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import app.datetime.formatDateTimeAt
import app.bootstrap.DependencyAccess
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import doctorsearch.DoctorSearchMode
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import app.extensions.resultOk
import app.extensions.setResultCode
import fileupload.ui.FileUploadView
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.ui.screens.dorsalio.editing.ChooserTextView
import me.ondoc.platform.ui.screens.util.ImageViewerActivity
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import app.navigation7.Navigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import filter.FilterType as SearchFilterType
import app.ui.utils.StorageManager
import app.ui.dialogs2.TimePickerDialogFragment
import app.ui.util.hide as gone
import java.io.File
import java.util.Date

/**
 * The fragment is the listener for its own widgets, adapter, dialogs and picker, so every callback
 * from these arrives at one of the overrides below.
 */
class AnalysisEditFragment :
    BaseFragment(),
    CaptchaView,
    AnalysisDetailsView,
    FileUploadView,
    LogoutAware,
    DeleteCallbacks<Long>,
    DatePickerHost,
    DeleteAnalysisView,
    FileSourceCallbacks,
    PickerCallbacks,
    TextFieldCallbacks,
    View.OnClickListener,
    DialogResultListener {

    /**
     * Assigned in initPresenter; onCreate reads it, so it must already be set by then.
     */
    override lateinit var presenter: AnalysisEditPresenter

    private val navigator: Navigator by inject()

    /**
     * Resolved on first use, which needs an attached context; picked images and URI uploads are
     * written against this directory.
     */
    private val filesDir by lazy {
        StorageManager.getAppExternalDir(requireContext(), "analyzes_files")
    }

    /**
     * Created from Koin on first access, normally the restoreState call in onViewCreated; creating
     * it also resolves filesDir.
     */
    private val filePresenter by lazy {
        get<MediaPickerView> { parametersOf(MediaPickerView.MediaPickerArgs(this, filesDir, this)) }
    }

    val analysisTitleView: EditText by fragmentView(R.id.fae_et_title_analysis)
    val clinicView: ChooserTextView by fragmentView(R.id.fae_et_clinic)
    val doctorView: ChooserTextView by fragmentView(R.id.fae_et_doctor)
    val analysisDateView: Button by fragmentView(R.id.fae_btn_date)
    val selectSchemeButton: Button by fragmentView(R.id.fae_btn_select_scheme)
    val indicatorsButton: TextView by fragmentView(R.id.fae_tv_indicators)
    val reportView: EditText by fragmentView(R.id.fae_et_report)
    private val fileRecycler: RecyclerView by fragmentView(R.id.fae_rv_documents)
    private val deleteButton: Button by fragmentView(R.id.fae_btn_delete)

    /**
     * Set by both progress callbacks; while true, the Apply item shows a spinner and onDismissed
     * does not offer the file source dialog.
     */
    private var inProgress = false

    /**
     * Registered at field initialization because activity-result launchers must exist before the
     * fragment is started; results are routed to onClinicResult and onDoctorResult.
     */
    private val clinicLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onClinicResult)
    private val doctorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onDoctorResult)

    private var recyclerAdapter: LocalFileAdapter? = null

    private var fileUri: Uri? = null
    private var fileName: String? = null

    /**
     * An error is shown and the screen stays open; only a report of no progress and no error
     * finishes. For example, (true, null) shows progress, and (false, null) sets the deleted code
     * and closes the activity.
     */
    override fun showDeleteProgress(inProgress: Boolean, error: Throwable?) {
        setProgressVisible(inProgress)

        error?.let {
            showError(error = error)
            return
        }

        if (inProgress.not()) {
            setResultCode(getDeletedCode())
            finishActivity()
        }
    }

    /**
     * Only the menu spinner reflects an upload; unlike the save progress, it neither shows the
     * progress view nor closes the screen.
     */
    override fun onFileUploadProgress(inProgress: Boolean, error: Throwable?) {
        this.inProgress = inProgress
        invalidateOptionsMenu()

        error?.let {
            showError(error = error)
        }
    }

    /**
     * Same pattern as delete: a save that ends without error closes the activity with the update
     * result code.
     */
    override fun onAnalysisProgress(inProgress: Boolean, error: Throwable?) {
        setProgressVisible(inProgress)

        this.inProgress = inProgress
        invalidateOptionsMenu()

        error?.let {
            showError(error = error)
            return
        }

        if (inProgress.not()) {
            setResultCode(getUpdateCode())
            finishActivity()
        }
    }

    /**
     * A file-scheme URI is uploaded directly as a File; any other scheme, such as content, goes
     * through uploadFile with the content resolver.
     */
    override fun onImageCaptured(imageFileName: String, imageUri: Uri) {
        when (imageUri.scheme) {
            "file" -> {
                showToast(R.string.file_upload_started)
                presenter.fileUploadDelegate.uploadFile(FileUploadTarget.ANALYSIS, File(imageUri.path))
            }
            else -> uploadFile(imageUri)
        }
    }

    /**
     * Tapping the clinic or doctor field opens the matching search screen; the choice comes back
     * through the registered launchers.
     */
    override fun onFieldClick(view: View) {
        when (view.id) {
            R.id.fae_et_clinic -> {
                navigator.navigate(
                    Navigator.Screen.ClinicSearch(
                        requireContext(),
                        type = SearchFilterType.MEDICAL_CARD,
                        launcher = clinicLauncher
                    )
                )
            }
            R.id.fae_et_doctor -> {
                DoctorSearchActivity.startForResult(requireContext(), DoctorSearchMode.Select.Default, doctorLauncher)
            }
        }
    }

    override fun clearClinic() {
        clinicView.setText("")
    }

    override fun clearDoctor() {
        doctorView.setText("")
    }

    override fun onFilePicked(fileName: String, fileUri: Uri) {
        when (fileUri.scheme) {
            "file" -> {
                showToast(R.string.file_upload_started)
                presenter.fileUploadDelegate.uploadFile(FileUploadTarget.ANALYSIS, File(fileUri.path))
            }
            else -> uploadFile(fileUri)
        }
    }

    /**
     * Clearing is routed through the presenter; clearClinic and clearDoctor are the view-side
     * calls that empty the text.
     */
    override fun onPickerFieldClick(view: View) {
        when (view.id) {
            R.id.fae_et_clinic -> presenter.analysisAddEditDelegate.clearClinic()
            R.id.fae_et_doctor -> presenter.analysisAddEditDelegate.clearDoctor()
        }
    }

    /**
     * Opens the image viewer on selectedId, with ids as the set to page through.
     */
    override fun showFileSelection(ids: LongArray, selectedId: Long) {
        ImageViewerActivity.openWithIds(
            requireActivity(),
            selectedId,
            imageIds = ids,
        )
    }

    /**
     * A null date shows the generic date-and-time label instead of a formatted value.
     */
    override fun showDate(date: Long?) {
        analysisDateView.text = date
            ?.let { Date(it) }
            ?.formatDateTimeAt(requireContext())
            ?: getString(R.string.date_and_time)
    }

    /**
     * The user's confirmation comes back to onPositive with DELETE_ANALYSIS_REQUEST_CODE.
     */
    private fun showDeleteDialog() {
        TwoButtonDialogFragment.newInstance(
            DELETE_ANALYSIS_REQUEST_CODE,
            messageResId = R.string.message_dialog_delete_analysis,
            positiveResId = R.string.delete
        ).show(childFragmentManager, "delete_analysis_dialog_fragment_tag")
    }

    /**
     * Starts the delete; closing the screen happens later in showDeleteProgress.
     */
    override fun onPositive(requestCode: Int) {
        when (requestCode) {
            DELETE_ANALYSIS_REQUEST_CODE -> {
                presenter.deleteAnalysisDelegate.deleteAnalysis()
                Analytics.logEvent("Note delete", mapOf("note type" to "\u0410\u043d\u0430\u043b\u0438\u0437\u044b"))
            }
        }
    }

    /**
     * model is the file id from the adapter row.
     */
    override fun onDeleteItem(model: Long) {
        presenter.analysisAddEditDelegate.removeFile(model)
    }

    override fun onSelected(model: Long) {
        presenter.analysisAddEditDelegate.showFilePicker(model)
    }

    /**
     * A missing argument and an explicit -1 are treated alike as add mode, where there is nothing
     * to delete.
     */
    private fun setupViews() {
        if ((arguments?.getLong(INTENT_MED_DATA_ID, -1L) ?: -1L) == -1L) {
            deleteButton.gone()
        }

        deleteButton.setOnClickListener(this)
        analysisDateView.setOnClickListener(this)
        selectSchemeButton.setOnClickListener(this)
        indicatorsButton.setOnClickListener(this)
        clinicView.setClickableEditTextViewCallbacks(this)
        doctorView.setClickableEditTextViewCallbacks(this)
        doctorView.setButtonRes(R.string.select_doctor)
        doctorView.setIconRes(R.drawable.ic_nav_doctors)
        setupFileRecycler()
    }

    /**
     * Attached files show as a horizontal strip; the fragment receives the adapter's delete and
     * select callbacks.
     */
    private fun setupFileRecycler() {
        fileRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        fileRecycler.itemAnimator = DefaultItemAnimator()
        recyclerAdapter = LocalFileAdapter(requireActivity(), this@AnalysisEditFragment)
        fileRecycler.adapter = recyclerAdapter
    }

    override fun onDateSet(requestCode: Int, date: Date) {
        when (requestCode) {
            // The day is picked first, then the time of day
            DATE_REQUEST_CODE -> {
                showDatePicker(TIME_REQUEST_CODE, date.time)
            }
            TIME_REQUEST_CODE -> {
                presenter.analysisAddEditDelegate.setAnalysisDate(date.time)
            }
        }
    }

    /**
     * The picker starts on the stored date, or on today when none is stored; maxDate of now blocks
     * future days. The chosen day continues in onDateSet.
     */
    override fun showAnalysisDate(analysisDate: Long?) {
        val time = analysisDate?.let {
            Date(analysisDate)
        } ?: Date()

        DatePickerDialogs.newInstance(
            DATE_REQUEST_CODE,
            time.time,
            maxDate = Date().time,
        ).show(childFragmentManager, "date_dialog_tag")
    }

    override fun showUploadedFile(file: FileModel) {
        presenter.analysisAddEditDelegate.addFile(file)
    }

    override fun initPresenter() {
        presenter = AnalysisEditPresenter(
            DependencyAccess.settingsStore,
            DependencyAccess.sessionStore
        )
    }

    /**
     * With an empty name nothing is written, so the field keeps its earlier text. For example,
     * surname A, name B and no patronymic give "A B"; with patronymic C they give "A B C".
     */
    override fun showDoctor(name: String?, surname: String?, patronymic: String?) {
        if (name.isNullOrEmpty()) return

        val doctorName = if (patronymic.isNullOrEmpty()) {
            "$surname $name"
        } else {
            "$surname $name $patronymic"
        }
        doctorView.setText(doctorName)
    }

    override fun showClinicName(clinicName: String?) {
        clinicView.setText(clinicName)
    }

    override fun openAnalysis(analysisId: Long) {
        AnalysisAddEditIndicatorsActivity.Launcher.start(requireActivity(), analysisId)
    }

    override fun showFiles(files: List<LocalFileModel>) {
        recyclerAdapter?.replaceItems(files)
    }

    override fun hideDeleteOption() {
        deleteButton.gone()
    }

    override fun showReport(report: String?) {
        reportView.setText(report)
    }

    override fun showTitle(analysisTitle: String?) {
        analysisTitleView.setText(analysisTitle)
    }

    /**
     * Opens the time-of-day dialog for the chosen day and reuses the fragment's own tag as the
     * dialog tag.
     */
    private fun showDatePicker(type: Int, time: Long) {
        TimePickerDialogFragment.newInstance(type, time).show(childFragmentManager, tag)
    }

    /**
     * The title follows the same add-or-edit test as the delete button.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        hostActivity?.title = if ((arguments?.getLong(INTENT_MED_DATA_ID, -1L) ?: -1L) == -1L) {
            getString(R.string.add_analyze)
        } else {
            getString(R.string.editing)
        }
    }

    override val layoutId: Int get() = R.layout.fragment_analysis_edit

    /**
     * Views are wired before the picker restores its state; that restoreState call is normally
     * what creates filePresenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        filePresenter.restoreState(savedInstanceState)
        savedInstanceState?.let {
            fileName = it.getString(FILE_NAME_OUT_STATE)
            fileUri = it.getParcelable(FILE_URI_OUT_STATE)
        }
    }

    /**
     * A cancelled result or a missing intent is ignored. API 33 and above use the typed extra
     * getter, and older versions cast. A result that is OK but has no extra throws
     * IllegalStateException. The pair's second value is the clinic's name.
     */
    private fun onClinicResult(result: ActivityResult) {
        val intent = result.data
        if (result.resultCode != Activity.RESULT_OK || intent == null) return
        val clinic = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("extra::clinic_id", Pair::class.java)
        } else {
            intent.getSerializableExtra("extra::clinic_id") as? Pair<*, *>
        }
        checkNotNull(clinic) { "No required Serializable for key: extra::clinic_id in the intent: $intent" }
        @Suppress("UNCHECKED_CAST")
        presenter.analysisAddEditDelegate.onClinicSelected(clinic as Pair<Long, String>)
    }

    /**
     * Same handling as the clinic result; here the pair holds a Triple of strings whose third
     * element may be null.
     */
    private fun onDoctorResult(result: ActivityResult) {
        val intent = result.data
        if (result.resultCode != Activity.RESULT_OK || intent == null) return
        val doctor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("extra::doctor_id", Pair::class.java)
        } else {
            intent.getSerializableExtra("extra::doctor_id") as? Pair<*, *>
        }
        checkNotNull(doctor) { "No required Serializable for key: extra::doctor_id in the intent: $intent" }
        @Suppress("UNCHECKED_CAST")
        presenter.analysisAddEditDelegate.onDoctorSelected(doctor as Pair<Long, Triple<String, String, String?>>)
    }

    /**
     * The picker gets the first chance, and a result it consumes goes no further. The scheme
     * screen, started with RC_ANALYSIS_SCHEME from onClick, returns the chosen name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (filePresenter.handleActivityResult(requestCode, resultCode, data)) return
        when (requestCode) {
            RC_ANALYSIS_SCHEME -> {
                if (resultCode != resultOk() || data == null) return
                presenter.analysisAddEditDelegate.setTitle(data.getStringExtra(EXTRA_ANALYSIS_SCHEME_NAME).orEmpty())
                // The field shows it too: Apply reads the title back from the field.
                showTitle(data.getStringExtra(EXTRA_ANALYSIS_SCHEME_NAME).orEmpty())
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The two text fields are not sent while typing, so Apply copies them into the presenter
     * before save; the outcome arrives in onAnalysisProgress.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_apply) {
            presenter.analysisAddEditDelegate.setTitle(analysisTitleView.text.toString())
            presenter.analysisAddEditDelegate.setReportText(reportView.text.toString())
            presenter.analysisAddEditDelegate.save()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Passes -1 when no id argument is present, which the rest of the screen treats as add mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        hostActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_cancel)
        presenter.setMedicalDataId(arguments?.getLong(INTENT_MED_DATA_ID, -1L) ?: -1L)
    }

    /**
     * Rebuilt after each invalidateOptionsMenu call; while inProgress, a progress layout replaces
     * the Apply icon.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.apply, menu)

        menu.findItem(R.id.action_apply)?.let {
            if (inProgress) {
                it.setActionView(R.layout.action_layout_progress)
            } else {
                it.actionView = null
            }
        }
    }

    /**
     * The date button goes through the presenter, which answers with showAnalysisDate.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fae_btn_date -> presenter.analysisAddEditDelegate.showAnalysisDate()
            R.id.fae_btn_delete -> showDeleteDialog()
            R.id.fae_btn_select_scheme -> {
                AnalyzesTypesActivity.Launcher.start(requireActivity(), this, RC_ANALYSIS_SCHEME)
            }
            R.id.fae_tv_indicators -> {
                presenter.analysisAddEditDelegate.openAnalysis()
            }
        }
    }


    /**
     * Offers the file source chooser after a dismissal, but not while an upload or save is
     * running.
     */
    override fun onDismissed() {
        if (!inProgress) {
            FileSourceDialog().show(childFragmentManager, "file_source_dialog_fragment_tag")
        }
    }

    /**
     * Only the files and photo sources start a picker; any other source does nothing.
     */
    override fun onFileSourceChosen(source: FileSource) {
        when (source) {
            FileSource.FILES -> filePresenter.pickFile()
            FileSource.PHOTO -> filePresenter.pickImage()
            else -> Unit
        }
    }

    /**
     * Covers non-file URIs from both the camera and the file picker; the URI is passed with
     * filesDir and the content resolver.
     */
    private fun uploadFile(imageUri: Uri) {
        showToast(R.string.file_upload_started)
        presenter.fileUploadDelegate.uploadFileFromUri(
            FileUploadTarget.ANALYSIS,
            filesDir!!,
            imageUri,
            requireActivity().contentResolver
        )
    }

    /**
     * Permission results go only to the picker, which asked for them.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        filePresenter.handlePermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * The picker is released before the base class tears down the view.
     */
    override fun onDestroyView() {
        filePresenter.destroy()
        super.onDestroyView()
    }

    /**
     * The text fields are copied into the presenter here too, so it holds the current text when
     * state is saved; the picker then writes its own state into the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.analysisAddEditDelegate.setTitle(analysisTitleView.text.toString())
        presenter.analysisAddEditDelegate.setReportText(reportView.text.toString())
        super.onSaveInstanceState(outState)
        filePresenter.saveState(outState)
        outState.putString(FILE_NAME_OUT_STATE, fileName)
        outState.putParcelable(FILE_URI_OUT_STATE, fileUri)
    }

    /**
     * Request codes must stay distinct, because onActivityResult, onDateSet and onPositive route
     * by value alone; DATE 1000 is followed by TIME 1001 in the two-step date flow.
     */
    companion object {

        private const val FILE_NAME_OUT_STATE = "FILE_NAME_OUT_STATE"
        private const val FILE_URI_OUT_STATE = "FILE_URI_OUT_STATE"
        private const val INTENT_MED_DATA_ID = "extra::med_data_id"
        private const val EXTRA_ANALYSIS_SCHEME_NAME = "extra::analysis_scheme_name"
        private const val RC_ANALYSIS_SCHEME = 333
        private const val DELETE_ANALYSIS_REQUEST_CODE = 999
        private const val DATE_REQUEST_CODE = 1000
        private const val TIME_REQUEST_CODE = 1001

    }

}
