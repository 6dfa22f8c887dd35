/*
 * Shows one medication record: its name and type, recommendations, intake schedule, reaction to
 * the drug and comments. It also forwards what the user does there to a MedicalDataDelegator. The
 * presenter calls the view methods (showRecommendations, showIntakeStates, showReaction and
 * others) to fill the screen. Dialog and list callbacks (intake changes, dose and time, countdown
 * ticks, course start and stop, reaction choice) are routed to one of three delegates:
 * updateMedicationIntakeDelegate, medicineControlDelegate or medicineDetailsDelegate. The canStop
 * and canEdit flags are the only state shared between presenter callbacks and the options menu,
 * and each change to them invalidates the menu so it is rebuilt.
 */
package me.ondoc.patient.ui.screens.medicine.details

import app.logging.logError
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TableRow
import android.widget.TextView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import app.medical.delegate.CountdownCallbacks
import app.medical.delegate.DoseTimeListener
import app.medical.delegate.MedicalDataDelegator
import app.medical.delegate.MedicamentReactionListener
import app.medical.delegate.MedicationActionListener
import app.medical.delegate.MedicationPlanCallbacks
import app.extensions.finishActivity
import app.extensions.getColorCompat
import app.extensions.getDrawableCompat
import app.extensions.invalidateOptionsMenu
import app.extensions.resolveColor
import app.extensions.setResultCode as startActivityWithCode
import app.extensions.tintAllDrawables
import medication.intake.CourseEditView
import medication.intake.IntakeView
import medication.intake.MedicineDetailsView
import app.intent.getUpdateCode
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.MedicamentReactionType
import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.MedicationIntakeAction
import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.data.models.MedicationStatus
import me.ondoc.patient.data.models.vm.MedicineRecommendationsViewModel
import me.ondoc.patient.ui.screens.medicine.editing.MedicineAddEditActivity
import me.ondoc.patient.ui.screens.medicine.insctruction.MedicamentInstructionActivity
import me.ondoc.platform.ui.widgets.AddCommentsView
import app.resources2.LayoutIds
import medicine.MenuIds
import app.resources2.ResourceIds
import app.medrecord.allergy.MedRecordDetailsFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.garnezo.presenter.MedRecordPresenter
import app.mvp.MvpPresenter
import app.res.ColorIds
import app.res.DrawableIds
import resources.ColorRes
import theme.StringRes
import app.ui.common.ThemeProvider
import app.viewfinder.fragmentView
import app.ui.ext.setGone as gone
import androidx.core.view.isVisible
import app.ui.ext.setEndDrawable
import app.ui.ext.setMediumFont
import app.ui.ext.setStartDrawable
import app.ui.ext.setTextOrHide
import java.util.Date

class MedicineDetailsFragment:
    MedRecordDetailsFragment(),
    View.OnClickListener,
    MedicineDetailsView,
    CourseEditView,
    IntakeView,
    LogoutAware,
    MedicationPlanCallbacks,
    MedicationActionListener,
    CountdownCallbacks,
    MedicineCourseListener,
    DoseTimeListener,
    MedicamentReactionListener
{

    override val layoutId: Int = LayoutIds.fragment_medicine_details
    override val titleRes: Int = StringRes.title_screen_medicine_reception

    val medicamentNameLabel: TextView by fragmentView(ResourceIds.fmd_tv_medicament_name)
    val medicationView: MedicationDetailsView by fragmentView(ResourceIds.fmd_mdv_medications)
    val recommendationsTitle: TextView by fragmentView(ResourceIds.fmd_tv_recommendations_title)
    val recommendationsIntakeRow: TableRow by fragmentView(ResourceIds.fmd_tr_recommendations_intake_row)
    val recommendationsIntakeLabel: TextView by fragmentView(ResourceIds.fmd_tv_recommendations_intake)
    val recommendationsDoseRow: TableRow by fragmentView(ResourceIds.fmd_tr_recommendations_dose_row)
    val recommendationsDoseLabel: TextView by fragmentView(ResourceIds.fmd_tv_recommendations_dose)
    val recommendationsCourseRow: TableRow by fragmentView(ResourceIds.fmd_tr_recommendations_course_row)
    val recommendationsCourseLabel: TextView by fragmentView(ResourceIds.fmd_tv_recommendations_course)
    val recommendationsCourseTitle: TextView by fragmentView(ResourceIds.fmd_tv_recommendations_course_title)
    val recommendationsFoodRow: TableRow by fragmentView(ResourceIds.fmd_tr_recommendations_food_row)
    val recommendationsFoodLabel: TextView by fragmentView(ResourceIds.fmd_tv_recommendations_food)
    val recommendationsCommentRow: TableRow by fragmentView(ResourceIds.fmd_tr_recommendations_comment_row)
    val recommendationsCommentLabel: TextView by fragmentView(ResourceIds.fmd_tv_recommendations_comment)
    val medicamentReactionTitle: TextView by fragmentView(ResourceIds.fmd_tv_reaction_to_medication_title)
    val medicamentReactionInfo: TextView by fragmentView(ResourceIds.fmd_tv_reaction_info)
    val medicamentReactionContainer: View by fragmentView(ResourceIds.fmd_reaction_to_medication_container)
    val startCourseButton: Button by fragmentView(ResourceIds.fmd_btn_start_course)
    val viewRecipeButton: Button by fragmentView(ResourceIds.fmd_btn_view_recipe)
    val extraInfoButton: TextView by fragmentView(ResourceIds.fmd_tv_extra_info)
    override val commentsView: AddCommentsView by fragmentView(ResourceIds.fmd_acv_comments)
    val commentsDividerView: AddCommentsView by fragmentView(ResourceIds.fmd_acv_comments)

    // Supplies the default tint used for reaction content when the reaction is UNKNOWN.
    val themeProvider: ThemeProvider by inject()

    // Both flags start false, so the archive and edit menu items stay hidden until
    // showStartStopButtons or setEditable reports otherwise.
    private var canStop = false
    private var canEdit = false

    // Assigned in initPresenter; reading it before that throws
    // UninitializedPropertyAccessException, so onViewCreated and every callback depend on
    // initPresenter having already run.
    override lateinit var presenter: MedicalDataDelegator

    // Registers this fragment as the click listener for the reaction container, extra info,
    // comments, start and recipe views. onClick tells them apart by view id.
    private fun setupViews() {
        // Gives the intake list the record id and the child fragment manager, so it can host its
        // own fragments under this one.
        medicationView.init(medicalDataId, childFragmentManager)
        medicamentReactionContainer.setOnClickListener(this)
        extraInfoButton.setOnClickListener(this)
        commentsView.setOnClickListener(this)
        startCourseButton.setOnClickListener(this)
        viewRecipeButton.setOnClickListener(this)
        commentsView.setCommentsButtonStartAligned()

        // Adds a trailing colon to the localized duration title, e.g. "Duration" becomes
        // "Duration:".
        recommendationsCourseTitle.text = "${getString(StringRes.medicine_duration_period_title)}:"
    }

    override fun showReaction(reaction: MedicamentReactionType) {
        medicamentReactionInfo.setText(reaction.typeLabel)
        // Tints the container background with the reaction's own color string. Color.parseColor
        // throws IllegalArgumentException if that string is not a valid color.
        medicamentReactionContainer.background.setColorFilter(Color.parseColor(reaction.color), PorterDuff.Mode.SRC_ATOP)

        // UNKNOWN gets the theme's default tint so its icon and text stay readable on the neutral
        // background. Every other reaction uses white on its colored background.
        val contentColor = if (reaction == MedicamentReactionType.UNKNOWN) themeProvider.defaultTintColor() else ColorIds.white
        // Uses the nullable context, so when the fragment is detached the icon is just null and no
        // drawable is set. The next line still calls requireContext, which would throw in that
        // case.
        val icon = context?.getDrawableCompat(reaction.iconRes)
        icon?.setColorFilter(requireContext().getColorCompat(contentColor), PorterDuff.Mode.SRC_ATOP)
        medicamentReactionInfo.setStartDrawable(icon)
        medicamentReactionInfo.setTextColor(resolveColor(contentColor))
    }

    override fun onRemindLater(timeId: Long) {
        ReminderTypeDialog
            .newInstance(timeId)
            .show(childFragmentManager, "medication_notify_later_dialog")
    }

    // Forwards the state chosen in the intake list to the intake delegate, passing timeId second
    // as the delegate expects.
    override fun onIntakeChanged(intakeState: MedicationIntakeState, medicationStatus: MedicationStatus, timeId: Long) {
        presenter.updateMedicationIntakeDelegate.updateIntakeStatus(intakeState, timeId, medicationStatus)
    }

    override fun onIntakeAction(action: MedicationIntakeAction, timeId: Long) {
        presenter.updateMedicationIntakeDelegate.onIntakeAction(action, timeId)
    }

    override fun onSelected(model: Long) {}

    override fun onReactionSelected(reaction: MedicamentReactionType) {
        presenter.updateMedicationIntakeDelegate.changeReaction(reaction)
    }

    // Receives the dose and time of day for an extra intake and asks the intake delegate to add
    // it.
    override fun onDoseTimeSet(dose: Float, hours: Int, minutes: Int) {
        presenter.updateMedicationIntakeDelegate.addNewMedication(dose, hours, minutes)
    }

    // Called for each countdown tick; every tick's remaining seconds are forwarded as a
    // postponement of the intake identified by timeId.
    override fun onCountdownTick(seconds: Int, timeId: Long) {
        presenter.updateMedicationIntakeDelegate.postponeMedication(seconds, timeId)
    }

    override fun onMedicationCourseStart(startToday: Boolean) {
        presenter.medicineControlDelegate.startOrActivateCourse(startToday)
    }

    // Records the update result code on the host activity first, then asks the control delegate to
    // stop the course.
    override fun onMedicationCourseStop() {
        startActivityWithCode(getUpdateCode())
        presenter.medicineControlDelegate.stopCourse()
    }

    override fun setEditable(canEdit: Boolean) {
        this.canEdit = canEdit
        invalidateOptionsMenu()
    }

    // The start button is shown directly. The stop option lives in the menu, so it is only stored
    // and applied when the menu is rebuilt.
    override fun showStartStopButtons(showStart: Boolean, showStop: Boolean) {
        startCourseButton.isVisible = showStart
        canStop = showStop
        invalidateOptionsMenu()
    }

    // The intake list is hidden only when stop controls are shown for a finished course. Nothing
    // here shows it again; showIntakeStates is the other place that sets its visibility.
    override fun showStopControls(show: Boolean, isFinished: Boolean) {
        viewRecipeButton.isVisible = show
        if (show && isFinished) {
            medicationView.gone()
        }
    }

    // Each row copies its label's visibility after setTextOrHide. For example, if only the dose
    // string has text, only the dose row stays visible and the section title is still shown.
    override fun showRecommendations(recommendations: MedicineRecommendationsViewModel) {
        recommendationsIntakeLabel.setTextOrHide(recommendations.getIntakeRowString(requireContext()))
        recommendationsIntakeRow.isVisible = recommendationsIntakeLabel.isVisible
        recommendationsDoseLabel.setTextOrHide(recommendations.getDoseRowString(requireContext()))
        recommendationsDoseRow.isVisible = recommendationsDoseLabel.isVisible
        recommendationsCourseLabel.setTextOrHide(recommendations.getCourseLengthRowString(requireContext()))
        recommendationsCourseRow.isVisible = recommendationsCourseLabel.isVisible
        recommendationsFoodLabel.setTextOrHide(recommendations.getFoodRecommendationsRowString(requireContext()))
        recommendationsFoodRow.isVisible = recommendationsFoodLabel.isVisible
        recommendationsCommentLabel.setTextOrHide(recommendations.getCommentRowString())
        recommendationsCommentRow.isVisible = recommendationsCommentLabel.isVisible
        updateRecommendationsVisibility()
    }

    // The recommendations title is visible only if at least one of the five rows is visible.
    fun updateRecommendationsVisibility() {
        val isVisible = recommendationsIntakeRow.isVisible || recommendationsDoseRow.isVisible || recommendationsCourseRow.isVisible
            || recommendationsFoodRow.isVisible || recommendationsCommentRow.isVisible
        recommendationsTitle.isVisible = isVisible
    }

    // Errors are only logged; the user sees nothing beyond the loading indicator turning off.
    override fun onUpdateMedicationIntakeProgress(isInProgress: Boolean, error: Throwable?) {
        loadingView.setLoading(isInProgress)
        if (error != null) {
            logError(error = error)
        }
    }

    override fun openRecord(medRecordType: MedRecordType, medicalDataId: Long) {
        // The record type is ignored; every record opens the medicine edit screen with request
        // code 1024.
        MedicineAddEditActivity.launch(requireActivity(), this, medicalDataId = medicalDataId, requestCode = 1024)
    }

    override fun setSelectedFiles(selectedId: Long, fileIds: LongArray) {}

    // Recipe mode and normal mode differ in the activity title, and recipe mode hides the whole
    // reaction section.
    override fun setRecipeMode(isRecipe: Boolean) {
        if (isRecipe) {
            hostActivity?.title = getString(StringRes.title_screen_medicine_reception)
        } else {
            hostActivity?.title = getString(StringRes.medicine_title)
        }
        medicamentReactionTitle.isVisible = !isRecipe
        medicamentReactionContainer.isVisible = !isRecipe
    }

    override fun setCommentsEnabled(canComment: Boolean) {
        super.setCommentsEnabled(canComment)
        commentsDividerView.isVisible = canComment
    }

    // Exposes the same delegator typed as a generic MvpPresenter.
    val medRecordPresenter: MvpPresenter<*>
        get() = presenter

    override fun showIntakeStates(states: List<MedicationIntakeState>) {
        medicationView.setState(states)
        // The intake list is hidden whenever the presenter sends an empty list of states.
        medicationView.isVisible = states.isNotEmpty()
    }

    override fun showCourseStarted() {
        // Once a course has started, the details are requested again so the screen reflects the
        // new course state.
        presenter.medicineDetailsDelegate.requestMedDataDetails()
    }

    override fun showMedicament(name: String?, type: MedicamentType) {
        medicamentNameLabel.text = "$name (" + getString(type.typeLabel) + ")"
    }

    // Without an id the name label stays plain and unclickable. With an id it turns
    // accent-colored, gets an info icon and opens the medicament instruction screen when tapped.
    override fun showMedicamentId(medicamentId: Long?) {
        medicamentId ?: return
        medicamentNameLabel.setEndDrawable(DrawableIds.ic_info_2)
        medicamentNameLabel.tintAllDrawables(ColorRes.accent)
        medicamentNameLabel.setOnClickListener { MedicamentInstructionActivity.start(requireActivity(), medicamentId = medicamentId) }
        medicamentNameLabel.setTextColor(requireContext().getColorCompat(ColorRes.accent))
    }

    // Opens the action dialog for one scheduled intake, identified by timeId, with its current
    // status.
    override fun showIntakeStatus(currentIntakeStatus: MedicationStatus, timeId: Long) {
        IntakeActionDialog
            .newInstance(currentIntakeStatus, timeId)
            .show(childFragmentManager, "medication_intake_dialog")
    }

    // Opens the dialog for adding an extra intake, prefilled with the given dose and unit.
    override fun showDose(dose: Float, unit: MedicamentUnit) {
        AddNewMedicationDialog.newInstance(dose = dose, unit = unit).show(childFragmentManager, "add_new_medication_dialog")
    }

    // The date may be null; it is passed to the intake delegate unchanged.
    override fun onPlusClick(date: Date?) {
        presenter.updateMedicationIntakeDelegate.addNewMedicationClick(date)
    }

    // Views not listed in the branches below do nothing here.
    override fun onClick(view: View) {
        when (view.id) {
            ResourceIds.fmd_reaction_to_medication_container -> {
                ReactionOnMedicamentDialog.create().show(childFragmentManager, "reaction_on_medicament_dialog")
            }
            ResourceIds.fmd_tv_extra_info -> {
                presenter.medicineDetailsDelegate.showMedRecordType()
            }
            ResourceIds.fmd_btn_start_course -> {
                CourseStartDialog
                    .newInstance()
                    .show(childFragmentManager, "medication_start_course_dialog")
            }
            ResourceIds.fmd_btn_view_recipe -> {
                // Opens this same details screen again in recipe form for the current record and
                // its medical record id.
                MedicineDetailsActivity.start(requireActivity(), medicalDataId, showRecipe = true, medRecordId = medicalRecordId)
            }
            else -> {}
        }
    }

    // Item visibility is read from canStop and canEdit each time the menu is built. This is why
    // their setters call invalidateOptionsMenu.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.archive_edit, menu)
        menu.findItem(ResourceIds.action_archive).isVisible = canStop
        menu.findItem(ResourceIds.action_edit).isVisible = canEdit
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ResourceIds.action_edit -> {
                presenter.medicineDetailsDelegate.openMedRecordDetails()
            }
            ResourceIds.action_archive -> {
                // The archive item only opens the stop-course dialog. The actual stop request
                // reaches the delegate in onMedicationCourseStop.
                CourseStopDialog
                    .newInstance()
                    .show(childFragmentManager, "medication_stop_course_dialog")
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Returns true for the two handled items. Any other item goes to the superclass.
        return true
    }

    override fun close() {
        finishActivity()
    }

    override fun showMedicineId(medicineId: Long) {
        presenter.medicineControlDelegate.setMedicineId(medicineId)
    }

    override fun showMedicineDetails(medicineId: Long) {
        MedicineExtraInformationActivity.start(requireActivity(), medicineId)
    }

    override fun openDocument(documentId: Long) {}

    override fun openDigitalSignature(digitalSignatureId: Long) {}

    // Builds the delegator from the Koin-provided user id provider and the settings and session
    // stores from DependencyAccess, passed under the parameter names usecases and processor.
    override fun initPresenter() {
        presenter = MedicalDataDelegator(
            userLoggedIdProvider = get(),
            usecases = DependencyAccess.getSettingsStore(),
            processor = DependencyAccess.getSessionStore(),
        )
    }

    // A refresh reloads both the record details and the comment count.
    override fun onRefresh() {
        presenter.medicineDetailsDelegate.requestMedDataDetails()
        commentsView.refreshCommentsCount()
    }

    // Runs the superclass setup before binding listeners and fonts. It then turns on the options
    // menu so onCreateOptionsMenu gets called.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        hideEmptyFields()
        setHasOptionsMenu(true)

        // A true "extra_show_recipe" argument switches the delegate to recipe mode. A missing
        // argument or false leaves the normal view.
        if (arguments?.getBoolean("extra_show_recipe", false) == true) {
            presenter.medicineDetailsDelegate.switchToRecipeMode()
        }
    }

    // The superclass handling runs first; this override only adds medium font to the headings and
    // labels specific to this screen.
    override fun hideEmptyFields() {
        super.hideEmptyFields()
        medicamentNameLabel.setMediumFont()
        recommendationsTitle.setMediumFont()
        medicamentReactionTitle.setMediumFont()
        medicamentReactionInfo.setMediumFont()
        extraInfoButton.setMediumFont()
    }
}
