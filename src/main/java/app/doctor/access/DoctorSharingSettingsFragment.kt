/*
 * Shows and edits what a single doctor may access: the medical record, monitoring and events, each
 * drawn as a clickable row with a status label, a description and a progress bar. The doctor id
 * from the arguments goes to the presenter, and a row click asks the presenter's access delegate
 * to refresh that setting. The show…Status callbacks open a chooser dialog with the current value.
 * The chosen value comes back through onAccessSelected and goes to the delegate's change methods,
 * and the delegate's show…Access callbacks redraw the row.
 */
package app.doctor.access

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.chat3.ChatRoomView
import app.logging.Logger2
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import doctor2.DoctorAccessView
import me.ondoc.data.models.DoctorAccessType
import me.ondoc.data.models.DoctorCardAccessType
import auth.presenter.LogoutAware
import org.koin.android.ext.android.get
import sharing.R
import core.R as CoreR

/**
 * Acts as the view for the access delegate and, through the presenter, for its chat and logout
 * delegates, and also listens to both access chooser dialogs.
 */
class DoctorSharingSettingsFragment : BaseFragment(), View.OnClickListener,
        DoctorAccessListener, DoctorCardAccessListener, LogoutAware, DoctorAccessView, ChatRoomView {

    /**
     * Assigned in initPresenter; reading it before that throws, because it is lateinit.
     */
    override lateinit var presenter: SharingSettingsPresenter

    /**
     * The request codes 1, 2 and 4 are handed to the dialogs and come back as resultId, which is
     * how a DoctorAccessType result is told apart as monitoring or events.
     */
    private val medicalRecordRequestCode = 0x01

    private val monitoringRequestCode = 0x02

    private val eventsRequestCode = 0x04

    override val titleResId = CoreR.string.title_screen_sharing_settings

    override val layoutId: Int
        get() = R.layout.fragment_sharing_settings

    override val titleRes: Int
        get() = titleResId

    private val medicalRecordContainer: View by fragmentView(R.id.fss_container_medicalrecord)

    private val monitoringContainer: View by fragmentView(R.id.fss_container_monitoring)

    private val eventsContainer: View by fragmentView(R.id.fss_container_events)

    private val medicalRecordStatusLabel: TextView by fragmentView(R.id.fss_tv_medicalrecord_choice)
    private val medicalRecordDescriptionLabel: TextView by fragmentView(R.id.fss_tv_medicalrecord_description)
    private val medicalRecordProgressBar: ProgressBar by fragmentView(R.id.fss_progress_medicalrecord)

    private val monitoringStatusLabel: TextView by fragmentView(R.id.fss_tv_monitoring_choice)
    private val monitoringDescriptionLabel: TextView by fragmentView(R.id.fss_tv_monitoring_description)
    private val monitoringProgressBar: ProgressBar by fragmentView(R.id.fss_progress_monitoring)

    private val eventsStatusLabel: TextView by fragmentView(R.id.fss_tv_event_choice)
    private val eventsDescriptionLabel: TextView by fragmentView(R.id.fss_tv_events_description)
    private val eventsProgressBar: ProgressBar by fragmentView(R.id.fss_progress_event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle or a missing key both give -1.
        val doctorId = arguments?.getLong("extra::doctor_id", -1L) ?: -1L

        if (logEnabled) {
            Logger2.d(loggerTag, "Showing doctor's profile for $doctorId")
        }

        // initPresenter must already have run here, or the lateinit presenter throws.
        presenter.setDoctorId(doctorId)
    }

    private fun bindClickListeners() {
        medicalRecordContainer.setOnClickListener(this)
        monitoringContainer.setOnClickListener(this)
        eventsContainer.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound on every view creation, because the containers are views of the new layout each
        // time.
        bindClickListeners()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun initPresenter() {
        presenter = SharingSettingsPresenter(
                get(),
                DependencyAccess.settingsStore,
                DependencyAccess.sessionStore
        )
    }

    override fun onClick(v: View) {
        // Ids other than the three containers are ignored.
        when (v.id) {
            R.id.fss_container_medicalrecord ->
                presenter.sharingSettingsDelegate.refreshMedicalCardAccess()

            R.id.fss_container_monitoring ->
                presenter.sharingSettingsDelegate.refreshMonitoringAccess()

            R.id.fss_container_events ->
                presenter.sharingSettingsDelegate.refreshEventsFullView()
        }
    }

    override fun showMedicalCardStatus(currentStatus: DoctorCardAccessType) {
        // The chosen value returns through the DoctorCardAccessType overload of onAccessSelected;
        // the tag names the dialog inside childFragmentManager.
        DoctorCardAccessDialog.Factory.newInstance(medicalRecordRequestCode, CoreR.string.medical_record_title, currentStatus)
                .show(childFragmentManager, "medicalrecord_status_chooser_dialog_tag")
    }

    override fun showMonitoringStatus(currentStatus: DoctorAccessType) {
        // Monitoring uses the newCreateInstance factory, while events below use newInstance; both
        // report back through the DoctorAccessType overload.
        DoctorAccessDialog.Factory.newCreateInstance(monitoringRequestCode, CoreR.string.monitoring_title, currentStatus)
                .show(childFragmentManager, "monitoring_status_chooser_dialog_tag")
    }

    override fun showEventsFullViewStatus(currentStatus: DoctorAccessType) {
        DoctorAccessDialog.Factory.newInstance(eventsRequestCode, CoreR.string.events_title, currentStatus)
            .show(childFragmentManager, "events_status_chooser_dialog_tag")
    }

    /// Implementation of Medical Record Access changes

    @SuppressLint("StringFormatInvalid")
    override fun showMedicalCardAccess(isProgress: Boolean, status: DoctorCardAccessType) {
        // The spinner and the status label are shown in turn, so only one is visible; the
        // description stays visible.
        medicalRecordProgressBar.setVisible(isProgress)
        medicalRecordStatusLabel.setVisible(!isProgress)

        // An extra entry is appended to the resource array and serves as the fallback label
        val statusArray = resources.getStringArray(CoreR.array.label_garnezo_access_status) + getString(CoreR.string.events_access_full)

        // SELF_VIEW_ONLY picks index 0 and SELF_VIEW_AND_CREATE index 1. Any other status picks
        // index 2 of the combined array, which is the appended string only if the resource array
        // holds exactly two entries.
        medicalRecordStatusLabel.text = when (status) {
            DoctorCardAccessType.SELF_VIEW_ONLY -> statusArray[0]
            DoctorCardAccessType.SELF_VIEW_AND_CREATE -> statusArray[1]
            else -> statusArray[2]
        }

        val descriptionArray = resources.getStringArray(CoreR.array.label_garnezo_doctor_access_status) + getString(CoreR.string.doctor_monitoring_access_description_on)
        // Uses the same index mapping as the status label: for example, SELF_VIEW_AND_CREATE shows
        // descriptionArray[1].
        medicalRecordDescriptionLabel.text = when (status) {
            DoctorCardAccessType.SELF_VIEW_ONLY -> descriptionArray[0]
            DoctorCardAccessType.SELF_VIEW_AND_CREATE -> descriptionArray[1]
            else -> descriptionArray[2]
        }
    }

    override fun onAccessSelected(resultId: Int, status: DoctorCardAccessType) {
        // resultId is not checked, because only the medical record dialog returns this type.
        presenter.sharingSettingsDelegate.changeMedicalCardAccess(status)
    }

    override fun onAccessSelected(resultId: Int, status: DoctorAccessType) {
        // For example, resultId 2 changes monitoring and 4 changes events; any other code is
        // dropped.
        if (resultId == monitoringRequestCode) {
            presenter.sharingSettingsDelegate.changeMonitoringAccess(status)
        } else if (resultId == eventsRequestCode) {
            presenter.sharingSettingsDelegate.changeEventsFullAccess(status)
        }
    }

    /// Implementation of Monitoring Access

    @SuppressLint("StringFormatInvalid")
    override fun showMonitoringAccess(isProgress: Boolean, status: DoctorAccessType) {
        monitoringProgressBar.setVisible(isProgress)
        monitoringStatusLabel.setVisible(!isProgress)

        // Statuses other than DENIED and GIVEN update only the progress visibility and keep the
        // previous texts.
        when (status) {
            DoctorAccessType.DENIED -> {
                monitoringStatusLabel.setText(CoreR.string.doctor_access_denied)
                monitoringDescriptionLabel.setText(CoreR.string.doctor_monitoring_access_description_off)
            }
            DoctorAccessType.GIVEN -> {
                monitoringStatusLabel.setText(CoreR.string.access_create)
                monitoringDescriptionLabel.setText(CoreR.string.doctor_monitoring_access_description_on)
            }
            else -> {
            }
        }
    }

    override fun showMonitoringSettings(showMonitoringSettings: Boolean) {
        // Hiding the container also removes its click target, so monitoring cannot be refreshed
        // while it is hidden.
        monitoringContainer.setVisible(showMonitoringSettings)
    }

    /// End --

    override fun showEventsAccess(isProgress: Boolean, status: DoctorAccessType) {
        eventsProgressBar.setVisible(isProgress)
        eventsStatusLabel.setVisible(!isProgress)

        // As with monitoring, only DENIED and GIVEN set texts. For events, DENIED reads as a
        // related view rather than as a plain refusal.
        when (status) {
            DoctorAccessType.DENIED -> {
                eventsStatusLabel.setText(CoreR.string.view_doctor_related_view)
                eventsDescriptionLabel.setText(CoreR.string.doctor_events_access_description_off)
            }
            DoctorAccessType.GIVEN -> {
                eventsStatusLabel.setText(CoreR.string.events_access_full)
                eventsDescriptionLabel.setText(CoreR.string.doctor_events_access_description_on)
            }
        }
    }

}
