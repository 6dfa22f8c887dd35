/*
 * Runs the screen for adding or editing one medicine record. Child views and dialogs report user
 * input through the callback interfaces implemented here, and most of these calls forward straight
 * to presenter.medicineAddEditDelegate or deleteMedicineDelegate. The presenter pushes state back
 * through the show* methods, which only update widgets or open dialogs. Some typed values (counts,
 * periods, recommendation text, diagnosis) are not reported as they change, so saveForm must copy
 * them into the delegate before save() or state saving. The shared inProgress flag decides whether
 * the apply menu item shows a spinner, and a finished save or delete ends the host activity with a
 * result code.
 */
package app.medicine.edit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import app.analytics.Analytics
import app.bootstrap.patientEndpoints
import app.bootstrap.sessionStore
import app.bootstrap.settingsStore
import app.extensions.finishActivity
import app.extensions.invalidateOptionsMenu
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import app.navigation7.Navigator
import filter.FilterType as SearchFilterType
import app.ui.BaseFragment
import app.ui.ext.setGone as gone
import app.ui.ext.setMediumFont
import app.ui.ext.setVisible
import app.ui.dialogs2.HoursAndMinutesPickerDialogFragment
import app.ui.dialogs2.HoursAndMinutesPickerDialogCallbacks as TimePickerCallbacks
import app.ui.dialogs2.TimePickerDialogFragment
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import common.R as CommonR
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import dialogs.DialogResultListener
import dialogs.MessageDialogFragment
import dialogs.TwoButtonDialogFragment
import doctorsearch.DoctorSearchMode
import icons.R as IconsR
import garnezo.R
import medicine.DeleteMedicineView
import medicine.MedicineEditingView
import medrecord.ui.TitleCallbacks
import me.ondoc.data.models.MedicineNotificationType
import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.local.LocalMedicalPrescriptionModel
import me.ondoc.patient.data.models.local.LocalMedicineNotificationModel
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.ui.screens.medicine.editing.MedicineEditingView as CanShowSessionExpired
import me.ondoc.patient.ui.screens.medicine.editing.CourseLengthState
import me.ondoc.patient.ui.screens.medicine.editing.DurationPeriod
import me.ondoc.patient.ui.screens.medicine.editing.MedicamentAddEditView
import me.ondoc.patient.ui.screens.medicine.editing.MedicineDurationAddEditView
import me.ondoc.patient.ui.screens.medicine.editing.MedicineEditState
import me.ondoc.patient.ui.screens.medicine.editing.MedicineNotificationAddEditView
import me.ondoc.patient.ui.screens.medicine.editing.MedicineReceptionModeAddEditView
import me.ondoc.patient.ui.screens.medicine.editing.MedicineRecommendationsAddEditView
import me.ondoc.patient.ui.screens.medicine.editing.PeriodUnit
import me.ondoc.patient.ui.screens.medicine.editing.ReceptionMode
import me.ondoc.patient.ui.screens.medicine.editing.RecommendationState
import me.ondoc.patient.ui.screens.dorsalio.editing.ChooserTextView
import me.ondoc.platform.ui.widgets.AddEditMkbView
import org.koin.android.ext.android.inject
import strings.R as StringsR
import treatmentplan.TextFieldCallbacks as ChooserCallbacks
import app.medicine.edit.MedicamentTypeAndUnitDialogCallbacks as MedicamentTypeAndUnitCallbacks
import java.util.Date

/**
 * Implements many small callback interfaces so one object can receive events from the medicament
 * search, notification list, reception mode, duration, recommendations and MKB views, as well as
 * from the picker and dialog fragments shown in childFragmentManager.
 */
class MedicineEditFragment : BaseFragment(),
    MedicineEditingView,
    DeleteMedicineView,
    LogoutAware,
    MedicamentSearchView,
    CanShowSessionExpired,
    MedicineEditStateListener,
    MedicamentTypeAndUnitCallbacks,
    ActionCallback,
    MedicineReceptionModeListener,
    TimePickerCallbacks,
    MedicineDurationCallbacks,
    DurationPeriodCallbacks,
    DatePickerHost,
    MedicineDurationListener,
    MedicineCycleCallbacks,
    PickerCallbacks,
    TitleCallbacks,
    ChooserCallbacks,
    View.OnClickListener,
    DialogResultListener {
    /**
     * View properties are resolved lazily from the inflated layout by fragmentView, so they are
     * only usable between onViewCreated and onDestroyView.
     */
    val medicamentTitle: TextView by fragmentView(R.id.fme_tv_medicament_title)
    val medicamentView: MedicamentAddEditView by fragmentView(R.id.fme_aemv_medicament)
    val medicamentTypeAndUnitContainer: LinearLayout by fragmentView(R.id.fme_ll_type_container)
    val medicamentTypeView: Button by fragmentView(R.id.fme_tv_type)
    val medicamentUnitView: Button by fragmentView(R.id.fme_tv_unit)
    val notificationsTitle: TextView by fragmentView(R.id.fme_tv_notifications_title)
    val notificationsView: MedicineNotificationAddEditView by fragmentView(R.id.fme_mnaev_notifications)
    val receptionModeTitle: TextView by fragmentView(R.id.fme_tv_reception_mode_title)
    val receptionModeView: MedicineReceptionModeAddEditView by fragmentView(R.id.fme_mrmaev_reception_mode)
    val durationPeriodTitle: TextView by fragmentView(R.id.fme_tv_duration_title)
    val durationPeriodView: MedicineDurationAddEditView by fragmentView(R.id.fme_mdaev_duration)
    val foodRecommendationsTitle: TextView by fragmentView(R.id.fme_tv_recommendations_title)
    val foodRecommendationsView: MedicineRecommendationsAddEditView by fragmentView(R.id.fme_mraev_recommendations)
    val generalRecommendationsView: AppCompatEditText by fragmentView(R.id.fme_et_recommendations)
    val createTitle: TextView by fragmentView(R.id.fme_tv_create_title)
    private val clinicView: ChooserTextView by fragmentView(R.id.fme_cet_clinic)
    private val doctorView: ChooserTextView by fragmentView(R.id.fme_cet_doctor)
    private val dateView: Button by fragmentView(R.id.fme_cet_date)
    private val mkbView: AddEditMkbView by fragmentView(R.id.fme_aemv_mkb)
    val diagnosisTitle: TextView by fragmentView(R.id.fme_tv_diagnosis_title)
    private val diagnosisView: EditText by fragmentView(R.id.fme_et_diagnosis)
    val rootContainer: LinearLayout by fragmentView(R.id.fme_rootContainer)
    private val deleteButton: Button by fragmentView(R.id.fme_btn_delete)
    val notificationsTypeContainer: LinearLayout by fragmentView(R.id.fme_notificationsTypeContainer)
    val notificationsTypeName: TextView by fragmentView(R.id.fme_notificationsTypeName)
    val notificationsTypeDesc: TextView by fragmentView(R.id.fme_notificationsTypeDesc)

    /**
     * Injected by Koin and used only to open the clinic search screen from onFieldClick.
     */
    private val chooserRouter: Navigator by inject()

    /**
     * Read by onCreateOptionsMenu to decide between the normal apply item and the progress layout;
     * showSaveProgress sets it and then rebuilds the menu.
     */
    private var inProgress = false

    /**
     * Assigned in initPresenter; being lateinit, any access before that assignment throws
     * UninitializedPropertyAccessException, and onCreate already relies on it.
     */
    override lateinit var presenter: MedicineDelegateManager
    /**
     * Stays -1 until the presenter calls setMedRecordId, and is returned to the caller in the
     * result intent after a successful save.
     */
    private var medicalRecordId: Long = -1
    private var medicamentName: String = ""

    override val layoutId = R.layout.fragment_medicine_edit

    override fun initPresenter() {
        presenter = MedicineDelegateManager(settingsStore, sessionStore, patientEndpoints)
    }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts. On RESULT_OK it reads the clinic as a Serializable
     * Pair, using the typed getSerializableExtra overload on API 33 and later and a safe cast on
     * older versions; checkNotNull throws IllegalStateException when the extra is missing or not a
     * Pair.
     */
    private val clinicPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            result.data?.let { data ->
                val clinic = if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra(ARGUMENT_CLINIC_ID, Pair::class.java)
                } else {
                    data.getSerializableExtra(ARGUMENT_CLINIC_ID) as? Pair<*, *>
                }
                checkNotNull(clinic) { "No required Serializable for key: $ARGUMENT_CLINIC_ID in the intent: $data" }
                // The pair is passed on as id and clinic name.
                presenter.medicineAddEditDelegate.setClinic(clinic as Pair<Long, String>)
            }
        }
    }

    /**
     * Mirrors clinicPickerLauncher for the doctor picker, reading ARGUMENT_DOCTOR_ID instead.
     */
    private val doctorPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            result.data?.let { data ->
                val doctor = if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra(ARGUMENT_DOCTOR_ID, Pair::class.java)
                } else {
                    data.getSerializableExtra(ARGUMENT_DOCTOR_ID) as? Pair<*, *>
                }
                checkNotNull(doctor) { "No required Serializable for key: $ARGUMENT_DOCTOR_ID in the intent: $data" }
                // The doctor payload is an id paired with three strings, the last of which may be
                // null.
                presenter.medicineAddEditDelegate.setDoctor(doctor as Pair<Long, Triple<String, String, String?>>)
            }
        }
    }

    /**
     * Listeners are wired before fonts are applied; both steps need the view properties, which
     * only resolve after super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupTextViews()
    }

    private fun setupListeners() {
        // A new record has no delete action. Bundle.getLong returns 0 for a missing key, so the -1
        // fallback is reached only when arguments is null or the caller stored -1.
        if ((arguments?.getLong(ARGUMENT_MED_DATA_ID) ?: -1L) == -1L) {
            deleteButton.gone()
        }
        medicamentView.setMedicamentCallbacks(this)
        notificationsView.setCallbacks(this)
        medicamentTypeAndUnitContainer.setOnClickListener(this)
        notificationsTypeName.setOnClickListener(this)
        receptionModeView.setCallbacks(this)
        durationPeriodView.setCallbacks(this)
        foodRecommendationsView.setCallbacks(this)
        clinicView.setClickableEditTextViewCallbacks(this)
        doctorView.setClickableEditTextViewCallbacks(this)
        // The click only notifies the delegate, which decides whether and how the creation-date
        // picker is shown.
        dateView.setOnClickListener { presenter.medicineAddEditDelegate.onMadeAtDateClick() }
        mkbView.setMkbCallbacks(this)
        deleteButton.setOnClickListener(this)

        // Sets the doctor chooser's button text and icon here, while the clinic chooser keeps its
        // layout defaults.
        doctorView.setButtonRes(StringsR.string.select_doctor)
        doctorView.setIconRes(IconsR.drawable.ic_doctor_chooser)
    }

    /**
     * Request code 1004 links this confirmation to the check in onPositive.
     */
    private fun showDeleteDialog() {
        TwoButtonDialogFragment
            .newInstance(
                1004,
                messageResId = StringsR.string.message_dialog_delete_medicine,
                positiveResId = StringsR.string.delete
            )
            .show(childFragmentManager, "delete_medicine_fragment_tag")
    }

    override fun onPositive(requestCode: Int) {
        // Only the delete confirmation is acted on. The deletion result comes back later through
        // showDeleteProgress.
        if (requestCode == 1004) presenter.deleteMedicineDelegate.deleteMedicine()
    }

    /**
     * The item order fixes the index passed to setNotificationType: 0 is active, 1 basic, 2
     * disabled.
     */
    fun showNotificationsTypeDialog() {
        val types = arrayOf(
            getString(StringsR.string.active_notifications),
            getString(StringsR.string.basic_notifications),
            getString(StringsR.string.disabled_notifications)
        )

        AlertDialog.Builder(requireActivity())
            .setItems(types) { _, position -> presenter.medicineAddEditDelegate.setNotificationType(position) }
            .setNegativeButton(StringsR.string.cancel, null)
            .create()
            .show()
    }

    private fun setupTextViews() {
        medicamentTitle.setMediumFont()
        notificationsTitle.setMediumFont()
        receptionModeTitle.setMediumFont()
        durationPeriodTitle.setMediumFont()
        foodRecommendationsTitle.setMediumFont()
        createTitle.setMediumFont()
        diagnosisTitle.setMediumFont()
    }

    override fun setMedRecordId(medRecordId: Long) {
        medicalRecordId = medRecordId
    }

    override fun showStartDateString(uiDayDateString: String?) {
        dateView.text = uiDayDateString
    }

    override fun showMedicamentForm(type: MedicamentType, unit: MedicamentUnit) {
        medicamentTypeView.setText(type.typeLabel)
        medicamentUnitView.setText(unit.unitLabel)
    }

    override fun showDiagnosis(diagnosis: String?) {
        diagnosisView.setText(diagnosis)
    }

    override fun setMkbName(mkbName: String?) {
        mkbView.setSilentMkb(mkbName)
    }

    override fun showCreateDate(createDate: Long?) {
        // Without a stored creation date, the picker opens on the current moment.
        val date = if (createDate != null) Date(createDate) else Date()

        // Request code 1001 makes onDateSelected follow the date with a time picker.
        DatePickerDialogs.newInstance(
            1001,
            date.time
        )
            .show(childFragmentManager, "date_dialog_tag")
    }

    override fun showStartCourseDate(startCourseDate: Long) {
        // Request code 1000 routes the picked day to setStartCourseDate.
        DatePickerDialogs.newInstance(
            1000,
            startCourseDate
        )
            .show(childFragmentManager, "start_course_date_dialog_tag")
    }

    override fun showMedicineName(name: String?) {
        clinicView.setText(name)
    }

    override fun showDoctorName(doctorName: String?) {
        doctorView.setText(doctorName)
    }

    override fun showRecommendations(recommendations: String?) {
        generalRecommendationsView.setText(recommendations)
    }

    override fun hideLoading() {
        deleteButton.gone()
    }

    override fun showSaveProgress(isInProgress: Boolean) {
        inProgress = isInProgress
        // Forces onCreateOptionsMenu to run again so the apply item reflects the new inProgress
        // value.
        invalidateOptionsMenu()
    }

    override fun showMedicineProgress(isInProgress: Boolean, error: Throwable?) {
        // Toggles the shared progress indicator and also swaps the apply item. An error only shows
        // a message and keeps the screen open. A call with (true, null) just shows progress; a
        // later (false, null) sets the update result code with the record id and closes the
        // activity.
        progressListener.onToggled(isInProgress)

        showSaveProgress(isInProgress)

        if (error != null) showError(error = error)
        else if (!isInProgress) {
            setResultCode(getUpdateCode(), Intent().apply { putExtra(ARGUMENT_MED_DATA_ID, medicalRecordId) })
            finishActivity()
        }
    }

    override fun showDeleteProgress(isInProgress: Boolean, error: Throwable?) {
        progressListener.onToggled(isInProgress)

        // Same flow as saving, but the menu is not swapped, and the activity closes with the
        // deleted result code and no extras.
        if (error != null) showError(error = error)
        else if (!isInProgress) {
            setResultCode(getDeletedCode())
            finishActivity()
        }
    }

    override fun showName(name: String?) {
        medicamentView.setSilentMedicament(name)
    }

    /**
     * Besides passing the name to the delegate, keeps a copy in medicamentName.
     */
    override fun onNameLoaded(name: String) {
        presenter.medicineAddEditDelegate.setUserMedicamentName(name)
        medicamentName = name
    }

    override fun onMedicamentSelected(id: Long, title: String, isHomeopathy: Boolean) {
        presenter.medicineAddEditDelegate.setMedicament(id, title, isHomeopathy)
    }

    override fun onError(error: Throwable) {
        showError(error = error)
    }

    override fun showReceptionMode(receptionMode: ReceptionMode) {
        receptionModeView.setState(receptionMode)
    }

    override fun showIntakeSchedule(
        state: ReceptionMode,
        selectedDays: List<Boolean>,
        intakePeriod: Int?,
        breakPeriod: Int?,
        interval: Int?
    ) {
        // The reception-mode view receives the whole schedule at once. The intake, break and
        // interval values may be null when not yet set.
        receptionModeView.bind(state, selectedDays, intakePeriod, breakPeriod, interval)
    }

    override fun onModeChosen(mode: ReceptionMode) {
        presenter.medicineAddEditDelegate.setReceptionMode(mode)
    }

    override fun showScheduleState(
        state: DurationPeriod,
        uiDayDateString: String?,
        lengthState: CourseLengthState,
        lengthPeriodCount: Int?
    ) {
        durationPeriodView.restoreState(state, uiDayDateString, lengthState, lengthPeriodCount)
    }

    override fun showRecommendationsState(recommendationsState: RecommendationState) {
        foodRecommendationsView.setState(recommendationsState)
    }

    override fun showRepeatState(state: MedicineEditState) {
        // Goes through onStateChanged, so a presenter-driven state change also updates the
        // delegate and the notification-type row, just as a user choice would.
        onStateChanged(state)
    }

    override fun showDosageState(
        state: MedicineEditState,
        unit: MedicamentUnit,
        notifications: List<LocalMedicineNotificationModel>,
        singleCount: Int?,
        maxInDayCount: Int?,
        intervalCount: Int?
    ) {
        notificationsView.bind(state, unit, notifications, singleCount, maxInDayCount, intervalCount)
    }

    override fun showCourseState(state: RecommendationState, periodCount: Int?) {
        foodRecommendationsView.setStateAndCount(state, periodCount)
    }

    /**
     * Each of these three callbacks opens a different dialog fragment, and each dialog reports its
     * choice through another callback implemented here.
     */
    override fun onDurationCleared() {
        MedicineDurationDialog.newInstance().show(
            childFragmentManager,
            "medicine_course_length_dialog"
        )
    }

    override fun onCycleCleared() {
        MedicamentUnitDialog.newInstance().show(
            childFragmentManager,
            "medicine_recommendations_unit_dialog"
        )
    }

    override fun onCycleChanged() {
        RecommendationsPeriodDialog.newInstance().show(
            childFragmentManager,
            "medicine_recommendations_state_dialog"
        )
    }

    override fun showUnit(unit: MedicamentUnit) {
        notificationsView.setMedicamentUnit(unit)
    }

    override fun showDataLoaded() {
        notificationsView.refresh()
    }

    override fun finishScreen() {
        // Only clears the doctor chooser's text; the activity is not finished here.
        doctorView.setText("")
    }

    override fun showMedicamentType(type: MedicamentType, unit: MedicamentUnit) {
        MedicamentTypeAndUnitDialog
            .newInstance(type, unit)
            .show(childFragmentManager, "medicine_type_and_unit_dialog")
    }

    override fun onTypeAndUnitSelected(type: MedicamentType, unit: MedicamentUnit) {
        presenter.medicineAddEditDelegate.setMedicamentTypeUnit(type, unit)
    }

    override fun onActionRequested() {
        MedicineReceptionModeDialog.newInstance().show(
            childFragmentManager,
            "medicine_reception_mode_dialog"
        )
    }

    override fun onDoseChanged(count: Float?, position: Int) {
        presenter.medicineAddEditDelegate.changeDose(count, position)
    }

    override fun onStateChanged(state: MedicineEditState) {
        notificationsView.setState(state)

        presenter.medicineAddEditDelegate.setNotificationState(state)
        // The notification-type row is shown only for the COURSE state and hidden for every other
        // state.
        notificationsTypeContainer.setVisible(state == MedicineEditState.COURSE)
    }

    /**
     * The notification position doubles as the picker's request code, and
     * onHoursAndMinutesSelected passes it back to setNotificationTime to update the right row.
     */
    override fun onTimeChanged(position: Int, hours: Int, minutes: Int) {
        HoursAndMinutesPickerDialogFragment
            .newInstance(position, hours, minutes)
            .show(childFragmentManager, "hours_and_minutes_picker_dialog")
    }

    override fun onDeleteItem(position: Int) {
        presenter.medicineAddEditDelegate.removeNotification(position)
    }

    override fun updateNotificationIndexes(updatedIndexes: List<Int>) {
        notificationsView.notifyItemsChanged(updatedIndexes)
    }

    /**
     * Removes the last notification rather than one at a given position.
     */
    override fun onDetachDefault() {
        presenter.medicineAddEditDelegate.removeLastNotification()
    }

    override fun onHoursAndMinutesSelected(requestCode: Int, hours: Int, minutes: Int) {
        presenter.medicineAddEditDelegate.setNotificationTime(requestCode, hours, minutes)
    }

    override fun onDateSelected(requestCode: Int, date: Date) {
        // Request codes chain the pickers. 1000 is the course start date. 1001 is the creation
        // day, which opens a time picker seeded with that day's millis under 1002. 1002 delivers
        // the final timestamp to setMadeAtDate. The time picker is shown under this fragment's own
        // tag.
        when (requestCode) {
            1000 -> {
                presenter.medicineAddEditDelegate.setStartCourseDate(date.time)
            }
            // The creation date is picked first, then its time.
            1001 -> {
                TimePickerDialogFragment
                    .newInstance(1002, date.time)
                    .show(childFragmentManager, tag)
            }
            1002 -> presenter.medicineAddEditDelegate.setMadeAtDate(date.time)
        }
    }

    override fun showEndDateString(uiDayDateString: String?) {
        durationPeriodView.setDate(uiDayDateString)
    }

    override fun onDurationStarted() {
        presenter.medicineAddEditDelegate.onStartCourseDateClick()
    }

    override fun showPeriodState(period: DurationPeriod) {
        durationPeriodView.setState(period)
    }

    override fun onPeriodSelected(period: DurationPeriod) {
        presenter.medicineAddEditDelegate.setDurationPeriod(period)
    }

    override fun onError2(error: Throwable) {
    }

    override fun showLengthState(length: CourseLengthState) {
        durationPeriodView.setLength(length)
    }

    /**
     * Count edits are not forwarded as they happen; saveForm reads them from the views instead.
     */
    override fun onIntervalCountChanged(newCountValue: Int?) {
    }

    override fun onTakingCountChanged(newCountValue: Int?) {
    }

    override fun onTotalCountChanged(newCountValue: Int?) {
    }

    override fun onDurationChosen(length: CourseLengthState) {
        presenter.medicineAddEditDelegate.setCourseLengthState(length)
    }

    override fun onDurationConfirmed() {
        // Opened once the course length is confirmed, so the user picks the period next.
        DurationPeriodDialog.newInstance().show(
            childFragmentManager,
            MEDICINE_DURATION_PERIOD
        )
    }

    override fun showRecommendationsPeriod(recommendationsPeriod: PeriodUnit) {
        foodRecommendationsView.setPeriodUnit(recommendationsPeriod)
    }

    override fun onUnitSelected(unit: PeriodUnit) {
        presenter.medicineAddEditDelegate.setRecommendationsPeriodUnit(unit)
    }

    /**
     * Toggles every direct child of rootContainer from the food recommendations title up to the
     * delete button. For example, with the title at index 8 and the button at index 15, children 8
     * through 14 change visibility. The medicament field and type/unit picker are enabled or
     * disabled along with them.
     */
    override fun setRecommendationsVisible(isVisible: Boolean) {
        // Every row from the food recommendations title up to, but not including, the delete button.
        (rootContainer.indexOfChild(foodRecommendationsTitle) until rootContainer.indexOfChild(deleteButton))
            .map { rootContainer.getChildAt(it) }
            .forEach {
                it.setVisible(isVisible)
            }

        medicamentView.isEnabled = isVisible
        medicamentTypeAndUnitContainer.isEnabled = isVisible
    }

    override fun showPrescription(medicalPrescriptionLocalModel: LocalMedicalPrescriptionModel) {
        // Collects labels for the fields that are filled in, for the analytics event. The type and
        // unit entry is always added and uses the text currently shown on the two buttons, not the
        // model.
        val fields = buildList {
            val name = medicalPrescriptionLocalModel.medicamentSelectedName

            if (name != null) {
                add("Медикамент")
            }

            add("${medicamentTypeView.text} (${medicamentUnitView.text})")

            if (medicalPrescriptionLocalModel.clinicName != null || medicalPrescriptionLocalModel.doctorName != null) {
                add(getString(StringsR.string.med_record_created_by))
            }

            if (medicalPrescriptionLocalModel.recommendationsText != null) {
                add(getString(StringsR.string.recommendations))
            }

            if (medicalPrescriptionLocalModel.diagnosis != null) {
                add(getString(StringsR.string.diagnosis))
            }
        }

        // Sends the labels list as the "fields" property of the creation event.
        Analytics.track("Medicines note create", mapOf("fields" to fields))
    }

    override fun onStateSelected(state: RecommendationState) {
        presenter.medicineAddEditDelegate.setRecommendationsState(state)
    }

    override fun closeScreen() {
        // Only clears the clinic chooser's text; the screen itself stays open.
        clinicView.setText("")
    }

    /**
     * Shows the homeopathic medicine notice dialog, not an empty-state view.
     */
    override fun showEmptyState() {
        MessageDialogFragment
            .newInstance(
                StringsR.string.title_dialog_homeopathic_medicine,
                StringsR.string.homeopathic_medicine_attention_info
            )
            .show(childFragmentManager, "homeopathic_medicine_attention_fragment_tag")
    }

    override fun onTitleSelected(id: Long, title: String) {
        presenter.medicineAddEditDelegate.setMkb(id, title)
    }

    override fun onDialogCancelled() {
        // When a dialog is dismissed without a choice, the delegate falls back to its defaults.
        presenter.medicineAddEditDelegate.applyDefaults()
    }

    override fun onCloseClicked() {
        MedicamentTypeDialog.newInstance().show(
            childFragmentManager,
            "medicine_notification_type"
        )
    }

    override fun onCloseRequested() {
        presenter.medicineAddEditDelegate.clearMkb()
    }

    /**
     * This callback clears the chosen clinic or doctor, while onFieldClick below opens the
     * matching search screen.
     */
    override fun onPickerFieldClick(view: View) {
        when (view.id) {
            R.id.fme_cet_clinic -> presenter.medicineAddEditDelegate.clearClinic()
            R.id.fme_cet_doctor -> presenter.medicineAddEditDelegate.clearDoctor()
        }
    }

    override fun onFieldClick(view: View) {
        when (view.id) {
            // The clinic search is opened through the navigator, filtered for medical cards. Its
            // result returns through clinicPickerLauncher.
            R.id.fme_cet_clinic -> chooserRouter.navigate(
                Navigator.Screen.ClinicSearch(
                    context = requireContext(),
                    type = SearchFilterType.MEDICAL_CARD,
                    launcher = clinicPickerLauncher
                )
            )

            // Doctor search runs in single-select mode, and its result returns through
            // doctorPickerLauncher.
            R.id.fme_cet_doctor -> DoctorSearchActivity.startForResult(
                requireContext(),
                DoctorSearchMode.Select.Single,
                doctorPickerLauncher
            )
        }
    }

    override fun showNotificationType(type: MedicineNotificationType) {
        type ?: return

        notificationsTypeContainer.setVisible(true)

        // Each notification type maps to a title and description string pair shown in the
        // notification-type row.
        val (titleRes, descRes) = when (type) {
            MedicineNotificationType.ACTIVE -> StringsR.string.active_notifications to StringsR.string.active_notifications_desc
            MedicineNotificationType.BASIC -> StringsR.string.basic_notifications to StringsR.string.basic_notifications_desc
            MedicineNotificationType.DISABLED -> StringsR.string.disabled_notifications to StringsR.string.disabled_notifications_desc
        }

        notificationsTypeName.setText(titleRes)
        notificationsTypeDesc.setText(descRes)
    }

    /**
     * One listener serves the type/unit container, the delete button and the notification-type
     * name, told apart by view id.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fme_ll_type_container -> presenter.medicineAddEditDelegate.onMedicamentTypeClick()
            R.id.fme_btn_delete -> showDeleteDialog()
            R.id.fme_notificationsTypeName -> showNotificationsTypeDialog()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The title follows the same argument check as the delete button: a -1 id reads as adding,
        // anything else as editing.
        hostActivity?.setTitle(
            if ((arguments?.getLong(ARGUMENT_MED_DATA_ID) ?: -1L) == -1L) getString(StringsR.string.add_record)
            else getString(StringsR.string.edit_record)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without setHasOptionsMenu the apply item would never be created or routed to
        // onOptionsItemSelected. The presenter gets the record id here, before any view exists.
        setHasOptionsMenu(true)

        presenter.setMedicalDataId(arguments?.getLong(ARGUMENT_MED_DATA_ID) ?: -1L)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(CommonR.menu.apply, menu)

        // While saving, a progress layout replaces the apply action; otherwise any earlier action
        // view is cleared so the plain item returns.
        menu.findItem(R.id.action_apply)?.let {
            if (inProgress) it.setActionView(CommonR.layout.action_layout_progress)
            else it.actionView = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_apply) {
            // saveForm must run first so values the views hold only locally reach the delegate
            // before save() reads them.
            saveForm()
            presenter.medicineAddEditDelegate.save()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // The medicament search and MKB views are released before super tears down the view
        // hierarchy.
        medicamentView.destroy()
        mkbView.destroy()

        super.onDestroyView()
    }

    /**
     * Handles results for the older request-code path, reading the same clinic and doctor payloads
     * as the launchers; other codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CLINIC_PICK -> {
                if (resultCode == resultOk() && data != null) {
                    presenter.medicineAddEditDelegate.setClinic(data.getSerializableExtra(ARGUMENT_CLINIC_ID) as Pair<Long, String>)
                }
            }
            REQUEST_DOCTOR_PICK -> {
                if (resultCode == resultOk() && data != null) {
                    presenter.medicineAddEditDelegate.setDoctor(data.getSerializableExtra(ARGUMENT_DOCTOR_ID) as Pair<Long, Triple<String, String, String?>>)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the current field values into the delegate before the instance state is written.
        saveForm()
        super.onSaveInstanceState(outState)
    }

    /**
     * Pulls values that reach the delegate only here: notification counts, the course schedule,
     * course length count, recommendation period count, recommendation text and diagnosis. Text
     * fields are passed as plain strings, so an empty field arrives as an empty string rather than
     * null.
     */
    fun saveForm() {
        presenter.medicineAddEditDelegate.setNecessityNotificationCounts(
            notificationsView.getSingleCount(),
            notificationsView.getMaxInDayCount(),
            notificationsView.getIntervalCount()
        )

        presenter.medicineAddEditDelegate.setCourseParams(
            receptionModeView.selectedDays,
            receptionModeView.intakePeriod,
            receptionModeView.breakPeriod,
            receptionModeView.interval
        )

        presenter.medicineAddEditDelegate.setCourseLengthPeriodCount(
            durationPeriodView.getLengthPeriodCount()
        )
        presenter.medicineAddEditDelegate.setRecommendationsPeriodCount(
            foodRecommendationsView.periodCount
        )
        presenter.medicineAddEditDelegate.setRecommendationsText(
            generalRecommendationsView.text.toString()
        )
        presenter.medicineAddEditDelegate.setDiagnosis(diagnosisView.text.toString())
    }

    /**
     * Keys shared with callers and picker screens. Request codes 1002 and 1003 are the ones
     * onActivityResult matches.
     */
    companion object {
        private const val ARGUMENT_MED_DATA_ID = "extra::med_data_id"
        private const val ARGUMENT_CLINIC_ID = "extra::clinic_id"
        private const val ARGUMENT_DOCTOR_ID = "extra::doctor_id"
        private const val MEDICINE_DURATION_PERIOD = "medicine_duration_period_dialog"
        private const val REQUEST_CLINIC_PICK = 1002
        private const val REQUEST_DOCTOR_PICK = 1003
    }
}
