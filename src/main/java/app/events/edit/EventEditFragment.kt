/*
 * Hosts the form for creating or editing one event. It reads the event id and access level from
 * its arguments, binds the form views, and forwards each user action to the delegates held by
 * EventEditDelegates, which call back through the view interfaces to fill fields, open pickers or
 * report progress. Clinic and doctor choices return through activity-result launchers, while a
 * place choice and the file picker return through onActivityResult. Dates go through a
 * date-then-time chain keyed by request codes in onDateSelected. Typed text reaches the delegate
 * only through saveFormState, and a finished save or delete sets a result code and closes the host
 * activity.
 */
package app.events.edit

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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import app.datetime.DateFormats
import app.event2.EventCreateView
import app.event2.EventValidationError
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import app.extensions.resultOk
import app.extensions.setResultCode as setResult
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import app.media.picker.MediaPickerView
import app.media.picker.PickerCallbacks
import app.mvp.CaptchaView
import app.navigation7.Navigator
import app.presenter.event.DeleteEventView
import filter.FilterType as SearchFilterType
import app.ui.BaseFragment
import app.ui.dialogs2.TimePickerDialogFragment
import app.ui.image.loadImage
import app.ui.utils.StorageManager
import doctorsearch.DoctorSearchMode as AppointmentType
import auth.presenter.LogoutAware
import com.google.android.material.textfield.TextInputLayout
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import seldeza.ApiException2
import fileupload.ui.FileUploadView
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.patient.data.models.vm.EventAccessLevel
import me.ondoc.patient.data.models.vm.RepeatEventModel
import me.ondoc.patient.data.models.vm.RepeatEventType
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.ui.screens.events.places.PlacesSearchActivity
import me.ondoc.platform.ui.screens.util.ImageViewerActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File
import java.io.Serializable
import java.util.Date

/**
 * Implements each callback interface itself, so the dialogs, adapters and file picker it builds
 * all report back to this fragment.
 */
class EventEditFragment : BaseFragment(), CaptchaView, EventCreateView,
  DeleteEventView, FileUploadView,
  LogoutAware, View.OnClickListener, FileSourceCallbacks, PickerCallbacks, DatePickerHost,
  ReminderCallbacks, RepetitionDialogCallbacks,
  DialogResultListener, DeleteCallbacks<Long> {

  override val layoutResId: Int
	get() = R.layout.fragment_event_edit

  /**
   * Assigned in initPresenter; onCreate already calls into it, so initPresenter has to have run by
   * then.
   */
  override lateinit var presenter: EventEditDelegates

  private val navigator: Navigator by inject()

  /**
   * Resolved on first use by the file picker or an upload; the !! throws if StorageManager returns
   * null for the event_files directory.
   */
  private val eventFilesDir: File by lazy {
	StorageManager.getAppExternalDir(requireContext(), EVENT_FILES_DIR)!!
  }
  /**
   * Created through Koin on first use, with this fragment passed both as the host and as the
   * callbacks target, together with the event files directory.
   */
  private val filePicker: MediaPickerView by lazy {
	get<MediaPickerView>(parameters = {
	  parametersOf(MediaPickerView.MediaPickerArgs(this, eventFilesDir, this))
	})
  }

  private lateinit var infoLabel: TextView
  private lateinit var nameTitle: TextView
  private lateinit var nameContainer: TextInputLayout
  private lateinit var nameField: AppCompatEditText
  private lateinit var clinicContainer: LinearLayout
  private lateinit var clinicButton: Button
  private lateinit var clinicNameView: TextView
  private lateinit var clinicAvatarView: ImageView
  private lateinit var clinicClearButton: ImageView
  private lateinit var doctorAvatarView: ImageView
  private lateinit var doctorButton: Button
  private lateinit var doctorContainer: LinearLayout
  private lateinit var doctorView: TextView
  private lateinit var doctorClearButton: ImageView
  private lateinit var dateTitle: TextView
  private lateinit var startDateButton: Button
  private lateinit var endDateButton: Button
  private lateinit var remindersTitle: TextView
  private lateinit var remindersRecycler: RecyclerView
  private lateinit var repeatsTitle: TextView
  private lateinit var repeatsInfoLabel: TextView
  private lateinit var repeatsContainer: LinearLayout
  private lateinit var repeatsButton: TextView
  private lateinit var repeatsClearButton: ImageView
  private lateinit var descriptionTitle: TextView
  private lateinit var descriptionContainer: TextInputLayout
  private lateinit var descriptionField: AppCompatEditText
  private lateinit var cabinetContainer: TextInputLayout
  private lateinit var cabinetField: AppCompatEditText
  private lateinit var addressContainer: FrameLayout
  private lateinit var addressFieldContainer: TextInputLayout
  private lateinit var addressField: AppCompatEditText
  private lateinit var addressChangeButton: ImageView
  private lateinit var documentsTitle: TextView
  private lateinit var documentsRecycler: RecyclerView
  private lateinit var deleteButton: Button
  private lateinit var deleteReminderButton: ImageView
  private lateinit var addReminderButton: ImageView

  /**
   * These stay null until setupListeners builds the recyclers, so the show calls that reach them
   * earlier are skipped by the safe calls.
   */
  private var attachmentsAdapter: LocalFileAdapter? = null
  private var notificationsAdapter: ReminderAdapter? = null

  /**
   * Launchers are registered in field initializers because a fragment has to register them before
   * it reaches the started state.
   */
  private val clinicLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
	ActivityResultContracts.StartActivityForResult(),
	::onClinicResult
  )
  private val doctorLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
	ActivityResultContracts.StartActivityForResult(),
	::onDoctorResult
  )
  /**
   * Carried across recreation through the saved-state bundle under FILE_NAME_OUT_STATE and
   * FILE_URI_OUT_STATE.
   */
  private var imageFileName: String? = null
  private var imageUri: Uri? = null
  /**
   * Set by both the save and the upload progress callbacks; it drives the apply item's spinner and
   * stops onDismissed from reopening the file source dialog.
   */
  private var isInProgress = false

  override fun initPresenter() {
	presenter = EventEditDelegates(DependencyAccess.eventsRepository(), DependencyAccess.filesRepository())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
	super.onCreate(savedInstanceState)
	// A missing argument, or one that is not an EventAccessLevel, falls back to REMINDERS; only
	// DISABLED removes the options menu and with it the apply action.
	val accessLevel =
	  arguments?.getSerializable(EXTRA_EVENT_ACCESS_LEVEL) as? EventAccessLevel
		?: EventAccessLevel.REMINDERS
	setHasOptionsMenu(accessLevel != EventAccessLevel.DISABLED)
	// getId yields NEW_EVENT_ID when there are no arguments or no id, and the title and
	// setupListeners then treat the screen as a new event.
	presenter.setEventId(arguments.getId())
	presenter.setEventAccessLevel(accessLevel)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
	super.onViewCreated(view, savedInstanceState)
	initViews(view)
	setupListeners()
	// The picker restores its own state first; the image name and uri are read back only when a
	// saved bundle exists.
	filePicker.restoreState(savedInstanceState)
	savedInstanceState?.let {
	  imageFileName = it.getString(FILE_NAME_OUT_STATE)
	  imageUri = it.getParcelable<Uri>(FILE_URI_OUT_STATE)
	}
	addReminderButton.setOnClickListener(::onAddReminderClick)
	deleteReminderButton.setOnClickListener { presenter.eventAddEditDelegate.removeLastNotification() }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
	super.onActivityCreated(savedInstanceState)
	// The title depends only on whether the id equals NEW_EVENT_ID.
	hostActivity?.title = when (arguments.getId()) {
	  NEW_EVENT_ID -> {
		getString(R.string.event_add)
	  }
	  else -> {
		getString(R.string.editing)
	  }
	}
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
	// The file picker sees every result first; only results it does not handle reach the place
	// branch or the superclass.
	if (!filePicker.handleActivityResult(requestCode, resultCode, data)) {
	  when (requestCode) {
		PLACES_REQUEST -> if (resultCode == resultOk() && data != null) {
		  // A cancelled result or missing data is ignored; the extra is cast unchecked to
		  // latitude, longitude and address.
		  presenter.eventAddEditDelegate.setPlace(data.getSerializableExtra(EXTRA_PLACE) as Triple<Double?, Double?, String?>)
		}
		else -> super.onActivityResult(requestCode, resultCode, data)
	  }
	}
  }

  override fun onClick(view: View) {
	when (view.id) {
	  R.id.fee_btn_clinic -> {
		navigator.navigate(
		  Navigator.Screen.ClinicSearch(
			requireContext(),
			SearchFilterType.MEDICAL_CARD,
			launcher = clinicLauncher,
		  ),
		)
	  }
	  // Tapping the filled clinic row reuses the button's click, so it reopens the clinic search.
	  R.id.fee_container_clinic -> clinicButton.performClick()
	  R.id.fee_iv_clean_clinic -> presenter.eventAddEditDelegate.clearLocation()
	  R.id.fee_btn_doctor -> DoctorSearchActivity.startForResult(
		requireContext(),
		AppointmentType.Search.Doctor,
		doctorLauncher,
	  )
	  R.id.fee_container_doctor -> doctorButton.performClick()
	  R.id.fee_iv_clean_doctor -> presenter.eventAddEditDelegate.clearDoctor()
	  R.id.fee_btn_start_date -> presenter.eventAddEditDelegate.showStartDate()
	  R.id.fee_btn_end_date -> presenter.eventAddEditDelegate.refreshEndDate()
	  R.id.fee_btn_repeats -> presenter.eventAddEditDelegate.showRepeat()
	  R.id.fee_iv_clean_repeats -> presenter.eventAddEditDelegate.clearRepeat()
	  // The address field and its change icon both open the place search, because the field itself
	  // accepts no typing.
	  R.id.fee_til_address,
	  R.id.fee_iv_change_address,
	  -> presenter.eventAddEditDelegate.showPlace()
	  R.id.fee_btn_delete -> showDeleteDialog()
	}
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean =
	if (item.itemId == R.id.action_apply) {
	  // The typed name, description and cabinet are pushed into the delegate first; without this
	  // step save would work on stale text.
	  saveFormState()
	  presenter.eventAddEditDelegate.save()
	  true
	} else {
	  super.onOptionsItemSelected(item)
	}

  override fun onRequestPermissionsResult(
	requestCode: Int,
	permissions: Array<String>,
	grantResults: IntArray,
  ) {
	filePicker.handlePermissionResult(
	  requestCode,
	  permissions,
	  grantResults,
	)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
	super.onCreateOptionsMenu(menu, inflater)
	inflater.inflate(R.menu.apply, menu)
	// While isInProgress is true the apply item shows a progress layout instead of its icon;
	// invalidateOptionsMenu in the progress callbacks rebuilds it.
	menu.findItem(R.id.action_apply)?.let { item ->
	  if (isInProgress) item.setActionView(R.layout.action_layout_progress) else item.setActionView(null)
	}
  }

  /**
   * A call with inProgress false and no error means the save finished, so the update result is set
   * and the activity closes; an error keeps the screen open.
   */
  override fun showLoading(inProgress: Boolean, error: Throwable?) {
	setProgressVisible(inProgress)
	isInProgress = inProgress
	invalidateOptionsMenu()
	if (error != null) {
	  showError(error = error)
	} else if (!inProgress) {
	  setResult(getUpdateCode())
	  finishActivity()
	}
  }

  override fun onSaveInstanceState(outState: Bundle) {
	// Pushes the current text into the delegate before the bundle is written.
	saveFormState()
	super.onSaveInstanceState(outState)
	filePicker.saveState(outState)
	outState.putString(FILE_NAME_OUT_STATE, imageFileName)
	outState.putParcelable(FILE_URI_OUT_STATE, imageUri)
  }

  override fun onDestroyView() {
	// The picker is released before the superclass tears down the view.
	filePicker.destroy()
	super.onDestroyView()
  }

  override fun showValidationError(validationError: EventValidationError) {
	// Reuses the error path of showLoading, which hides progress and shows the message without
	// finishing the activity.
	showLoading(false, ApiException2(errorMessage = validationError.toMessage(requireContext())))
  }

  fun showNextDateDialog(requestCode: Int, dateInMillis: Long?) {
	// A null time opens the picker at the current moment; the current time is also passed as the
	// dialog's third argument.
	val date = dateInMillis?.let(::Date) ?: Date()
	DatePickerDialogs.newInstance(requestCode, date.time, Date().time)
	  .show(childFragmentManager, NEXT_DATE_DIALOG_TAG)
  }

  override fun showUploadedFile(file: FileModel) {
	presenter.eventAddEditDelegate.addFile(file)
  }

  override fun onFileUploadProgress(inProgress: Boolean, error: Throwable?) {
	isInProgress = inProgress
	invalidateOptionsMenu()
	if (error != null) {
	  showError(error = error)
	}
  }

  // The presenter asks for the start date by showTimeTo, the end date by showTimeFrom, a new reminder by showEventTime
  // and an edited one by showDateTime.
  override fun showTimeTo(timeInMillis: Long?) {
	showNextDateDialog(REQUEST_EVENT_TIME, timeInMillis)
  }

  override fun showTimeFrom(timeInMillis: Long?) {
	showNextDateDialog(REQUEST_REPEAT_RECEPTION_TIME, timeInMillis)
  }

  override fun showEventTime(timeInMillis: Long?) {
	showNextDateDialog(REQUEST_RECEPTION_TIME, timeInMillis)
  }

  override fun showDateTime(timeInMillis: Long?) {
	showNextDateDialog(REQUEST_REPEAT_REMINDER_TIME, timeInMillis)
  }

  override fun showDescription(description: String?) {
	descriptionField.setText(description)
  }

  override fun showCabinetNumber(cabinetNumber: String?) {
	cabinetField.setText(cabinetNumber)
  }

  override fun showRepetition(repetitionPeriod: Int?, repetitionType: RepeatEventType?) {
	RepetitionDialogFragment.newInstance(repetitionPeriod, repetitionType)
	  .show(childFragmentManager, REPETITION_DIALOG_TAG)
  }

  override fun showFiles(files: List<LocalFileModel>) {
	attachmentsAdapter?.replaceItems(files)
  }

  override fun showRepeatEvent(repeatEvent: RepeatEventModel?) {
	// Without a repeat model the button falls back to the choose_frequency prompt, the same text
	// hideRepeat sets.
	repeatsButton.text = repeatEvent?.getPeriodText(resources) ?: getString(R.string.choose_frequency)
  }

  override fun showRepeatTime(requestCode: Int, dateInMillis: Long) {
	// The time picker is shown under this fragment's own tag.
	TimePickerDialogFragment.newInstance(requestCode, dateInMillis).show(childFragmentManager, tag)
  }

  override fun hideRepeat() {
	repeatsButton.setText(R.string.choose_frequency)
  }

  override fun showEventName(eventName: String?) {
	nameField.setText(eventName)
  }

  override fun refresh() {
  }

  /**
   * Each date code opens a time picker, starting from the chosen date, under its paired code, and
   * only that paired code commits the value. Codes 1 then 2 set the start, 3 then 4 set the end,
   * and 5 then 6 add a reminder. Code 7 instead goes to the delegate's applyNotificationDate with
   * code 8, and 8 then edits the reminder. Unknown codes do nothing.
   */
  override fun onDateSelected(requestCode: Int, date: Date) =
	when (requestCode) {
	  REQUEST_EVENT_TIME -> showRepeatTime(REQUEST_REPEAT_EVENT_TIME, date.time)
	  REQUEST_REPEAT_EVENT_TIME -> presenter.eventAddEditDelegate.setStartDate(date.time)
	  REQUEST_REPEAT_RECEPTION_TIME -> showRepeatTime(
		REQUEST_REPEAT_RECEPTION_TIME_START,
		date.time,
	  )
	  REQUEST_REPEAT_RECEPTION_TIME_START -> presenter.eventAddEditDelegate.setEndDate(date.time)
	  REQUEST_RECEPTION_TIME -> showRepeatTime(
		REQUEST_REPEAT_RECEPTION_TIME_2,
		date.time,
	  )
	  REQUEST_REPEAT_RECEPTION_TIME_2 -> presenter.eventAddEditDelegate.addNotification(date.time)
	  REQUEST_REPEAT_REMINDER_TIME -> presenter.eventAddEditDelegate.applyNotificationDate(
		REQUEST_REPEAT_REMINDER_TIME_2,
		date.time,
	  )
	  REQUEST_REPEAT_REMINDER_TIME_2 -> presenter.eventAddEditDelegate.editNotification(date.time)
	  else -> Unit
	}

  override fun showAddress(address: String?) {
	addressField.setText(address)
  }

  override fun showMessage(message: Int) {
	infoLabel.text = getString(message)
  }

  override fun showStartDate(date: Long?) {
	startDateButton.setDateText(date)
  }

  override fun showEndDate(date: Long?) {
	endDateButton.setDateText(date)
  }

  /**
   * The confirmation arrives in onPositive under REQUEST_DELETE_EVENT.
   */
  private fun showDeleteDialog() =
	TwoButtonDialogFragment.newInstance(
	  REQUEST_DELETE_EVENT,
	  messageResId = R.string.message_dialog_delete_event,
	  positiveResId = R.string.delete,
	).show(childFragmentManager, DELETE_EVENT_DIALOG_FRAGMENT_TAG)

  private fun showFileSourceDialog() =
	FileSourceDialog().show(childFragmentManager, FILE_SOURCE_DIALOG_FRAGMENT_TAG)

  /**
   * Finds a view in the fragment's root; requireView throws if it is called before the view exists
   * or after it is destroyed.
   */
  private fun <T : View> v(id: Int): T = requireView().findViewById(id)

  /**
   * Missing arguments and a missing key both give NEW_EVENT_ID.
   */
  private fun Bundle?.getId(): Long = this?.getLong(EXTRA_EVENT_ID, NEW_EVENT_ID) ?: NEW_EVENT_ID

  /**
   * A null value leaves the button's current text unchanged; otherwise the millis are formatted
   * with formatDotDateTime.
   */
  private fun Button.setDateText(value: Long?) {
	value?.let {
	  text = DateFormats.formatDotDateTime(Date(it))
	}
  }

  /**
   * Name, description and cabinet reach the delegate only here, so both save and state saving call
   * it first.
   */
  private fun saveFormState() {
	presenter.eventAddEditDelegate.setName(nameField.text.toString())
	presenter.eventAddEditDelegate.setDescription(descriptionField.text.toString())
	presenter.eventAddEditDelegate.setCabinetNumber(cabinetField.text.toString())
  }

  // Reads a required serializable extra, failing when it is missing or of another type.
  private inline fun <reified T : Serializable> Intent.getSerializableExtraOrThrow(key: String): T {
	// From API 33 the typed overload is used; older releases cast, so a wrong type becomes null
	// and then fails the check. For generic types such as Pair only the raw class is checked, not
	// its type arguments.
	val value = if (Build.VERSION.SDK_INT >= 33) {
	  getSerializableExtra(key, T::class.java)
	} else {
	  getSerializableExtra(key) as? T
	}
	return checkNotNull(value) { "No required Serializable for key: $key in the intent: $this" }
  }

  private fun onClinicResult(result: ActivityResult) {
	// Non-OK results and null data are ignored. A missing clinic id or place extra throws through
	// getSerializableExtraOrThrow, while a missing image URL becomes an empty string.
	if (result.resultCode == Activity.RESULT_OK && result.data != null) {
	  val intent = result.data!!
	  with(presenter.eventAddEditDelegate) {
		applyClinic(
		  intent.getSerializableExtraOrThrow<Pair<Long, String>>(
		  EXTRA_CLINIC_ID
		),
		  intent.getSerializableExtraOrThrow<Triple<Double?, Double?, String?>>(
		  EXTRA_PLACE
		), intent.getStringExtra(EXTRA_IMAGE_URL).orEmpty()
		)
	  }
	}
  }

  private fun onDoctorResult(result: ActivityResult) {
	// Follows the same rules as the clinic result, except that the image URL is passed on as null
	// when it is absent.
	if (result.resultCode == Activity.RESULT_OK && result.data != null) {
	  val intent = result.data!!
	  with(presenter.eventAddEditDelegate) {
		applyDoctor(
		  intent.getSerializableExtraOrThrow<Pair<Long, Triple<String, String, String?>>>(
		  EXTRA_DOCTOR_ID
		), intent.getSerializableExtraOrThrow<Triple<Double?, Double?, String?>>(
		  EXTRA_PLACE
		), intent.getStringExtra(EXTRA_IMAGE_URL))
	  }
	}
  }

  /**
   * The delegate decides whether a reminder may be added.
   */
  private fun onAddReminderClick(view: View) =
	presenter.eventAddEditDelegate.checkCanAddNotification()

  /**
   * Exactly one of the filled doctor row and the choose button is visible: the row for a non-empty
   * name, the button for a null or empty one. The avatar falls back to the doctor stub.
   */
  override fun showDoctor(doctorName: String?, avatarUrl: String?) {
	doctorView.text = doctorName
	doctorContainer.isVisible = doctorName?.isNotEmpty() == true
	doctorButton.isVisible = doctorName.isNullOrEmpty()
	doctorAvatarView.loadImage(avatarUrl, R.drawable.ic_stub_doctor)
  }

  /**
   * Shows the choose button again and leaves the name and avatar views as they were.
   */
  fun resetDoctor() {
	doctorContainer.isGone = true
	doctorButton.isVisible = true
  }

  /**
   * Uses the same visibility rule as showDoctor, with the clinic stub image.
   */
  override fun showClinic(clinicName: String?, clinicUrl: String?) {
	clinicNameView.text = clinicName
	clinicContainer.isVisible = clinicName?.isNotEmpty() == true
	clinicButton.isVisible = clinicName.isNullOrEmpty()
	clinicAvatarView.loadImage(clinicUrl, R.drawable.ic_stub_clinic)
  }

  override fun resetForm() {
	resetViews()
  }

  /**
   * Hides the form fields but, unlike resetForm, leaves the reminder section visible.
   */
  override fun showDatePicker() {
	hideAllFields()
  }

  /**
   * Clears the clinic name and returns the clinic area to its choose-button state.
   */
  override fun close() {
	clinicNameView.text = ""
	clinicContainer.isGone = true
	clinicButton.isVisible = true
  }

  override fun onFileSourceChosen(source: FileSource) {
	when (source) {
	  FileSource.FILES -> filePicker.pickFile()
	  FileSource.PHOTO -> filePicker.pickImage()
	}
  }

  /**
   * Reopens the file source dialog each time it is dismissed, unless a save or an upload is
   * running.
   */
  override fun onDismissed() {
	if (!isInProgress) {
	  showFileSourceDialog()
	}
  }

  /**
   * A file-scheme uri is uploaded straight from its path; any other scheme goes through
   * uploadImage with the content resolver.
   */
  override fun onFilePicked(fileName: String, fileUri: Uri) {
	if (fileUri.scheme == "file") {
	  showToast(R.string.file_upload_started)
	  presenter.fileUploadDelegate.uploadFile(FileUploadTarget.PATIENT_EVENT, File(fileUri.path))
	} else uploadImage(fileUri)
  }

  override fun showSelectableIds(ids: LongArray, selectedId: Long) =
	ImageViewerActivity.openWithIds(requireActivity(), selectedId, ids)

  override fun onSelected(id: Long) {
	presenter.eventAddEditDelegate.selectFile(id)
  }

  /**
   * Uses the same split by scheme as onFilePicked.
   */
  override fun onImageCaptured(imageFileName: String, imageUri: Uri) {
	if (imageUri.scheme == "file") {
	  showToast(R.string.file_upload_started)
	  presenter.fileUploadDelegate.uploadFile(FileUploadTarget.PATIENT_EVENT, File(imageUri.path))
	} else uploadImage(imageUri)
  }

  /**
   * The delegate removes the reminder that has this time.
   */
  override fun onReminderTimeChanged(timeInMillis: Long) {
	presenter.eventAddEditDelegate.removeNotification(timeInMillis)
  }

  /**
   * Mirrors showLoading, but a finished delete sets the deleted result code, and this method
   * leaves isInProgress untouched.
   */
  override fun onDeleteEventProgress(inProgress: Boolean, error: Throwable?) {
	setProgressVisible(inProgress)
	if (error != null) {
	  showError(error = error)
	} else if (!inProgress) {
	  setResult(getDeletedCode())
	  finishActivity()
	}
  }

  /**
   * Only the delete confirmation is handled; the analytics event is logged after the delete
   * request is issued.
   */
  override fun onPositive(requestCode: Int) {
	when (requestCode) {
	  REQUEST_DELETE_EVENT -> {
		presenter.deleteEventDelegate.deleteEvent()
		Analytics.logEvent(DELETE_EVENT)
	  }
	}
  }

  override fun showNotifications(notifications: List<Long>) {
	notificationsAdapter?.replaceItems(notifications)
  }

  override fun onReminderClicked(position: Int, timeInMillis: Long) {
	presenter.eventAddEditDelegate.setEditedNotificationPosition(position, timeInMillis)
  }

  override fun onDeleteItem(item: Long) {
	presenter.eventAddEditDelegate.removeFile(item)
  }

  /**
   * Shows the start toast, then hands the uri, the event files directory and the content resolver
   * to the upload delegate.
   */
  private fun uploadImage(uri: Uri) {
	showToast(R.string.file_upload_started)
	presenter.fileUploadDelegate.uploadFileFromUri(
	  FileUploadTarget.PATIENT_EVENT,
	  eventFilesDir,
	  uri,
	  requireActivity().contentResolver,
	)
  }

  override fun onRepetitionSelected(repeat: Pair<RepeatEventType, Int>) {
	presenter.eventAddEditDelegate.setRepeat(repeat)
  }

  /**
   * The result comes back through onActivityResult under PLACES_REQUEST.
   */
  override fun showLocation(latitude: Double?, longitude: Double?, address: String?) =
	PlacesSearchActivity.startForResult(
	  requireActivity(),
	  this,
	  PLACES_REQUEST,
	  latitude,
	  longitude,
	  address,
	)

  /**
   * Applies hideAllFields and also hides the reminder section; the info label and the delete
   * button are not touched here.
   */
  private fun resetViews() {
	hideAllFields()
	remindersTitle.isGone = true
	deleteReminderButton.isGone = true
	addReminderButton.isGone = true
	remindersRecycler.isGone = true
  }

  private fun hideAllFields() {
	nameTitle.isGone = true
	nameContainer.isGone = true
	clinicContainer.isGone = true
	doctorContainer.isGone = true
	clinicButton.isGone = true
	doctorButton.isGone = true
	dateTitle.isGone = true
	startDateButton.isGone = true
	endDateButton.isGone = true
	repeatsTitle.isGone = true
	repeatsInfoLabel.isGone = true
	repeatsContainer.isGone = true
	descriptionTitle.isGone = true
	descriptionContainer.isGone = true
	cabinetContainer.isGone = true
	addressContainer.isGone = true
	documentsTitle.isGone = true
	documentsRecycler.isGone = true
  }

  private fun setupListeners() {
	// An event without an id has no delete button.
	if (arguments.getId() == NEW_EVENT_ID) deleteButton.isGone = true
	deleteButton.setOnClickListener(this)
	clinicClearButton.setOnClickListener(this)
	doctorContainer.setOnClickListener(this)
	doctorButton.setOnClickListener(this)
	doctorClearButton.setOnClickListener(this)
	startDateButton.setOnClickListener(this)
	endDateButton.setOnClickListener(this)
	repeatsButton.setOnClickListener(this)
	repeatsClearButton.setOnClickListener(this)
	addressFieldContainer.setOnClickListener(this)
	addressChangeButton.setOnClickListener(this)
	clinicContainer.setOnClickListener(this)
	clinicButton.setOnClickListener(this)
	// Clearing the movement method and key listener makes the address field read-only, so the
	// address changes only through the place search.
	addressField.movementMethod = null
	addressField.keyListener = null
	initRemindersRecycler()
	initDocumentsRecycler()
  }

  /**
   * Must run after the view exists, because v goes through requireView; onViewCreated calls it
   * before setupListeners uses the fields.
   */
  private fun initViews(view: View) {
	infoLabel = v(R.id.fee_tv_info)
	nameTitle = v(R.id.fee_tv_name_title)
	nameContainer = v(R.id.fee_container_name)
	nameField = v(R.id.fee_et_name)
	clinicContainer = v(R.id.fee_container_clinic)
	clinicButton = v(R.id.fee_btn_clinic)
	clinicNameView = v(R.id.fee_tv_clinic)
	clinicAvatarView = v(R.id.fee_clinic_avatar)
	clinicClearButton = v(R.id.fee_iv_clean_clinic)
	doctorAvatarView = v(R.id.fee_doctor_avatar)
	doctorButton = v(R.id.fee_btn_doctor)
	doctorContainer = v(R.id.fee_container_doctor)
	doctorView = v(R.id.fee_tv_doctor)
	doctorClearButton = v(R.id.fee_iv_clean_doctor)
	dateTitle = v(R.id.fee_tv_date_title)
	startDateButton = v(R.id.fee_btn_start_date)
	endDateButton = v(R.id.fee_btn_end_date)
	remindersTitle = v(R.id.fee_tv_reminders_title)
	remindersRecycler = v(R.id.fee_rv_reminders)
	repeatsTitle = v(R.id.fee_tv_repeats_title)
	repeatsInfoLabel = v(R.id.fee_tv_repeats_info)
	repeatsContainer = v(R.id.fee_container_repeats)
	repeatsButton = v(R.id.fee_btn_repeats)
	repeatsClearButton = v(R.id.fee_iv_clean_repeats)
	descriptionTitle = v(R.id.fee_tv_description_title)
	descriptionContainer = v(R.id.fee_container_anamnisis)
	descriptionField = v(R.id.fee_et_anamnesis)
	cabinetContainer = v(R.id.fee_container_cabinet)
	cabinetField = v(R.id.fee_et_cabinet)
	addressContainer = v(R.id.fee_container_address)
	addressFieldContainer = v(R.id.fee_til_address)
	addressField = v(R.id.fee_et_address)
	addressChangeButton = v(R.id.fee_iv_change_address)
	documentsTitle = v(R.id.fee_tv_documents_title)
	documentsRecycler = v(R.id.fee_rv_documents)
	deleteButton = v(R.id.fee_btn_delete)
	deleteReminderButton = v(R.id.fee_btn_delete_reminder)
	addReminderButton = v(R.id.fee_btn_add_reminder)
  }

  private fun initRemindersRecycler() {
	// Reminders are listed vertically, and this fragment receives the adapter's callbacks.
	remindersRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
	notificationsAdapter = ReminderAdapter(requireActivity(), this).also {
	  remindersRecycler.adapter = it
	}
  }

  private fun initDocumentsRecycler() {
	// Attachments scroll horizontally; the adapter reports selection and deletion back to this
	// fragment.
	documentsRecycler.layoutManager =
	  LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
	documentsRecycler.itemAnimator = DefaultItemAnimator()
	attachmentsAdapter = LocalFileAdapter(requireActivity(), this)
	documentsRecycler.adapter = attachmentsAdapter
  }

  companion object {
	private const val EVENT_FILES_DIR = "event_files"
	private const val EXTRA_EVENT_ID = "extra::event_id"
	private const val EXTRA_EVENT_ACCESS_LEVEL = "extra::event_access_level"
	private const val EXTRA_CLINIC_ID = "extra::clinic_id"
	private const val EXTRA_DOCTOR_ID = "extra::doctor_id"
	private const val EXTRA_PLACE = "extra::place"
	private const val EXTRA_IMAGE_URL = "extra::image_uri"
	private const val FILE_NAME_OUT_STATE = "FILE_NAME_OUT_STATE"
	private const val FILE_URI_OUT_STATE = "FILE_URI_OUT_STATE"
	private const val DELETE_EVENT_DIALOG_FRAGMENT_TAG = "delete_event_dialog_fragment_tag"
	private const val FILE_SOURCE_DIALOG_FRAGMENT_TAG = "file_source_dialog_fragment_tag"
	private const val NEXT_DATE_DIALOG_TAG = "next_date_dialog_tag"
	private const val REPETITION_DIALOG_TAG = "repetition_dialog_tag"
	private const val DELETE_EVENT = "Events note delete"
	/**
	 * Sentinel id for a new event: getId returns it by default, it picks the add title, and it
	 * hides the delete button.
	 */
	private const val NEW_EVENT_ID = -1L
	private const val PLACES_REQUEST = 333
	private const val REQUEST_DELETE_EVENT = 777

	// Date and time picker request codes: each date request is followed by its time request.
	private const val REQUEST_EVENT_TIME = 1
	private const val REQUEST_REPEAT_EVENT_TIME = 2
	private const val REQUEST_REPEAT_RECEPTION_TIME = 3
	private const val REQUEST_REPEAT_RECEPTION_TIME_START = 4
	private const val REQUEST_RECEPTION_TIME = 5
	private const val REQUEST_REPEAT_RECEPTION_TIME_2 = 6
	private const val REQUEST_REPEAT_REMINDER_TIME = 7
	private const val REQUEST_REPEAT_REMINDER_TIME_2 = 8
  }
}
