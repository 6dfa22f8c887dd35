/*
 * Shows a screen of seven family-sharing categories, each row with a description, a status label
 * and a progress bar that replaces the label while loading. A presenter built from the settings
 * and session stores gets the relation id from the fragment arguments, and it fills the rows
 * through the show*Access methods of FamilySettingsView. Tapping a row maps its container id to a
 * LorreBexSettingsType and passes it to the presenter's delegate through reportAccessStatus.
 * showAccessStatus opens StatusChooserDialog as a child fragment, and the level picked there comes
 * back through onAccessSelected to the delegate's changeAccessLevel.
 */
package symevex.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.BaseFragment
import app.ui.ext.setVisible
import auth.presenter.LogoutAware
import lorrebex.FamilySettingsView
import me.ondoc.patient.data.models.LorreBexSettingsType
import me.ondoc.patient.data.models.FamilyUserAccessType
import app.viewfinder.bindView
import wu.StringRes

/**
 * Implementing AccessChangeListener matters because the dialog is shown through
 * childFragmentManager, so the dialog finds this fragment as its parentFragment and reports the
 * chosen level here.
 */
internal class LorreBexSettingsFragment : BaseFragment(), FamilySettingsView, LogoutAware, View.OnClickListener,
    AccessChangeListener {

    override val titleRes: Int = StringRes.title_screen_sharing_settings
    /**
     * Assigned only in initPresenter, and onCreate already reads it, so initPresenter must run
     * before onCreate or the lateinit read throws.
     */
    override lateinit var presenter: LorreBexSettingsPresenter

    /**
     * Each category uses the same four views: a clickable container, a description, a status label
     * and a progress bar, with the label and the bar shown alternately.
     */
    private val medicalDataContainer: View by bindView(ResourceIds.ffs_container_medical_data)
    private val medicalDataDescription: TextView by bindView(ResourceIds.ffs_tv_medical_data_description)
    private val medicalDataStatusLabel: TextView by bindView(ResourceIds.ffs_tv_medical_data_choice)
    private val medicalDataProgressBar: ProgressBar by bindView(ResourceIds.ffs_progress_medical_data)

    private val financesContainer: View by bindView(ResourceIds.ffs_container_finances)
    private val financesDescription: TextView by bindView(ResourceIds.ffs_tv_finances_description)
    private val financesStatusLabel: TextView by bindView(ResourceIds.ffs_tv_finances_choice)
    private val financesProgressBar: ProgressBar by bindView(ResourceIds.ffs_progress_finances)

    private val loyaltyContainer: View by bindView(ResourceIds.ffs_container_loyalty)
    private val loyaltyDescription: TextView by bindView(ResourceIds.ffs_tv_loyalty_description)
    private val loyaltyStatusLabel: TextView by bindView(ResourceIds.ffs_tv_loyalty_choice)
    private val loyaltyProgressBar: ProgressBar by bindView(ResourceIds.ffs_progress_loyalty)

    private val medicamentsContainer: View by bindView(ResourceIds.ffs_container_medicaments)
    private val medicamentsDescription: TextView by bindView(ResourceIds.ffs_tv_medicaments_description)
    private val medicamentsStatusLabel: TextView by bindView(ResourceIds.ffs_tv_medicaments_choice)
    private val medicamentsProgressBar: ProgressBar by bindView(ResourceIds.ffs_progress_medicaments)

    private val chatsContainer: View by bindView(ResourceIds.ffs_container_chats)
    private val chatsDescription: TextView by bindView(ResourceIds.ffs_tv_chats_description)
    private val chatsStatusLabel: TextView by bindView(ResourceIds.ffs_tv_chats_choice)
    private val chatsProgressBar: ProgressBar by bindView(ResourceIds.ffs_progress_chats)

    private val eventsContainer: View by bindView(ResourceIds.ffs_container_events)
    private val eventsDescription: TextView by bindView(ResourceIds.ffs_tv_events_description)
    private val eventsStatusLabel: TextView by bindView(ResourceIds.ffs_tv_events_choice)
    private val eventsProgressBar: ProgressBar by bindView(ResourceIds.ffs_progress_events)

    private val doctorsAndClinicsContainer: View by bindView(
                ResourceIds.ffs_container_doctors_and_clinics
            )
    private val doctorsAndClinicsDescription: TextView by bindView(
                ResourceIds.ffs_tv_doctors_and_clinics_description
            )
    private val doctorsAndClinicsStatusLabel: TextView by bindView(
                ResourceIds.ffs_tv_doctors_and_clinics_choice
            )
    private val doctorsAndClinicsProgressBar: ProgressBar by bindView(
                ResourceIds.ffs_progress_doctors_and_clinics
            )

    override val layoutResId: Int get() = LayoutIds.fragment_family_sharing_settings

    /**
     * Builds a new presenter from stores looked up through DependencyAccess each time it runs.
     */
    override fun initPresenter() {
        val settingsStore = DependencyAccess.getSettingsStore()
        val sessionStore = DependencyAccess.getSessionStore()
        presenter = LorreBexSettingsPresenter(settingsStore, sessionStore)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle and a missing key both fall back to -1, which is passed to
        // the presenter unchanged.
        val userId = arguments?.getLong("extra::user_id", -1L) ?: -1L
        presenter.setRelationId(userId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because onViewCreated is the first point at which the
        // fragment's view and the bound containers exist.
        bindClickListeners()
    }

    /**
     * All seven containers share this fragment as their listener, and onClick tells them apart by
     * view id.
     */
    private fun bindClickListeners() {
        medicalDataContainer.setOnClickListener(this)
        financesContainer.setOnClickListener(this)
        loyaltyContainer.setOnClickListener(this)
        medicamentsContainer.setOnClickListener(this)
        chatsContainer.setOnClickListener(this)
        eventsContainer.setOnClickListener(this)
        doctorsAndClinicsContainer.setOnClickListener(this)
    }

    /**
     * The progress bar and the status label are toggled in opposite directions so only one is
     * visible. The label text and the description are still set while loading, so they are ready
     * when progress ends. The other rows, apart from loyalty, follow the same pattern.
     */
    override fun showMedicalDataAccess(isProgress: Boolean, status: FamilyUserAccessType) {
        medicalDataProgressBar.setVisible(isProgress)
        medicalDataStatusLabel.setVisible(!isProgress)

        val displayName = status.toReadableType(requireContext())
        medicalDataStatusLabel.text = displayName

        val description = LorreBexSettingsType.MEDICAL_DATA.toDescription(requireContext(), status)
        medicalDataDescription.text = description
    }

    override fun showFinancesAccess(isProgress: Boolean, status: FamilyUserAccessType) {
        financesProgressBar.setVisible(isProgress)
        financesStatusLabel.setVisible(!isProgress)

        val displayName = status.toReadableType(requireContext())
        financesStatusLabel.text = displayName

        val description = LorreBexSettingsType.FINANCES.toDescription(requireContext(), status)
        financesDescription.text = description
    }

    /**
     * Unlike the other rows, the loyalty row can be hidden entirely. When isVisible is false the
     * container is hidden and nothing else is updated, so its old texts stay in place.
     */
    override fun showLoyaltyAccess(isVisible: Boolean, isProgress: Boolean, status: FamilyUserAccessType) {
        loyaltyContainer.setVisible(isVisible)

        if (!isVisible) {
            return
        }

        loyaltyProgressBar.setVisible(isProgress)
        loyaltyStatusLabel.setVisible(!isProgress)

        // The chooser offers loyalty only two rows, so any status other than DENIED, VIEW
        // included, shows as view-and-manage instead of going through toReadableType.
        val statusLabel = if (status == FamilyUserAccessType.DENIED) {
            StringRes.access_denied
        } else {
            StringRes.access_view_and_manage
        }

        loyaltyStatusLabel.text = getString(statusLabel)

        val description = LorreBexSettingsType.LOYALTY.toDescription(requireContext(), status)
        loyaltyDescription.text = description
    }

    override fun showMedicamentsAccess(isProgress: Boolean, status: FamilyUserAccessType) {
        medicamentsProgressBar.setVisible(isProgress)
        medicamentsStatusLabel.setVisible(!isProgress)

        val displayName = status.toReadableType(requireContext())
        medicamentsStatusLabel.text = displayName

        val description = LorreBexSettingsType.MEDICAMENTS.toDescription(requireContext(), status)
        medicamentsDescription.text = description
    }

    override fun showChatsAccess(isProgress: Boolean, status: FamilyUserAccessType) {
        chatsProgressBar.setVisible(isProgress)
        chatsStatusLabel.setVisible(!isProgress)

        val displayName = status.toReadableType(requireContext())
        chatsStatusLabel.text = displayName

        val description = LorreBexSettingsType.CHATS.toDescription(requireContext(), status)
        chatsDescription.text = description
    }

    override fun showEventsAccess(isProgress: Boolean, status: FamilyUserAccessType) {
        eventsProgressBar.setVisible(isProgress)
        eventsStatusLabel.setVisible(!isProgress)

        val displayName = status.toReadableType(requireContext())
        eventsStatusLabel.text = displayName

        val description = LorreBexSettingsType.EVENTS.toDescription(requireContext(), status)
        eventsDescription.text = description
    }

    override fun showDoctorsAccess(isProgress: Boolean, status: FamilyUserAccessType) {
        doctorsAndClinicsProgressBar.setVisible(isProgress)
        doctorsAndClinicsStatusLabel.setVisible(!isProgress)

        val displayName = status.toReadableType(requireContext())
        doctorsAndClinicsStatusLabel.text = displayName

        val description = LorreBexSettingsType.DOCTORS_AND_CLINICS.toDescription(requireContext(), status)
        doctorsAndClinicsDescription.text = description
    }

    /**
     * Opens the chooser with the category's own title and the current status. The dialog turns
     * that status into the row it preselects.
     */
    override fun showAccessStatus(type: LorreBexSettingsType, currentStatus: FamilyUserAccessType) {
        return StatusChooserDialog.newInstance(type, type.titleRes, currentStatus).show(childFragmentManager, "status_chooser_dialog_tag")
    }

    /**
     * StatusChooserDialog calls this when OK is pressed, passing the category it was opened for
     * and the level mapped from the chosen row.
     */
    override fun onAccessSelected(resultType: LorreBexSettingsType, status: FamilyUserAccessType) {
        presenter.lorreBexSettingsDelegate.changeAccessLevel(resultType, status)
    }

    override fun onClick(v: View) {
        // Only the seven containers registered in bindClickListeners reach this point, so the else
        // branch stands for the doctors-and-clinics container. Any other view given this listener
        // would also be treated as DOCTORS_AND_CLINICS.
        val resultType = when (v.id) {
            ResourceIds.ffs_container_medical_data -> LorreBexSettingsType.MEDICAL_DATA
            ResourceIds.ffs_container_finances -> LorreBexSettingsType.FINANCES
            ResourceIds.ffs_container_loyalty -> LorreBexSettingsType.LOYALTY
            ResourceIds.ffs_container_medicaments -> LorreBexSettingsType.MEDICAMENTS
            ResourceIds.ffs_container_chats -> LorreBexSettingsType.CHATS
            ResourceIds.ffs_container_events -> LorreBexSettingsType.EVENTS
            else -> LorreBexSettingsType.DOCTORS_AND_CLINICS
        }

        // This only reports which category was tapped. The dialog itself opens when
        // showAccessStatus is called.
        presenter.lorreBexSettingsDelegate.reportAccessStatus(resultType)
    }
}
