/*
 * Builds the add/edit screen for a dental checkup record: it binds the form widgets, sends every
 * user action to the delegates on `presenter`, and the presenter calls back the `show*`, `clear*`
 * and progress methods to redraw the form. Other screens (clinic and doctor search, tooth editor,
 * medicine and treatment-plan editors and lists, image viewer) are opened either through the two
 * result launchers or with request codes that come back into `onActivityResult`. Files reach
 * `fileUploadDelegate` either as a local path or copied from a content Uri, and each uploaded file
 * is handed to the edit delegate. The Apply menu item copies the free-text fields into the
 * delegate before `saveNote`, and a finished save or delete ends the host activity with
 * `updateCode` or `deletedCode`. `uploadInProgress` is shared by the upload and save callbacks; it
 * blocks adding files and turns the Apply item into a spinner.
 */
package me.ondoc.patient.ui.screens.dent.checkups.editing

import me.ondoc.patient.data.models.goToMedRecordDetailsByType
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import attachments.FileAdapterCallbacks
import app.attachments.FileSource
import app.attachments.FileSourceCallbacks
import app.attachments.FileSourceDialog
import app.attachments.LocalFileAdapter
import app.ui.BaseFragment
import app.viewfinder.viewById
import treatmentplan.TextFieldCallbacks as ClickableEditTextViewCallbacks
import app.intent.deletedCode
import app.intent.updateCode
import app.datetime.formatDateTimeAt as formatDateAt
import datepicker.DatePickerDialogs as DatePickerDialogFragment
import datepicker.DatePickerHost
import pelneza.DeletePelneZaView
import pelneza.PelneZaAddEditView
import app.bootstrap.DependencyAccess
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import doctorsearch.DoctorSearchMode
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import app.extensions.resultOk
import app.extensions.setResultCode as setActivityResult
import fileupload.ui.FileUploadView
import app.logging.Logger
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.data.models.local.LocalToothModel
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.ui.screens.dent.card.DentalCardView
import me.ondoc.patient.ui.screens.medicine.editing.MedicineAddEditActivity
import me.ondoc.patient.ui.screens.medicine.lists.SelectActiveMedicinePrescriptionsListActivity
import me.ondoc.patient.ui.screens.dorsalio.editing.ChooserTextView
import me.ondoc.patient.ui.screens.dorsalio.editing.TreatmentPlanAddEditActivity
import me.ondoc.patient.ui.screens.dorsalio.lists.SelectActiveDorsaLioListActivity
import me.ondoc.platform.ui.screens.util.ImageViewerActivity
import me.ondoc.platform.ui.widgets.AddEditMkbView
import me.ondoc.platform.ui.widgets.MedRecordConnectionsView
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import medrecord.ui.MedRecordAdapterCallbacks
import medrecord.ui.TitleCallbacks as MkbCallbacks
import app.navigation7.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import patient.R
import app.dental.PelneZaViewModel
import filter.FilterType as SearchFilterType
import app.ui.medical.SourceConnectionDialog
import app.ui.medical.SourceConnectionListener
import app.ui.utils.StorageManager
import teeth.ui.ToothNumberCallback
import app.ui.dialogs2.TimePickerDialogFragment
import app.ui.ext.setGone
import app.ui.ext.setVisible
import java.io.File
import java.util.Date
import icons.R as IconsR
import strings.R as StringsR
import uikit.R as UiKitR

/**
 * One object serves as the presenter's view and as the callback target of every widget, dialog and
 * picker on the screen, so all events pass through the overrides below.
 */
class PelneZaAddEditFragment : BaseFragment(),
        PelneZaAddEditView,
        DeletePelneZaView,
        FileUploadView,
        ClickableEditTextViewCallbacks,
        View.OnClickListener,
        DatePickerHost,
        DialogResultListener,
        PickerCallbacks,
        FileAdapterCallbacks<Long>,
        ToothNumberCallback,
        MedRecordAdapterCallbacks,
        SourceConnectionListener,
        MkbCallbacks,
        FileSourceCallbacks {
        override val layoutId: Int
            get() = R.layout.fragment_dental_checkup_edit

        /**
         * `onCreate` reads this property, so `initPresenter` must have run by then; reading a
         * `lateinit` property before it is assigned throws `UninitializedPropertyAccessException`.
         */
        override lateinit var presenter: PelneZaViewModel

        override fun initPresenter() {
            // A new view model is built for each fragment instance from the shared settings and
            // session stores, so the form state lives in it rather than in the widgets.
            presenter = PelneZaViewModel(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
        }

        /**
         * Widgets are looked up by id from `fragment_dental_checkup_edit` and can only be used
         * while the fragment's view exists.
         */
        private val clinicView by viewById<ChooserTextView>(R.id.fdce_et_clinic)
        private val doctorView by viewById<ChooserTextView>(R.id.fdce_et_doctor)
        private val dateView by viewById<Button>(R.id.fdce_btn_date)
        private val mkbView by viewById<AddEditMkbView>(R.id.fdce_aemv_mkb)
        private val diagnosisView by viewById<EditText>(R.id.fdce_et_diagnosis)
        private val complaintsView by viewById<EditText>(R.id.fdce_et_complaints)
        val anamnesisView by viewById<EditText>(R.id.fdce_et_anamnesis)
        val conclusionView by viewById<EditText>(R.id.fdce_et_conclusion)
        private val recommendationsView by viewById<EditText>(R.id.fdce_et_recommendations)
        private val deleteButton by viewById<Button>(R.id.fdce_btn_delete)
        val filesRecycle by viewById<RecyclerView>(R.id.fdce_rv_images)
        val dentalCardView by viewById<DentalCardView>(R.id.fdce_dental_card)
        private val connectionsView by viewById<MedRecordConnectionsView>(R.id.fdce_mrcv_connections)
        private val medicamentsView by viewById<MedRecordConnectionsView>(R.id.fdce_mrcv_medicaments)

        /**
         * These two values are written to and read from the saved-instance bundle under the
         * `*_OUT_STATE` keys.
         */
        private var fileName: String? = null
        private var fileUri: Uri? = null
        /**
         * This flag is set both by upload progress and by save progress (`showProgress4`). While
         * it is true, `onAddFileClicked` does nothing and `onCreateOptionsMenu` shows a progress
         * action view on Apply.
         */
        private var uploadInProgress: Boolean = false
        /**
         * Stays null until `setupFilesRecycler` runs, which is why `showFiles` calls it
         * null-safely.
         */
        private var filesAdapter: LocalFileAdapter? = null

        /**
         * The directory is resolved on first access, which needs an attached context because of
         * `requireContext`. `uploadImage` copies content Uris into it.
         */
        private val imagesDirLazy: File? by lazy {
            StorageManager.getAppExternalDir(requireContext(), "consultation_images")
        }

        private val imagePickerLazy: MediaPickerView by lazy {
            // The picker comes from Koin with this fragment passed both as host and as
            // `PickerCallbacks`, so picked and captured files return to `onFilePicked` and
            // `onImageCaptured`. The first access happens in `onViewCreated` through
            // `restoreState`.
            getKoinScope().get<MediaPickerView> { parametersOf(MediaPickerView.MediaPickerArgs(this@PelneZaAddEditFragment, imagesDirLazy, this@PelneZaAddEditFragment)) }
        }

        private val attachmentPickerLazy: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

        /**
         * Both launchers are created in property initializers because the Activity Result API
         * requires registration before the fragment is started.
         */
        private val clinicPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onClinicResult(it)
        }
        private val doctorPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onDoctorResult(it)
        }

        private fun setupFilesRecycler() {
            // Uses a horizontal strip. The adapter gets this fragment as
            // `FileAdapterCallbacks<Long>`, so taps on items arrive as file ids in `onFileClicked`
            // and `onDeleteFileClicked`.
            filesRecycle.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            filesRecycle.itemAnimator = DefaultItemAnimator()
            filesAdapter = LocalFileAdapter(requireActivity(), this)
            filesRecycle.adapter = filesAdapter
        }

        private fun setupViews() {
            // `Bundle.getLong` returns 0 for a missing key, so this branch is taken only when
            // there are no arguments or the stored id is -1. In that case the screen creates a new
            // record and the delete button is hidden.
            if ((arguments?.getLong("extra::med_data_id") ?: -1L) == -1L) {
                deleteButton.setGone()
            }

            // Both chooser fields report to this fragment. A tap on the picker part goes to
            // `onPickerFieldClick`, and a tap on the field itself goes to `onFieldClick`.
            clinicView.setClickableEditTextViewCallbacks(this)
            doctorView.setClickableEditTextViewCallbacks(this)
            doctorView.setButtonRes(StringsR.string.select_doctor)
            doctorView.setIconRes(IconsR.drawable.ic_nav_doctors)

            dentalCardView.setOnToothClickListener(this)

            dateView.setOnClickListener(this)
            deleteButton.setOnClickListener(this)

            mkbView.setMkbCallbacks(this)

            // The treatment-plan connections view uses the fragment's own callbacks, whose
            // `refresh` opens the source dialog without a record type.
            connectionsView.setCallbacks(this)
            setupFilesRecycler()

            medicamentsView.setMedRecordType(MedRecordType.MEDICINE)
            // The medicines view gets its own callback object, so its `refresh` opens the source
            // dialog limited to `MEDICINE`. Its selection and record clicks forward to the same
            // fragment handlers that the treatment-plan view uses.
            medicamentsView.setCallbacks(object : MedRecordAdapterCallbacks {
                override fun refresh() {
                    SourceConnectionDialog.newInstance(MedRecordType.MEDICINE)
                            .show(childFragmentManager, "select_source_connection")
                }

                override fun onSelected(item: Long) = this@PelneZaAddEditFragment.onSelected(item)

                override fun onRecordClicked(model: LocalGarneZoRecordModel) =
                        this@PelneZaAddEditFragment.onRecordClicked(model)
            })
        }

        /**
         * Clinic search goes through the `Navigator` and doctor search through
         * `DoctorSearchActivity`. Each is given its launcher, so results arrive in
         * `onClinicResult` or `onDoctorResult` and not in `onActivityResult`.
         */
        override fun onPickerFieldClick(view: View) {
            when (view.id) {
                R.id.fdce_et_clinic -> {
                    attachmentPickerLazy.navigate(Navigator.Screen.ClinicSearch(requireContext(),
                            SearchFilterType.MEDICAL_CARD,
                            launcher = clinicPickerLauncher))
                }
                R.id.fdce_et_doctor -> {
                    DoctorSearchActivity.startForResult(requireContext(),
                            DoctorSearchMode.Selection.Single,
                            doctorPickerLauncher)
                }
            }
        }

        private fun onClinicResult(result: ActivityResult) {
            // Cancelled results and results without data are ignored.
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // Copies the data into a local so the compiler treats the Intent as non-null.
                val intent = result.data ?: return
                // Typed lookup is available from Android 13 on
                presenter.pelneZaAddEditDelegate.setClinic(((if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("extra::clinic_id", Pair::class.java)
                } else {
                    intent.getSerializableExtra("extra::clinic_id") as? Pair<*, *>
                }) ?: error("No required Serializable for key: extra::clinic_id in the intent: $intent")) as Pair<Long, String>)
            }
        }

        private fun onDoctorResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val intent = result.data ?: return
                // The doctor extra is an id paired with three name strings, the third nullable.
                // The presenter later passes the names back through `showDoctor`.
                presenter.pelneZaAddEditDelegate.setDoctor(((if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("extra::doctor_id", Pair::class.java)
                } else {
                    intent.getSerializableExtra("extra::doctor_id") as? Pair<*, *>
                }) ?: error("No required Serializable for key: extra::doctor_id in the intent: $intent")) as Pair<Long, Triple<String, String, String?>>)
            }
        }

        /**
         * The time picker reports back through `onDateSelected` with the given request code,
         * seeded with the millis of the date already chosen.
         */
        private fun showTimeDialog(requestCode: Int, time: Long) {
            TimePickerDialogFragment.newInstance(requestCode, time)
                    .show(childFragmentManager, tag)
        }

        private fun showDeleteDialog() {
            (TwoButtonDialogFragment.newInstance(
                    REQUEST_DELETE_ASK,
                    messageResId = StringsR.string.message_dialog_delete,
                    positiveResId = StringsR.string.delete)).show(childFragmentManager, "delete_dental_checkup_dialog_fragment_tag")
        }

        private fun showFileSourceDialog() {
            FileSourceDialog().show(childFragmentManager, "file_source_dialog_fragment_tag")
        }

        override fun onImageCaptured(imageFileName: String, imageUri: Uri) {
            // A `file:` Uri already points at a local file and is uploaded directly. Any other
            // scheme, such as `content:`, is first copied through the content resolver in
            // `uploadImage`.
            when (imageUri.scheme) {
                "file" -> {
                    showMessage(StringsR.string.file_upload_started)
                    presenter.fileUploadDelegate.uploadFile(FileUploadTarget.DENTAL_CHECKUP, File(imageUri.path))
                }
                else -> uploadImage(imageUri)
            }
        }

        override fun onAddFileClicked() {
            // Ignored while an upload or save is running, so only one upload is started at a time
            // from this screen.
            if (!uploadInProgress) {
                showFileSourceDialog()
            }
        }

        override fun onFileSourceChosen(source: FileSource) {
            // Only the files and photo sources open the picker; any other `FileSource` value is
            // ignored.
            when (source) {
                FileSource.FILES -> imagePickerLazy.pickFile()
                FileSource.PHOTO -> imagePickerLazy.pickImage()
                else -> Unit
            }
        }

        override fun onFilePicked(fileName: String, fileUri: Uri) {
            // Same routing as `onImageCaptured`: local files are uploaded directly and all other
            // schemes are copied first.
            when (fileUri.scheme) {
                "file" -> {
                    showMessage(StringsR.string.file_upload_started)
                    presenter.fileUploadDelegate.uploadFile(FileUploadTarget.DENTAL_CHECKUP, File(fileUri.path))
                }
                else -> uploadImage(fileUri)
            }
        }

        override fun onError(error: Throwable) = showError(error = error)

        private fun uploadImage(imageUri: Uri) {
            showMessage(StringsR.string.file_upload_started)
            // The copy needs the images directory, so this path depends on `imagesDirLazy` having
            // resolved to a non-null directory.
            presenter.fileUploadDelegate.uploadFileFromUri(FileUploadTarget.DENTAL_CHECKUP, imagesDirLazy!!, imageUri, requireActivity().contentResolver)
        }

        override fun onDateSelected(requestCode: Int, date: Date) {
            // Date and time are chosen in two steps. `REQUEST_DATE` opens the time picker seeded
            // with the picked day, and only the `REQUEST_TIME` answer is stored with `setMadeAt`,
            // as full epoch millis.
            when (requestCode) {
                REQUEST_DATE -> {
                    val time = date.time
                    showTimeDialog(REQUEST_TIME, time)
                }
                REQUEST_TIME -> {
                    presenter.pelneZaAddEditDelegate.setMadeAt(date.time)
                }
            }
        }

        /**
         * The adapter passes file ids. The delegate answers through `showFileSelection`, which
         * opens the image viewer.
         */
        override fun onFileClicked(item: Long) = presenter.pelneZaAddEditDelegate.showFileSelection(item)

        override fun onDeleteFileClicked(item: Long) = presenter.pelneZaAddEditDelegate.removeFile(item)

        override fun onNewRecordSelected(type: MedRecordType) {
            // Every type other than `MEDICINE` is treated as a treatment plan.
            if (type == MedRecordType.MEDICINE) {
                MedicineAddEditActivity.launch(requireActivity(), this, requestCode = REQUEST_ADD_MEDICINE)
            } else {
                TreatmentPlanAddEditActivity.start(requireActivity(), this, requestCode = REQUEST_ADD_TREATMENT_PLAN)
            }
        }

        /**
         * A click on a connected record removes that connection. The medicines view routes its
         * clicks here too.
         */
        override fun onRecordClicked(model: LocalGarneZoRecordModel) = presenter.pelneZaAddEditDelegate.removeConnection(model)

        /**
         * Tooth taps go through the delegate, which calls back `showTooth` with the model to edit.
         * The editor's result comes back under `REQUEST_ADD_EDIT_TOOTH`.
         */
        override fun onNumber(number: Long) = presenter.pelneZaAddEditDelegate.showTooth(number)

        override fun onExistingRecordSelected(type: MedRecordType) {
            if (type == MedRecordType.MEDICINE) {
                // Picking an existing medicine reuses `REQUEST_ADD_MEDICINE`, so new and existing
                // medicines share one result branch.
                SelectActiveMedicinePrescriptionsListActivity.startForResult(requireActivity(), this, REQUEST_ADD_MEDICINE)
            } else {
                SelectActiveDorsaLioListActivity.start(requireActivity(), this, REQUEST_SELECT_TREATMENT_PLAN)
            }
        }

        override fun refresh() {
            SourceConnectionDialog.newInstance().show(childFragmentManager, "select_source_connection")
        }

        override fun onPositive(requestCode: Int) {
            when (requestCode) {
                REQUEST_DELETE_ASK -> {
                    // Deletion runs in the delegate, and completion is reported through
                    // `showDeleteProgress`. The analytics event is logged as soon as the user
                    // confirms, before the delete has succeeded.
                    presenter.deletePelneZaDelegate.deletePelneZa()
                    Analytics.logEvent("Note delete", mapOf("note type" to "Стоматология"))
                }
            }
        }

        override fun onFileUploadProgress(isInProgress: Boolean, error: Throwable?) {
            // The menu is rebuilt so the Apply item switches between the spinner and the normal
            // button.
            uploadInProgress = isInProgress
            invalidateOptionsMenu()

            if (error != null) {
                showError(error = error)
            }
        }

        /**
         * Reports save progress. When it ends without an error, the host activity is finished with
         * `updateCode` so the caller can reload. When it ends with an error, the screen stays
         * open.
         */
        override fun showProgress4(isInProgress: Boolean, error: Throwable?) {
            setProgressVisible(isInProgress)
            uploadInProgress = isInProgress
            invalidateOptionsMenu()

            if (error != null) {
                showError(error = error)
            } else if (!isInProgress) {
                setActivityResult(updateCode)
                finishActivity()
            }
        }

        /**
         * Reports the delete request. When it ends without an error, the host activity is finished
         * with `deletedCode`.
         */
        override fun showDeleteProgress(isInProgress: Boolean, error: Throwable?) {
            setProgressVisible(isInProgress)

            if (error != null) {
                showError(error = error)
            } else if (!isInProgress) {
                setActivityResult(deletedCode)
                finishActivity()
            }
        }

        override fun showClinic(name: String?) {
            clinicView.setText(name)
        }

        override fun showDiagnosis(diagnosis: String?) {
            diagnosisView.setText(diagnosis)
        }

        override fun showTeeth(teeth: List<ToothModel>) {
            dentalCardView.setTeethData(teeth)
        }

        override fun showMadeAt(date: Long?) {
            // A null timestamp leaves the date button blank.
            dateView.text = if (date != null) Date(date).formatDateAt(requireContext()) else ""
        }

        override fun showDate(time: Long?) {
            // When no date is set yet the picker opens on today. `maxDate` is the current moment,
            // so a future date cannot be picked.
            val initDate = if (time != null) Date(time) else Date()
            DatePickerDialogFragment.newInstance(REQUEST_DATE, initDate.time, maxDate = Date().time)
                    .show(childFragmentManager, "date_dialog_tag")
        }

        override fun showTooth(tooth: LocalToothModel) {
            // The tooth editor's result comes back in `onActivityResult` under
            // `REQUEST_ADD_EDIT_TOOTH`.
            ToothAddEditActivity.start(requireActivity(), this, tooth, REQUEST_ADD_EDIT_TOOTH)
        }

        override fun showDoctor(firstName: String?, lastName: String?, middleName: String?) {
            // When the first name is null or empty the field is left unchanged. Otherwise the
            // order is last, first, then middle if present; for example, last "A", first "B" and a
            // null middle give "A B".
            if (!firstName.isNullOrEmpty()) {
                doctorView.setText(if (middleName.isNullOrEmpty()) "$lastName $firstName" else "$lastName $firstName $middleName")
            }
        }

        override fun clearDoctor() {
            doctorView.setText("")
        }

        override fun showFiles(images: MutableList<out LocalFileModel>) {
            // Replaces the whole list instead of applying a diff.
            filesAdapter?.replaceItems(images ?: emptyList())
        }

        override fun showMedicineConnections(connections: List<LocalGarneZoRecordModel>) {
            medicamentsView.setItems(connections)
        }

        override fun showConclusion(conclusion: String?) {
            conclusionView.setText(conclusion)
        }

        /**
         * Opens the connected record. The delegate resolves it and leads to
         * `onRecordClicked(medicalDataId, …)`.
         */
        override fun onSelected(item: Long) = presenter.pelneZaAddEditDelegate.openConnection(item)

        override fun onRecordClicked(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) =
            goToMedRecordDetailsByType(requireActivity(), this, medicalDataId, medicalRecordId, medRecordType, REQUEST_OPEN_CONNECTION)

        override fun setMkbName(mkbName: String?) {
            // Sets the code label shown in the widget.
            mkbView.setSilentMkb(mkbName)
        }

        override fun onTitleSelected(id: Long, title: String) {
            // A title picked in the code widget is stored in the delegate as its id and text.
            presenter.pelneZaAddEditDelegate.setMkb(id, title)
        }

        override fun showComplaints(complaints: String?) {
            complaintsView.setText(complaints)
        }

        override fun showAnamnesis(anamnesis: String?) {
            anamnesisView.setText(anamnesis)
        }

        override fun showRecommendations(recommendations: String?) {
            recommendationsView.setText(recommendations)
        }

        override fun showTreatmentPlanConnections(connections: List<LocalGarneZoRecordModel>) {
            connectionsView.setItems(connections)
        }

        override fun clearClinic() {
            clinicView.setText("")
        }

        override fun showUploadedFile(file: FileModel) {
            // Each file the upload delegate finishes is added to the record's file list in the
            // edit delegate.
            presenter.pelneZaAddEditDelegate.addFile(file)
        }

        /**
         * The viewer gets every id plus the one to show first, so the user can swipe through all
         * attachments.
         */
        override fun showFileSelection(ids: LongArray, selectedId: Long) = ImageViewerActivity.openWithIds(requireActivity(), selectedId, ids)

        /**
         * Despite its name, this shows or hides the whole medicines connections view rather than a
         * button.
         */
        override fun setAddButtonEnabled(canAdd: Boolean) = medicamentsView.setVisible(canAdd)

        override fun setDorsaLioAvailable(canAdd: Boolean) {
            connectionsView.setVisible(canAdd)
        }

        override fun hideDeleteButton() {
            deleteButton.setGone()
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // The picker gets the first chance at each result. If it consumes one, the request
            // codes below are not checked.
            if (imagePickerLazy.handleActivityResult(requestCode, resultCode, data)) {
                return
            }

            when (requestCode) {
                REQUEST_ADD_EDIT_TOOTH -> {
                    // The tooth editor returns the edited tooth under `tooth_model`. An OK result
                    // adds or updates the tooth, and `deletedCode` removes it.
                    if (resultCode == resultOk()) {
                        presenter.pelneZaAddEditDelegate.addTooth(data?.getParcelableExtra<LocalToothModel>("tooth_model"))
                    } else if (resultCode == deletedCode) {
                        presenter.pelneZaAddEditDelegate.removeTooth(data?.getParcelableExtra<LocalToothModel>("tooth_model"))
                    }
                }
                REQUEST_CHOOSE_DOCTOR -> {
                    if (resultCode == resultOk() && data != null) {
                        presenter.pelneZaAddEditDelegate.setDoctor(data.getSerializableExtra("extra::doctor_id") as Pair<Long, Triple<String, String, String?>>)
                    }
                }
                REQUEST_CHOOSE_CLINIC -> {
                    if (resultCode == resultOk() && data != null) {
                        presenter.pelneZaAddEditDelegate.setClinic(data.getSerializableExtra("extra::clinic_id") as Pair<Long, String>)
                    }
                }
                REQUEST_ADD_TREATMENT_PLAN -> {
                    // A newly created treatment plan counts only when the editor returns
                    // `updateCode`. A missing id arrives as -1.
                    if (resultCode == updateCode && data != null) {
                        val selectedId = data.getLongExtra("extra::med_data_id", -1)
                        presenter.pelneZaAddEditDelegate.addTreatmentPlan(selectedId)
                    }
                }
                REQUEST_SELECT_TREATMENT_PLAN -> {
                    // A plan picked from the list counts only on an OK result.
                    if (resultCode == resultOk() && data != null) {
                        val selectedId = data.getLongExtra("extra::med_data_id", -1)
                        presenter.pelneZaAddEditDelegate.addTreatmentPlanList(selectedId)
                    }
                }
                REQUEST_ADD_MEDICINE -> {
                    // Both new-medicine (`updateCode`) and pick-existing (OK) results land here
                    // because both flows share `REQUEST_ADD_MEDICINE`.
                    if (arrayOf(resultOk(), updateCode).contains(resultCode) && data != null) {
                        val id = data.getLongExtra("extra::med_data_id", -1)
                        presenter.pelneZaAddEditDelegate.addMedicine(id)
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // Permission answers are forwarded only to the picker, which asks for them itself.
            imagePickerLazy.handlePermissionResult(requestCode, permissions, grantResults)
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.fdce_btn_delete -> showDeleteDialog()
                // The delegate answers by calling `showDate` with the current date of the record.
                R.id.fdce_btn_date -> presenter.pelneZaAddEditDelegate.showMadeAt()
            }
        }

        override fun onFieldClick(view: View) {
            when (view.id) {
                // A tap on the text part of a chooser clears its value through the delegate, which
                // then calls `clearClinic` or `clearDoctor`.
                R.id.fdce_et_clinic -> presenter.pelneZaAddEditDelegate.clearClinic()
                R.id.fdce_et_doctor -> presenter.pelneZaAddEditDelegate.clearDoctor()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // With no arguments the id is -1, which the presenter receives as the new-record case.
            val id = arguments?.getLong("extra::med_data_id") ?: -1L
            if (logEnabled) {
                Logger.d(loggerTag, "Performing add/edit dental checkup $id")
            }
            // The presenter must get the id before `onActivityCreated` asks `isEditMode` to choose
            // the title.
            presenter.setMedicalDataId(id)

            hostActivity?.supportActionBar?.setHomeAsUpIndicator(IconsR.drawable.ic_cancel)

            // Without this call, `onCreateOptionsMenu` and the Apply handler are never invoked.
            setHasOptionsMenu(true)
        }

        override fun onDestroyView() {
            // Releases the picker and the code widget together with the view. The fragment can
            // outlive its view, so this is done here rather than in `onDestroy`.
            imagePickerLazy.destroy()
            mkbView.destroy()
            super.onDestroyView()
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // The title shows "editing" or "add record" depending on the mode the presenter
            // reports.
            hostActivity?.title = if (presenter.pelneZaAddEditDelegate.isEditMode()) {
                getString(StringsR.string.editing)
            } else {
                getString(StringsR.string.add_record)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Views are wired before the picker restores state. `fileName` and `fileUri` are
            // restored only on recreation.
            setupViews()
            imagePickerLazy.restoreState(savedInstanceState)
            if (savedInstanceState != null) {
                fileName = savedInstanceState.getString(FILE_NAME_OUT_STATE)
                fileUri = savedInstanceState.getParcelable(FILE_URI_OUT_STATE)
            }
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_apply -> {
                    // Free-text fields are not pushed to the delegate as the user types, so they
                    // are copied in here just before `saveNote`. The save outcome arrives in
                    // `showProgress4`.
                    presenter.pelneZaAddEditDelegate.setDiagnosis(diagnosisView.text.toString())
                    presenter.pelneZaAddEditDelegate.setComplaints(complaintsView.text.toString())
                    presenter.pelneZaAddEditDelegate.setConclusion(conclusionView.text.toString())
                    presenter.pelneZaAddEditDelegate.setAnamnesis(anamnesisView.text.toString())
                    presenter.pelneZaAddEditDelegate.setRecommendations(recommendationsView.text.toString())
                    presenter.pelneZaAddEditDelegate.saveNote()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }

        override fun onCloseRequested() {
            // Closing the code widget clears the stored code.
            presenter.pelneZaAddEditDelegate.clearMkb()
        }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            super.onCreateOptionsMenu(menu, inflater)

            inflater.inflate(UiKitR.menu.apply, menu)
            val apply = menu.findItem(R.id.action_apply)

            if (apply != null) {
                // `invalidateOptionsMenu` in the progress callbacks rebuilds this menu, so the
                // spinner follows `uploadInProgress`.
                if (uploadInProgress) {
                    apply.setActionView(UiKitR.layout.action_layout_progress)
                } else {
                    apply.setActionView(null)
                }
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            // Typed text is pushed into the delegate before state is saved, so the presenter holds
            // the latest edits if the view is recreated.
            presenter.pelneZaAddEditDelegate.setDiagnosis(diagnosisView.text.toString())
            presenter.pelneZaAddEditDelegate.setComplaints(complaintsView.text.toString())
            presenter.pelneZaAddEditDelegate.setConclusion(conclusionView.text.toString())
            presenter.pelneZaAddEditDelegate.setAnamnesis(anamnesisView.text.toString())
            presenter.pelneZaAddEditDelegate.setRecommendations(recommendationsView.text.toString())

            super.onSaveInstanceState(outState)

            imagePickerLazy.saveState(outState)
            outState.putString(FILE_NAME_OUT_STATE, fileName)
            outState.putParcelable(FILE_URI_OUT_STATE, fileUri)
        }

        override fun onStop() {
            // Frees the dental card's cached drawing while the screen is not visible.
            dentalCardView.destroyDrawingCache()
            super.onStop()
        }

        companion object {
            private const val FILE_NAME_OUT_STATE = "FILE_NAME_OUT_STATE"
            private const val FILE_URI_OUT_STATE = "FILE_URI_OUT_STATE"

            /**
             * `REQUEST_DATE` and `REQUEST_TIME` share `onDateSelected` and must differ. The other
             * codes pick a branch in `onActivityResult` or `onPositive`, so each must be unique on
             * this screen.
             */
            private const val REQUEST_DATE = 1000
            private const val REQUEST_DELETE_ASK = 10
            private const val REQUEST_TIME = 1001
            private const val REQUEST_CHOOSE_CLINIC = 123
            private const val REQUEST_CHOOSE_DOCTOR = 128
            private const val REQUEST_ADD_EDIT_TOOTH = 129
            private const val REQUEST_ADD_TREATMENT_PLAN = 200
            private const val REQUEST_SELECT_TREATMENT_PLAN = 201
            private const val REQUEST_ADD_MEDICINE = 202
            private const val REQUEST_OPEN_CONNECTION = 203
        }
    }
