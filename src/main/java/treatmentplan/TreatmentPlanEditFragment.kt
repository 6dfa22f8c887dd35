/*
 * Drives the screen for creating or editing one treatment plan record. The presenter's add/edit
 * delegate pushes values back through the show, set and clear methods, and user input flows the
 * other way as delegate calls. Text typed into the free fields reaches the delegate only through
 * pushFieldsToDelegate, which runs before every save and every instance-state save. Clinic and
 * doctor pickers return through activity-result launchers, specialization and direction pickers
 * through request codes 900 and 800, and attachments through the media picker and the file upload
 * delegate. A shared inProgress flag, set by upload and save progress, turns the apply menu item
 * into a spinner and blocks the file source dialog.
 */
package treatmentplan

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
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.finishActivity
import app.extensions.hideKeyboard
import app.extensions.invalidateOptionsMenu
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import app.koin2.getKoinScope
import app.navigation7.Navigator
import filter.FilterType as ClinicSearchMode
import app.attachments.FileSource
import app.ui.BaseFragment
import app.ui.dialogs2.TimePickerDialogFragment
import app.ui.ext.setGone
import app.viewfinder.fragmentView
import app.bootstrap.DependencyAccess
import app.ui.utils.StorageManager
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import doctorsearch.DoctorSearchMode
import java.io.File
import java.util.Date
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.TreatmentPlanType
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.patient.data.models.getNameFieldRes
import me.ondoc.patient.data.models.getTypeFieldNameRes
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.ui.screens.search.specializations.DirectionSearchActivity
import me.ondoc.patient.ui.screens.search.specializations.SpecializationSearchActivity
import me.ondoc.patient.ui.screens.dorsalio.editing.ClickableEditTextView
import me.ondoc.patient.ui.screens.dorsalio.editing.TextFieldState
import me.ondoc.platform.ui.screens.util.ImageViewerActivity
import me.ondoc.platform.ui.widgets.AddEditMkbView
import medrecord.ui.TitleCallbacks
import auth.presenter.LogoutAware
import org.koin.core.parameter.parametersOf
import treatmentplan2.DeleteTreatmentPlanView
import treatmentplan2.TreatmentPlanFormView
import fileupload.ui.FileUploadView
import app.datetime.DateFormats
import analytics.Analytics
import app.attachments.DeleteCallbacks
import app.attachments.FileSourceCallbacks
import app.attachments.FileSourceDialog
import app.attachments.LocalFileAdapter
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import treatmentplan.TextFieldCallbacks as FieldCallbacks

/**
 * Acts as the view for both the form and delete presenters and as the callback target of the child
 * widgets, dialogs and pickers, so UI events from all of them arrive in this one class.
 */
class TreatmentPlanEditFragment :
    BaseFragment(),
    TreatmentPlanFormView,
    DeleteTreatmentPlanView,
    FileUploadView, LogoutAware,
    DatePickerHost,
    TitleCallbacks,
    FieldCallbacks,
    TreatmentPlanScreen,
    View.OnClickListener,
    DialogResultListener,
    DeleteCallbacks<Long>,
    FileSourceCallbacks,
    PickerCallbacks {

    /**
     * The type, name and date fields report taps through onFieldClick; the four clinic and doctor
     * fields also report taps through onPickerFieldClick, which clears them.
     */
    private val typeView by fragmentView<ClickableEditTextView>(R.id.ftpe_cet_type)
    private val nameView by fragmentView<ClickableEditTextView>(R.id.ftpe_cet_name)
    private val aboutView by fragmentView<AppCompatEditText>(R.id.ftpe_et_about)
    private val dateView by fragmentView<ClickableEditTextView>(R.id.ftpe_cet_date)
    private val issuerClinicView by fragmentView<ClickableEditTextView>(R.id.ftpe_cet_issuer_clinic)
    private val issuerDoctorView by fragmentView<ClickableEditTextView>(R.id.ftpe_cet_issuer_doctor)
    /**
     * Tapping this label calls copyIssuerToTarget on the delegate (see onClick).
     */
    private val coincidesView by fragmentView<TextView>(R.id.ftpe_tv_coincides)
    private val targetClinicView by fragmentView<ClickableEditTextView>(R.id.ftpe_cet_target_clinic)
    private val targetDoctorView by fragmentView<ClickableEditTextView>(R.id.ftpe_cet_target_doctor)
    private val mkbView by fragmentView<AddEditMkbView>(R.id.ftpe_aemv_mkb)
    private val diagnosisView by fragmentView<EditText>(R.id.ftpe_et_diagnosis)
    private val purposeView by fragmentView<EditText>(R.id.ftpe_et_purpose)
    private val recommendationsView by fragmentView<EditText>(R.id.ftpe_et_recommendations)
    private val deleteButton by fragmentView<Button>(R.id.ftpe_btn_delete)
    private val fileRecycler by fragmentView<RecyclerView>(R.id.ftpe_rv_documents)

    /**
     * The navigator comes from the Koin scope on first use and is then reused; it opens both
     * clinic searches with their own launchers.
     */
    private val sourceRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Navigator>()
    }

    /**
     * Set by both upload progress and save progress. onCreateOptionsMenu reads it to swap the
     * apply item for a spinner, and onDismissed reads it to decide whether to offer the file
     * source dialog.
     */
    private var inProgress = false
    /**
     * lateinit, so initPresenter or setPresenter must assign it before onCreate reads it; earlier
     * access throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ReferralState
    /**
     * Stays null until setupRecycler runs, so showFileList before the view exists updates nothing.
     */
    private var filesAdapter: LocalFileAdapter? = null

    /**
     * The four launchers are registered as field initializers because registerForActivityResult
     * must be called before the fragment reaches the started state; each routes its result to one
     * handle...Result method.
     */
    private val issuerClinicLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
    ) { handleIssuerClinicResult(it) }

    private val issuerDoctorLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
    ) { handleIssuerDoctorResult(it) }

    private val targetClinicLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
    ) { handleTargetClinicResult(it) }

    private val targetDoctorLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
    ) { handleTargetDoctorResult(it) }

    /**
     * Lazy because requireContext only works once the fragment is attached; the same directory
     * goes to the media picker and to uploads from content URIs.
     */
    private val consultationImagesDir by lazy {
        StorageManager.getAppExternalDir(requireContext(), "consultation_images")
    }

    /**
     * Built with this fragment in both the host slot and the callback slot, so picks and captures
     * come back as onFilePicked and onImageCaptured. Activity results and permission results are
     * both routed to it.
     */
    private val mediaPicker: MediaPickerView by lazy {
        getKoinScope().get<MediaPickerView> {
            parametersOf(MediaPickerView.MediaPickerArgs(this, consultationImagesDir, this))
        }
    }

    /**
     * A horizontal list of attachments; the adapter gets this fragment as its DeleteCallbacks, so
     * item taps and deletes come back as onSelected and onDeleteItem.
     */
    private fun setupRecycler() {
        fileRecycler.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            filesAdapter = LocalFileAdapter(requireActivity(), this@TreatmentPlanEditFragment)
            adapter = filesAdapter
        }
    }

    private fun setupListeners() {
        // -1 is the fallback when no id was passed and marks a new record, which has nothing to
        // delete yet.
        val medicalDataId = arguments?.getLong("extra::med_data_id") ?: -1L
        if (medicalDataId == -1L) {
            deleteButton.setGone()
        }

        typeView.setClickableEditTextViewCallbacks(this)
        nameView.setClickableEditTextViewCallbacks(this)
        dateView.setClickableEditTextViewCallbacks(this)
        deleteButton.setOnClickListener(this)
        issuerClinicView.setClickableEditTextViewCallbacks(this)
        issuerDoctorView.setClickableEditTextViewCallbacks(this)
        targetClinicView.setClickableEditTextViewCallbacks(this)
        targetDoctorView.setClickableEditTextViewCallbacks(this)
        coincidesView.setOnClickListener(this)
        // Makes this fragment receive onTitleSelected and onCloseRequested from the ICD field.
        mkbView.setMkbCallbacks(this)
        setupRecycler()
    }

    private fun handleIssuerClinicResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val extra = if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra("extra::clinic_id", Pair::class.java)
                } else {
                    data.getSerializableExtra("extra::clinic_id") as? Pair<*, *>
                } ?: error("No required Serializable for key: extra::clinic_id in the intent: $data")
                @Suppress("UNCHECKED_CAST")
                presenter.treatmentPlanAddEditDelegate.setIssuerClinic(
                    extra as Pair<Long, String>
                )
            }
        }
    }

    private fun handleIssuerDoctorResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val extra = if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra("extra::doctor_id", Pair::class.java)
                } else {
                    data.getSerializableExtra("extra::doctor_id") as? Pair<*, *>
                } ?: error("No required Serializable for key: extra::doctor_id in the intent: $data")
                @Suppress("UNCHECKED_CAST")
                presenter.treatmentPlanAddEditDelegate.setIssuerDoctor(
                    extra as Pair<Long, Triple<String, String, String?>>
                )
            }
        }
    }

    private fun showDeleteDialog() {
        // Request code 700 is the value onPositive matches to run the deletion.
        TwoButtonDialogFragment.newInstance(
            700,
            messageResId = R.string.message_dialog_delete_treatment_plan,
            positiveResId = R.string.delete
        ).show(childFragmentManager, "delete_clinic_dialog_fragment_tag")
    }

    /**
     * Same extra key and parsing as the issuer clinic handler, but the value is stored as the
     * target clinic.
     */
    private fun handleTargetClinicResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val extra = if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra("extra::clinic_id", Pair::class.java)
                } else {
                    data.getSerializableExtra("extra::clinic_id") as? Pair<*, *>
                } ?: error("No required Serializable for key: extra::clinic_id in the intent: $data")
                @Suppress("UNCHECKED_CAST")
                presenter.treatmentPlanAddEditDelegate.setTargetClinic(
                    extra as Pair<Long, String>
                )
            }
        }
    }

    /**
     * Same parsing as the issuer doctor handler; the value goes to setTargetDoctor.
     */
    private fun handleTargetDoctorResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val extra = if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra("extra::doctor_id", Pair::class.java)
                } else {
                    data.getSerializableExtra("extra::doctor_id") as? Pair<*, *>
                } ?: error("No required Serializable for key: extra::doctor_id in the intent: $data")
                @Suppress("UNCHECKED_CAST")
                presenter.treatmentPlanAddEditDelegate.setTargetDoctor(
                    extra as Pair<Long, Triple<String, String, String?>>
                )
            }
        }
    }

    /**
     * Shown under this fragment's own tag; the request code decides which branch of onDateSelected
     * handles the result.
     */
    private fun showDateDialog(requestCode: Int, time: Long) {
        TimePickerDialogFragment.newInstance(requestCode, time)
            .show(childFragmentManager, tag)
    }

    private fun showFileSourceDialog() {
        FileSourceDialog().show(childFragmentManager, "file_source_dialog_fragment_tag")
    }

    /**
     * Used for non-file URIs: the content resolver and images directory go to the upload delegate,
     * and the toast appears before the upload starts.
     */
    private fun uploadImage(imageUri: Uri) {
        showToast(R.string.file_upload_started)
        presenter.fileUploadDelegate
            .uploadFileFromUri(
                FileUploadTarget.CONSULTATION,
                consultationImagesDir!!,
                imageUri,
                requireActivity().contentResolver,
            )
    }

    /**
     * Logs one boolean per field, in the listed order, for example twelve flags such as [true,
     * true, false, ...], never the field contents.
     */
    override fun onSaveComplete() {
        Analytics.logEvent(
            "Clinic appointment note create", mapOf(
                // Only whether each field is filled is sent, not the patient's own text.
                "fields" to listOf(
                    typeView.text.toString(),
                    nameView.text.toString(),
                    aboutView.text.toString(),
                    dateView.text.toString(),
                    issuerClinicView.text.toString(),
                    issuerDoctorView.text.toString(),
                    targetClinicView.text.toString(),
                    targetDoctorView.text.toString(),
                    mkbView.toString(),
                    diagnosisView.text.toString(),
                    purposeView.text.toString(),
                    recommendationsView.text.toString(),
                ).map { it.isNotBlank() }
            )
        )
    }

    /**
     * The keyboard is hidden first because the type dialog can follow typing in a text field.
     */
    override fun onTypeSelected(type: String) {
        hideKeyboard()
        presenter.treatmentPlanAddEditDelegate.setType(type)
    }

    override fun onDateSelected(requestCode: Int, date: Date) {
        // The date picker is followed by the time picker; only the time result is stored.
        when (requestCode) {
            // For example, picking a date in the code-1000 dialog opens the time picker seeded
            // with that date's milliseconds under code 1001.
            1000 -> showDateDialog(1001, date.time)
            1001 -> presenter.treatmentPlanAddEditDelegate.setExpiredDate(
                date.time
            )
        }
    }

    override val layoutResId: Int get() {
        return R.layout.fragment_treatment_plan_edit
    }

    /**
     * The new record id is returned to the caller with the update result code under the same extra
     * key this screen reads.
     */
    override fun showCreatedId(result: Long) {
        setResultCode(getUpdateCode(), Intent().apply {
            putExtra("extra::med_data_id", result)
        })
    }

    /**
     * A tapped attachment id goes to the delegate, which answers through showSelectedFile.
     */
    override fun onSelected(model: Long) {
        presenter.treatmentPlanAddEditDelegate.showFiles(model)
    }

    /**
     * Only updates the flag and menu; unlike the save progress callback it never finishes the
     * screen.
     */
    override fun onFileUploadProgress(inProgress: Boolean, error: Throwable?) {
        this.inProgress = inProgress
        invalidateOptionsMenu()

        if (error != null) {
            showError(error = error)
        }
    }

    override fun onDeleteItem(model: Long) {
        presenter.treatmentPlanAddEditDelegate.removeFile(model)
    }

    override fun showUploadedFile(file: FileModel) {
        presenter.treatmentPlanAddEditDelegate.addFile(file)
    }

    /**
     * The only path from the free-text fields to the delegate, so it must run before save and
     * before state is saved or typed text is lost.
     */
    fun pushFieldsToDelegate() {
        presenter.treatmentPlanAddEditDelegate.setTitle(nameView.text.toString())
        presenter.treatmentPlanAddEditDelegate.setAbout(aboutView.text.toString())
        presenter.treatmentPlanAddEditDelegate.setDiagnosis(diagnosisView.text.toString())
        presenter.treatmentPlanAddEditDelegate.setPurpose(purposeView.text.toString())
        presenter.treatmentPlanAddEditDelegate.setRecommendations(recommendationsView.text.toString())
    }

    /**
     * Opens the source chooser only when no upload or save is running.
     */
    override fun onDismissed() {
        if (!inProgress) {
            showFileSourceDialog()
        }
    }

    override fun showTargetDoctor(name: String?, surname: String?, patronymic: String?) {
        // formatFullName takes patronymic first, so the arguments are reordered here from name,
        // surname, patronymic.
        val doctorName = formatFullName(patronymic, surname, name)
        targetDoctorView.setText(doctorName)
    }

    override fun showTargetClinic(name: String?) {
        targetClinicView.setText(name)
    }

    override fun onImageCaptured(imageFileName: String, imageUri: Uri) {
        // A file URI is read directly from its path; any other scheme, such as content, goes
        // through uploadImage and the content resolver.
        if (imageUri.scheme == "file") {
            showToast(R.string.file_upload_started)
            presenter.fileUploadDelegate.uploadFile(
                FileUploadTarget.CONSULTATION, File(imageUri.path)
            )
        } else {
            uploadImage(imageUri)
        }
    }

    override fun showAbout(about: String?) {
        aboutView.setText(about)
    }

    override fun onError(error: Throwable) {
        showError(error = error)
    }

    override fun showExpiredDate(date: Long?) {
        // A null date clears the field; otherwise the millis are shown as a dotted date-time.
        dateView.setText(date?.let { DateFormats.formatDotDateTime(Date(it)) } ?: "")
    }

    override fun initPresenter() {
        // Creates the presenter with the settings and session stores from DependencyAccess.
        presenter = (
            ReferralState(
                settingsStore = DependencyAccess.getSettingsStore(),
                sessionStore = DependencyAccess.getSessionStore(),
            )
        )
    }

    override fun clearIssuerClinic() {
        issuerClinicView.setText("")
    }

    override fun hideDeleteButton() {
        deleteButton.setGone()
    }

    override fun showType(type: TreatmentPlanType) {
        // Consultation and diagnostics names are picked from a list, so the field becomes
        // clickable; other types take free text.
        when (type) {
            TreatmentPlanType.CONSULTATION,
            TreatmentPlanType.DIAGNOSTICS -> {
                nameView.setViewState(TextFieldState.CLICKABLE)
            }

            else -> {
                nameView.setViewState(TextFieldState.EDITING)
            }
        }
        // The label and the hint both come from resources chosen by the type.
        typeView.setText(type.getTypeFieldNameRes())
        nameView.setHintRes(type.getNameFieldRes())
    }

    /**
     * Opens the image viewer on the tapped id with all ids for paging.
     */
    override fun showSelectedFile(ids: LongArray, selectedId: Long) {
        ImageViewerActivity.openWithIds(requireActivity(), selectedId, ids)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Only these two views register this fragment as their click listener.
            R.id.ftpe_tv_coincides -> presenter.treatmentPlanAddEditDelegate.copyIssuerToTarget()
            R.id.ftpe_btn_delete -> showDeleteDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment gets no onCreateOptionsMenu or onOptionsItemSelected calls.
        setHasOptionsMenu(true)
        // Passed before the view exists so the presenter knows whether this is a new record (-1)
        // or an edit.
        presenter.setMedicalDataId(arguments?.getLong("extra::med_data_id") ?: -1L)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.apply, menu)

        val applyItem = menu.findItem(R.id.action_apply)
        // With inProgress set the item shows the progress layout instead of its icon;
        // invalidateOptionsMenu rebuilds the menu so this runs again whenever the flag changes.
        if (applyItem != null) {
            if (inProgress) {
                applyItem.setActionView(R.layout.action_layout_progress)
            } else {
                applyItem.actionView = null
            }
        }
    }

    override fun showExpiredTime(time: Long?) {
        // Starts the two-step picker with code 1000, seeded with now when no time is set.
        DatePickerDialogs.newInstance(1000, time ?: Date().time)
            .show(childFragmentManager, "date_dialog_tag")
    }

    override fun onDestroyView() {
        // Released before super so the view still exists.
        mkbView.destroy()
        super.onDestroyView()
    }

    override fun onPositive(requestCode: Int) {
        when (requestCode) {
            700 -> {
                // Deletion starts here; its outcome comes back through
                // onDeleteTreatmentPlanProgress.
                presenter.deleteTreatmentPlanDelegate.deleteTreatmentPlan()
                Analytics.logEvent("Clinic appointment note delete")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_apply) {
            // Fields are pushed first so save sees the current text.
            pushFieldsToDelegate()
            presenter.treatmentPlanAddEditDelegate.save()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new record (-1) gets the treatment plan title, an existing one the editing title.
        hostActivity?.setTitle(
            when (arguments?.getLong("extra::med_data_id") ?: -1L) {
                -1L -> getString(R.string.treatment_plan)
                else -> getString(R.string.editing)
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The media picker gets the first chance; only results it does not consume are matched to
        // 900 (specialization) or 800 (direction), and other codes go to super.
        if (!mediaPicker.handleActivityResult(requestCode, resultCode, data)) {
            when (requestCode) {
                900 -> {
                    if (resultCode == resultOk() && data != null) {
                        data.getSerializableExtra("extra::specialization")
                            .let { extra ->
                                extra as Triple<Long, String, List<String>>
                                presenter.treatmentPlanAddEditDelegate
                                    .setSpecialization(extra.first, extra.second)
                            }
                    }
                }

                800 -> {
                    if (resultCode == resultOk() && data != null) {
                        data.getSerializableExtra("extra::direction")
                            .let { extra ->
                                extra as Triple<Long, String, List<String>>
                                // Result of the direction search started with code 800 in
                                // showDiagnosticsScreen.
                                presenter.treatmentPlanAddEditDelegate
                                    .setMedicalDirection(extra.first, extra.second)
                            }
                    }
                }

                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Routed straight to the media picker, which raises the permission requests for capture
        // and picking.
        mediaPicker.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps typed text in the delegate across configuration changes.
        pushFieldsToDelegate()
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the recycler need the inflated views, so they are set up here rather than
        // in onCreate.
        setupListeners()
    }

    override fun onTitleSelected(id: Long, title: String) {
        presenter.treatmentPlanAddEditDelegate.setMkb(id, title)
    }

    override fun setName(name: String?) {
        nameView.setText(name)
    }

    override fun showRecommendations(recommendations: String?) {
        recommendationsView.setText(recommendations)
    }

    override fun showPurpose(purpose: String?) {
        purposeView.setText(purpose)
    }

    override fun setMkbName(mkbName: String?) {
        mkbView.setSilentMkb(mkbName)
    }

    /**
     * Also drives the shared flag and menu. When progress ends without an error the activity
     * finishes, so a successful save closes the screen.
     */
    override fun onTreatmentPlanProgress(inProgress: Boolean, error: Throwable?) {
        setProgressVisible(inProgress)
        this.inProgress = inProgress
        invalidateOptionsMenu()

        if (error != null) {
            showError(error = error)
        } else if (inProgress.not()) {
            finishActivity()
        }
    }

    /**
     * A successful delete sets the deleted result code before finishing, so the caller can tell
     * deletion from update.
     */
    override fun onDeleteTreatmentPlanProgress(inProgress: Boolean, error: Throwable?) {
        setProgressVisible(inProgress)
        if (error != null) {
            showError(error = error)
        } else if (inProgress.not()) {
            setResultCode(getDeletedCode())
            finishActivity()
        }
    }

    override fun clearTargetClinic() {
        targetClinicView.setText("")
    }

    /**
     * Clears the matching value in the delegate; the field text is cleared when the delegate calls
     * the matching clear method here.
     */
    override fun onPickerFieldClick(view: View) {
        when (view.id) {
            R.id.ftpe_cet_issuer_clinic -> presenter.treatmentPlanAddEditDelegate.clearIssuerClinic()
            R.id.ftpe_cet_issuer_doctor -> presenter.treatmentPlanAddEditDelegate.clearIssuerDoctor()
            R.id.ftpe_cet_target_clinic -> presenter.treatmentPlanAddEditDelegate.clearTargetClinic()
            R.id.ftpe_cet_target_doctor -> presenter.treatmentPlanAddEditDelegate.clearTargetDoctor()
        }
    }

    override fun onFileSourceChosen(source: FileSource) {
        when (source) {
            // Photo opens the image picker and Files the file picker; any other source does
            // nothing.
            FileSource.PHOTO -> mediaPicker.pickImage()
            FileSource.FILES -> mediaPicker.pickFile()
            else -> Unit
        }
    }

    /**
     * Same split as onImageCaptured: a file URI uploads from its path, other schemes go through
     * the content resolver.
     */
    override fun onFilePicked(fileName: String, fileUri: Uri) {
        if (fileUri.scheme == "file") {
            showToast(R.string.file_upload_started)
            presenter.fileUploadDelegate.uploadFile(
                FileUploadTarget.CONSULTATION,
                File(fileUri.path)
            )
        } else {
            uploadImage(fileUri)
        }
    }

    override fun showDiagnosis(diagnosis: String?) {
        diagnosisView.setText(diagnosis)
    }

    override fun clearTargetDoctor() {
        targetDoctorView.setText("")
    }

    /**
     * Type opens the type dialog, clinic and doctor fields open searches tied to their own
     * launchers, and name and date are handed to the delegate.
     */
    override fun onFieldClick(view: View) {
        when (view.id) {
            R.id.ftpe_cet_type -> TypeSelectionDialog.newInstance().show(
                childFragmentManager,
                "treatment_plan_type_dialog_tag"
            )

            R.id.ftpe_cet_issuer_clinic -> sourceRouter.navigate(
                Navigator.Screen.ClinicSearch(
                    context = requireContext(),
                    type = ClinicSearchMode.MEDICAL_CARD,
                    launcher = issuerClinicLauncher
                )
            )

            R.id.ftpe_cet_issuer_doctor -> DoctorSearchActivity.startForResult(
                requireContext(),
                DoctorSearchMode.Picker.Default,
                issuerDoctorLauncher
            )

            R.id.ftpe_cet_target_clinic -> sourceRouter.navigate(
                Navigator.Screen.ClinicSearch(
                    context = requireContext(),
                    type = ClinicSearchMode.MEDICAL_CARD,
                    launcher = targetClinicLauncher
                )
            )

            R.id.ftpe_cet_target_doctor -> DoctorSearchActivity.startForResult(
                requireContext(),
                DoctorSearchMode.Picker.Default,
                targetDoctorLauncher
            )

            // Only reached while the name field is clickable, which showType allows for
            // consultation and diagnostics.
            R.id.ftpe_cet_name -> presenter.treatmentPlanAddEditDelegate.showTypeScreen()
            R.id.ftpe_cet_date -> presenter.treatmentPlanAddEditDelegate.showExpiredDate()
        }
    }

    override fun showDiagnosticsScreen() {
        // Request code 800 ties this search to the direction branch of onActivityResult; filter
        // clearing is turned off.
        DirectionSearchActivity.start(
            activity = requireActivity(),
            fragment = this,
            requestCode = 800,
            canClearFilter = false
        )
    }

    /**
     * Request code 900 ties this search to the specialization branch of onActivityResult.
     */
    override fun showConsultationScreen() {
        SpecializationSearchActivity.start(
            requireActivity(),
            this,
            900,
            canClearFilter = false
        )
    }

    /**
     * Closing the ICD field clears its value in the delegate.
     */
    override fun onCloseRequested() {
        presenter.treatmentPlanAddEditDelegate.clearMkb()
    }

    /**
     * Returns null only when all three parts are null or empty. Otherwise the surname comes first
     * and each non-empty part is joined by a space: surname "S", name "N", patronymic "P" gives "S
     * N P", and an empty patronymic gives "S N".
     */
    fun formatFullName(patronymic: String?, surname: String?, name: String?): String? {
        return if (patronymic.isNullOrEmpty() && surname.isNullOrEmpty() && name.isNullOrEmpty()) {
            null
        } else {
            buildString {
                append(surname)
                if (!name.isNullOrEmpty()) {
                    append(" ")
                    append(name)
                }
                if (!patronymic.isNullOrEmpty()) {
                    append(" ")
                    append(patronymic)
                }
            }
        }
    }

    override fun showIssuerClinic(name: String?) {
        issuerClinicView.setText(name)
    }

    override fun showFileList(images: List<LocalFileModel>) {
        // Replaces the whole attachment list rather than appending to it.
        filesAdapter?.replaceItems(images ?: emptyList())
    }

    override fun showIssuerDoctor(name: String?, surname: String?, patronymic: String?) {
        val doctorName = formatFullName(patronymic, surname, name)
        issuerDoctorView.setText(doctorName)
    }

    /**
     * The JVM name avoids a clash with the setter generated for the presenter property, which has
     * the same signature.
     */
    @JvmName("assignPresenter")
    fun setPresenter(presenter: ReferralState) {
        this.presenter = presenter
    }

    override fun clearIssuerDoctor() {
        issuerDoctorView.setText("")
    }

    companion object
}
