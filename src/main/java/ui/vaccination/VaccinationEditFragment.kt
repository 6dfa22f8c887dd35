/*
 * Drives a screen for adding or editing one vaccination record. It shows the name, clinic, doctor,
 * date, intake list and attached files, passes each user action to the delegates held by
 * presenter, and those delegates update the widgets through the view interface methods. A med data
 * id argument that is absent or -1 means add mode, which hides the delete button and uses the add
 * title. Typed name and multiplicity reach the delegate only when state is saved or Apply is
 * pressed. Save, upload and delete results share the inProgress flag, which swaps the Apply item
 * for a spinner and stops the file source dialog from opening.
 */
package ui.vaccination

import analytics.Analytics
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DeleteCallbacks
import app.attachments.FileSource
import app.attachments.FileSourceCallbacks
import app.attachments.FileSourceDialog
import app.attachments.LocalFileAdapter
import app.ui.BaseFragment
import app.bootstrap.DependencyAccess
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import delegates.DeleteVaccinationView
import delegates.VaccinationEditView
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import doctorsearch.DoctorSearchMode
import app.res.DrawableIds
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import app.extensions.resultOk
import app.extensions.setResultCode
import fileupload.ui.FileUploadView
import java.io.File
import java.util.ArrayList
import java.util.Date
import app.widgets.LinearSpacingDecoration
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalVaccineIntakeModel
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.ui.screens.dorsalio.editing.ChooserTextView
import me.ondoc.platform.ui.screens.util.ImageViewerActivity
import app.navigation7.Navigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import app.ui.ext.bindToContext
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import app.intent.progressHost
import filter.FilterType as FileSourceType
import androidx.appcompat.app.AppCompatActivity
import app.ui.utils.StorageManager
import strings.StringRes
import app.ui.dialogs2.TimePickerDialogFragment
import uikit.ItemLayoutRes
import uikit.MenuRes
import app.viewfinder.fragmentView
import app.ui.ext.setGone
import treatmentplan.TextFieldCallbacks as ClickableEditTextViewCallbacks

class VaccinationEditFragment :
	BaseFragment(),
	VaccinationEditView,
	DeleteVaccinationView,
	FileUploadView,
	ClickableEditTextViewCallbacks,
	View.OnClickListener,
	DatePickerHost,
	DialogResultListener,
	PickerCallbacks,
	FileSourceCallbacks,
	DeleteCallbacks<Long> {

	/**
	 * Its text is read back into the delegate only in onSaveInstanceState and on Apply, so edits
	 * typed in between are not seen by the delegate.
	 */
	val vaccinationNameView by fragmentView<EditText>(R.id.fve_et_name_vaccination)
	private val clinicView by fragmentView<ChooserTextView>(R.id.fve_et_clinic)
	private val doctorView by fragmentView<ChooserTextView>(R.id.fve_et_doctor)
	val vaccinationDate by fragmentView<Button>(R.id.fve_btn_date)
	val intakesMultiplicityEdit by fragmentView<EditText>(R.id.fve_et_intakes_multiplicity)
	val intakesRecycler by fragmentView<RecyclerView>(R.id.fve_rv_intakes)
	private val fileRecycler by fragmentView<RecyclerView>(R.id.fve_rv_documents)
	private val deleteButton by fragmentView<Button>(R.id.fve_btn_delete)

	private val navigator: Navigator by inject()
	/**
	 * Lazy, so requireContext is first called after the fragment is attached. The same directory
	 * is handed to the media picker and to content-uri uploads.
	 */
	private val filesDirectory by lazy { StorageManager.getAppExternalDir(requireContext(), "vaccination_files") }
	/**
	 * Built through Koin with this fragment passed twice, once as the host and once as the
	 * PickerCallbacks receiver. It is first touched by restoreState in onViewCreated and is
	 * released in onDestroyView.
	 */
	private val filePresenter: MediaPickerView by lazy {
		get<MediaPickerView> { parametersOf(MediaPickerView.MediaPickerArgs(this, filesDirectory, this)) }
	}

	/**
	 * Turns intake row events from VaccinationAdapter into delegate calls keyed by adapter
	 * position. Selecting a row does nothing.
	 */
	private val intakeCallbacks = object : VaccinationCallbacks {
		override fun onDateSelected(position: Int, time: Long?) {
			presenter.vaccinationAddEditDelegate.setIntakeDate(position, time)
		}

		override fun onSelected(model: LocalVaccineIntakeModel) {
		}

		override fun onDeleteItem(position: Int) {
			presenter.vaccinationAddEditDelegate.removeIntakeAt(position)
		}

		override fun onAddRequested() {
			presenter.vaccinationAddEditDelegate.addIntake()
		}
	}

	/**
	 * Reads the chosen clinic as a serialized Pair of id and name, but only on RESULT_OK with data
	 * present. API 33 and later uses the typed getSerializableExtra; older versions use the
	 * untyped call with a safe cast. A missing extra throws IllegalStateException through error().
	 */
	private val clinicLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK && result.data != null) {
			val data = result.data
			if (data != null) {
				val clinic = if (Build.VERSION.SDK_INT >= 33) {
					data.getSerializableExtra("extra::clinic_id", Pair::class.java)
				} else {
					data.getSerializableExtra("extra::clinic_id") as? Pair<*, *>
				} ?: error("No required Serializable for key: extra::clinic_id in the intent: $data")
				presenter.vaccinationAddEditDelegate.setClinic(clinic as Pair<Long, String>)
			}
		}
	}

	/**
	 * Works like clinicLauncher but for the doctor. The Triple holds the three name parts passed
	 * on to setDoctor, and its third part may be null.
	 */
	private val doctorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK && result.data != null) {
			val data = result.data
			if (data != null) {
				val doctor = if (Build.VERSION.SDK_INT >= 33) {
					data.getSerializableExtra("extra::doctor_id", Pair::class.java)
				} else {
					data.getSerializableExtra("extra::doctor_id") as? Pair<*, *>
				} ?: error("No required Serializable for key: extra::doctor_id in the intent: $data")
				presenter.vaccinationAddEditDelegate.setDoctor(doctor as Pair<Long, Triple<String, String, String?>>)
			}
		}
	}

	/**
	 * Assigned in initPresenter. onCreate reads it, so initPresenter must already have run by
	 * then, or the lateinit access throws.
	 */
	override lateinit var presenter: MedicalDataDelegates
	private var filesAdapter: LocalFileAdapter? = null
	private var intakesAdapter: VaccinationAdapter? = null
	/**
	 * Set by both save and upload progress. onCreateOptionsMenu and onDismissed read it.
	 */
	private var inProgress = false

	/**
	 * These two values are only carried across recreation, under the FILE_NAME_OUT_STATE and
	 * FILE_URI_OUT_STATE keys.
	 */
	private var pendingFileName: String? = null
	private var pendingFileUri: Uri? = null

	/**
	 * Builds a vertical list with spacing between rows. Its adapter reports row events to
	 * intakeCallbacks.
	 */
	fun setupIntakesRecycler() {
		with(intakesRecycler) {
			layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
			intakesAdapter = VaccinationAdapter(requireActivity(), intakeCallbacks)
			addItemDecoration(LinearSpacingDecoration(requireContext(), orientation = LinearLayoutManager.VERTICAL))
			adapter = intakesAdapter
			bindToContext()
		}
	}

	/**
	 * Builds a horizontal file strip. The fragment itself is the adapter's DeleteCallbacks<Long>,
	 * so delete and select arrive in onDeleteItem and onSelected with a file id.
	 */
	private fun setupFileRecycler() {
		with(fileRecycler) {
			layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
			itemAnimator = DefaultItemAnimator()
			filesAdapter = LocalFileAdapter(requireActivity(), this@VaccinationEditFragment)
			adapter = filesAdapter
		}
	}

	private fun setupViews() {
		// This is the same add-mode test used for the title in onActivityCreated.
		if ((arguments?.getLong("extra::med_data_id") ?: -1L) == -1L) {
			deleteButton.setGone()
		}
		deleteButton.setOnClickListener(this)
		vaccinationDate.setOnClickListener(this)
		clinicView.setClickableEditTextViewCallbacks(this)
		doctorView.setClickableEditTextViewCallbacks(this)
		doctorView.setButtonRes(StringRes.select_doctor)
		doctorView.setIconRes(DrawableIds.ic_nav_doctors)
		setupIntakesRecycler()
		setupFileRecycler()
	}

	private fun showDeleteDialog() {
		// Request code 888 is the one onPositive checks before deleting.
		TwoButtonDialogFragment.newInstance(888, messageResId = StringRes.message_dialog_delete, positiveResId = StringRes.delete)
			.show(childFragmentManager, "delete_vaccination_dialog_fragment_tag")
	}

	/**
	 * The dialog is shown under this fragment's own tag. Its result returns through onDateSet with
	 * the given type as the request code.
	 */
	private fun showTimePicker(type: Int, time: Long) {
		TimePickerDialogFragment.newInstance(type, time).show(childFragmentManager, tag)
	}

	private fun uploadImage(imageUri: Uri) {
		showMessage(messageResId = StringRes.file_upload_started)
		// Passes the directory and the content resolver so the delegate can read a non-file uri.
		// The message is shown before the upload starts.
		presenter.fileUploadDelegate.uploadFileFromUri(FileUploadTarget.EXAM, filesDirectory!!, imageUri, requireActivity().contentResolver)
	}

	override fun setVaccinationDate(vaccinationReadableDate: String?) = with(vaccinationDate) {
		this.text = vaccinationReadableDate
	}

	override fun setVaccinationName(vaccinationName: String?) {
		vaccinationNameView.setText(vaccinationName)
	}

	override fun setIntakesMultiplicity(value: String?) {
		intakesMultiplicityEdit.setText(value)
	}

	/**
	 * Reports delete progress. Any finish without an error ends the activity with the deleted
	 * result code. An error only shows a message and leaves the screen open.
	 */
	override fun onProgressChanged(isInProgress: Boolean, error: Throwable?) {
		progressHost.setActivityProgress(isInProgress)
		if (error != null) {
			showMessage(error = error)
		} else if (!isInProgress) {
			setResultCode(getDeletedCode())
			finishActivity()
		}
	}

	override fun hideDeleteButton() {
		deleteButton.setGone()
	}

	override fun showUploadedFile(file: FileModel) {
		presenter.vaccinationAddEditDelegate.addDocument(file)
	}

	override fun showDatePicker(time: Long?) {
		// A null time falls back to the current moment. Request 1000 is then chained to the time
		// picker in onDateSet.
		DatePickerDialogs.newInstance(1000, (time?.let { Date(it) } ?: Date()).time)
			.show(childFragmentManager, "date_dialog_tag")
	}

	/**
	 * Invalidating the menu makes onCreateOptionsMenu run again, so the spinner follows
	 * inProgress. A save that succeeds ends the activity with the update result code.
	 */
	override fun onSaveProgress(isInProgress: Boolean, error: Throwable?) {
		progressHost.setActivityProgress(isInProgress)
		inProgress = isInProgress
		invalidateOptionsMenu()
		if (error != null) {
			showMessage(error = error)
		} else if (!isInProgress) {
			setResultCode(getUpdateCode())
			finishActivity()
		}
	}

	override fun openImageViewer(ids: LongArray, selectedId: Long) {
		ImageViewerActivity.openWithIds(requireActivity(), selectedImageId = selectedId, imageIds = ids)
	}

	override fun initPresenter() {
		presenter = MedicalDataDelegates(
			DependencyAccess.getSettingsStore(),
			DependencyAccess.getSessionStore()
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		(activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_cancel)
		// Passes -1 in add mode, when the argument is absent.
		presenter.setMedicalDataId(arguments?.getLong("extra::med_data_id") ?: -1L)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
		// Restores the picker's own state and the pending file fields after recreation. On a first
		// launch the bundle is null and only the picker call runs.
		filePresenter.restoreState(savedInstanceState)
		if (savedInstanceState != null) {
			pendingFileName = savedInstanceState.getString("FILE_NAME_OUT_STATE")
			pendingFileUri = savedInstanceState.getParcelable("FILE_URI_OUT_STATE")
		}
	}

	override fun onClick(view: View) {
		when (view.id) {
			R.id.fve_btn_date -> presenter.vaccinationAddEditDelegate.selectIntakeDate()
			R.id.fve_btn_delete -> showDeleteDialog()
		}
	}

	/**
	 * An empty or null name leaves the current text unchanged. Otherwise the text is surname
	 * first, for example surname "A", name "B" and no patronymic give "A B".
	 */
	override fun setDoctorName(name: String?, surname: String?, patronymic: String?) {
		if (!name.isNullOrEmpty()) {
			doctorView.setText(if (!patronymic.isNullOrEmpty()) "$surname $name $patronymic" else "$surname $name")
		}
	}

	override fun setClinicName(clinicName: String?) {
		clinicView.setText(clinicName)
	}

	override fun onDestroyView() {
		filePresenter.destroy()
		intakesAdapter?.destroy()
		super.onDestroyView()
	}

	override fun clearClinic() {
		clinicView.setText("")
	}

	/**
	 * Pushes the current field text into the delegate before super runs. The picker state and the
	 * pending file fields are then written into the same bundle that onViewCreated reads.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		presenter.vaccinationAddEditDelegate.setVaccinationName(vaccinationNameView.text.toString())
		presenter.vaccinationAddEditDelegate.setIntakesMultiplicity(intakesMultiplicityEdit.text.toString())
		super.onSaveInstanceState(outState)
		filePresenter.saveState(outState)
		outState.putString("FILE_NAME_OUT_STATE", pendingFileName)
		outState.putParcelable("FILE_URI_OUT_STATE", pendingFileUri)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Uses the same argument test as setupViews to choose between the add title and the
		// editing title.
		activity?.let {
			it.setTitle(
				if ((arguments?.getLong("extra::med_data_id") ?: -1L) == -1L
				) getString(StringRes.add_vaccination_title) else getString(StringRes.editing)
			)
		}
	}

	override fun setIntakes(intakes: ArrayList<LocalVaccineIntakeModel>) {
		intakesAdapter?.replaceItems(intakes)
	}

	override fun onFilesSet(files: List<LocalFileModel>?) {
		// A null list is shown as an empty strip.
		filesAdapter?.replaceItems(files ?: emptyList())
	}

	override fun onDeleteItem(model: Long) {
		presenter.vaccinationAddEditDelegate.removeFile(model)
	}

	override fun onSelected(model: Long) {
		presenter.vaccinationAddEditDelegate.selectFile(model)
	}

	/**
	 * The media picker gets the first chance at each result. Codes 777 and 778 set the clinic and
	 * doctor with a direct cast, without the version branch used by the launchers. Any other code
	 * goes to super.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (filePresenter.handleActivityResult(requestCode, resultCode, data)) {
			//Do nothing. Handled by filePresenter.
		} else when (requestCode) {
			777 -> {
				if (resultCode == this.resultOk && data != null) {
					presenter.vaccinationAddEditDelegate.setClinic(data.getSerializableExtra("extra::clinic_id") as Pair<Long, String>)
				}
			}

			778 -> {
				if (resultCode == this.resultOk && data != null) {
					presenter.vaccinationAddEditDelegate.setDoctor(data.getSerializableExtra("extra::doctor_id") as Pair<Long, Triple<String, String, String?>>)
				}
			}

			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	/**
	 * Rebuilt after each invalidateOptionsMenu. While inProgress is set, the Apply item shows a
	 * progress layout in place of its icon.
	 */
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(MenuRes.apply, menu)

		val item = menu.findItem(R.id.action_apply)

		item?.let {
			if (inProgress) {
				it.setActionView(ItemLayoutRes.action_layout_progress)
			} else {
				it.actionView = null
			}
		}
	}

	override val layoutId = R.layout.fragment_vaccination_edit

	/**
	 * Only toggles the spinner and reports errors. A finished upload does not close the screen,
	 * and the file itself arrives through showUploadedFile.
	 */
	override fun onFileUploadProgress(isInProgress: Boolean, error: Throwable?) {
		inProgress = isInProgress
		invalidateOptionsMenu()
		if (error != null) {
			showMessage(error = error)
		}
	}

	override fun clearDoctor() {
		doctorView.setText("")
	}

	/**
	 * All permission results are forwarded to the media picker.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		filePresenter.handlePermissionResult(requestCode, permissions, grantResults)
	}

	/**
	 * Copies the typed text into the delegate before applyChanges. The outcome comes back through
	 * onSaveProgress.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
		R.id.action_apply -> {
			presenter.vaccinationAddEditDelegate.setVaccinationName(vaccinationNameView.text.toString())
			presenter.vaccinationAddEditDelegate.setIntakesMultiplicity(intakesMultiplicityEdit.text.toString())
			presenter.vaccinationAddEditDelegate.applyChanges()
			true
		}

		else -> super.onOptionsItemSelected(item)
	}

	/**
	 * 1001 comes from showTimePicker and sets the vaccination date. 1003 comes from
	 * showIntakeDatePicker and updates the intake that the delegate is currently editing.
	 */
	override fun onDateSet(requestCode: Int, date: Date) {
		when (requestCode) {
			// The vaccination date is followed by picking its time
			1000 -> showTimePicker(1001, date.time)
			1001 -> presenter.vaccinationAddEditDelegate.setVaccinationDate(date.time)
			1003 -> presenter.vaccinationAddEditDelegate.updateIntakeDate(date.time)
		}
	}

	/**
	 * A file-scheme uri is uploaded straight from its path. Any other scheme goes through
	 * uploadImage and the content resolver.
	 */
	override fun onImageCaptured(imageFileName: String, imageUri: Uri) {
		when (imageUri.scheme) {
			"file" -> {
				showMessage(messageResId = StringRes.file_upload_started)
				presenter.fileUploadDelegate.uploadFile(FileUploadTarget.EXAM, File(imageUri.path))
			}

			else -> uploadImage(imageUri)
		}
	}

	/**
	 * Uses the same split by scheme as onImageCaptured, for files picked from storage.
	 */
	override fun onFilePicked(fileName: String, fileUri: Uri) {
		when (fileUri.scheme) {
			"file" -> {
				showMessage(messageResId = StringRes.file_upload_started)
				presenter.fileUploadDelegate.uploadFile(FileUploadTarget.EXAM, File(fileUri.path))
			}

			else -> uploadImage(fileUri)
		}
	}

	/**
	 * Only FILES and PHOTO start the picker. Any other source is ignored.
	 */
	override fun onFileSourceChosen(source: FileSource) {
		when (source) {
			FileSource.FILES -> filePresenter.pickFile()
			FileSource.PHOTO -> filePresenter.takePhoto()
			else -> Unit
		}
	}

	/**
	 * Opens the file source chooser unless a save or upload is running. The choice is handled in
	 * onFileSourceChosen.
	 */
	override fun onDismissed() {
		if (!inProgress) {
			FileSourceDialog().show(childFragmentManager, "file_source_dialog_fragment_tag")
		}
	}

	/**
	 * Clicking the field's picker part clears the clinic or doctor. The delegate then calls
	 * clearClinic or clearDoctor to empty the text.
	 */
	override fun onPickerFieldClick(view: View) {
		when (view.id) {
			R.id.fve_et_clinic -> presenter.vaccinationAddEditDelegate.clearClinic()
			R.id.fve_et_doctor -> presenter.vaccinationAddEditDelegate.clearDoctor()
		}
	}

	/**
	 * Opens clinic search filtered by MEDICAL_CARD. The picked clinic comes back through
	 * clinicLauncher.
	 */
	override fun onFieldClick(view: View) {
		when (view.id) {
			R.id.fve_et_clinic -> navigator.navigate(
				Navigator.Screen.ClinicSearch(
					context = requireContext(),
					type = FileSourceType.MEDICAL_CARD,
					launcher = clinicLauncher
				)
			)

			// Doctor search in single-select mode, whose result is read by doctorLauncher.
			R.id.fve_et_doctor -> {
				DoctorSearchActivity.startForResult(requireContext(), DoctorSearchMode.Select.Single, doctorLauncher)
			}
		}
	}

	override fun onPositive(requestCode: Int) {
		// Matches the 888 code from showDeleteDialog. The analytics event is sent as soon as
		// deletion is requested, before onProgressChanged reports how it ended.
		if (requestCode == 888) {
			presenter.deleteVaccinationDelegate.deleteVaccination()
			Analytics.trackEvent("Note delete", mapOf("note type" to "\u041f\u0440\u0438\u0432\u0438\u0432\u043a\u0438"))
		}
	}

	/**
	 * A null date opens the picker at the current moment. Request code 1003 routes the chosen date
	 * back through onDateSet.
	 */
	override fun showIntakeDatePicker(date: Long?) {
		val pickedDate = date?.let { Date(it) } ?: Date()
		DatePickerDialogs.newInstance(1003, pickedDate.time)
			.show(childFragmentManager, "date_intake_dialog_tag")
	}

	companion object
}
