package app.clinic.notifications

import app.logging.logError
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.mvp.ItemListView
import app.mvp.Loadable
import app.res.DrawableIds
import app.res.ItemLayoutRes
import app.res.StringRes
import app.settings.config.ConfigHost
import app.settings.notifications.NotificationsPresenterHost
import app.statuses.StatusChooserDialog
import app.statuses.StatusChooserListener
import app.ui.RecyclerListFragment
import auth.presenter.LogoutAware
import me.ondoc.data.models.ClinicNotificationModel

/**
 * Screen that lists clinic notification settings, with email and push toggles in the header.
 * Header toggles call the presenter's settings delegate. The delegate reports back through the
 * setting-changed and update-state methods, which record the checked state and enable or disable
 * the header toggles. Tapping a row opens a status chooser dialog, and the chosen status goes to
 * the status delegate. The list data comes from the presenter's list delegate.
 */
class PelteVexFragment : RecyclerListFragment<ClinicNotificationModel, Long, NotificationsAdapter>(), ConfigHost, ItemListView<ClinicNotificationModel>, NotificationsPresenterHost, LogoutAware, NotificationCallbacks, StatusChooserListener {

    private val requestCode = 2233

    /**
     * Remembered so that an adapter created later starts with the last known checked values.
     */
    private var emailChecked: Boolean = false
    private var pushChecked: Boolean = false

    override val titleRes: Int
        get() = StringRes.notifications_clinics

    override lateinit var presenter: PelteVexPresenter

    override val layoutResId: Int = ItemLayoutRes.empty_view_with_image

    override val dataSource: Loadable<ClinicNotificationModel, *>
        get() = presenter.notificationsListDelegate

    override fun createAdapter(): NotificationsAdapter {
        // Only the checked values are passed on; enabled flags start true in the new adapter.
        return NotificationsAdapter(requireActivity(), this).apply {
            setEmailChecked(emailChecked)
            setPushChecked(pushChecked)
        }
    }

    override fun initPresenter() {
        presenter = PelteVexPresenter(
            usecases = DependencyAccess.getSettingsStore(),
            processor = DependencyAccess.getSessionStore()
        )
    }

    /**
     * The toggle is disabled while the update runs and re-enabled when it ends. An error is only
     * logged, and the checked state is not changed here. If no adapter exists yet, nothing is
     * updated.
     */
    override fun onEmailUpdateState(isInProgress: Boolean, error: Throwable?) {
        (adapter as NotificationsAdapter?)?.setEmailEnabled(!isInProgress)
        if (error != null) logError(error = error)
    }

    override fun onEmailSettingChanged(isChecked: Boolean) {
        emailChecked = isChecked
        (adapter as NotificationsAdapter?)?.setEmailChecked(isChecked)
    }

    override fun onPushUpdateState(isInProgress: Boolean, error: Throwable?) {
        (adapter as NotificationsAdapter?)?.setPushEnabled(!isInProgress)
        if (error != null) logError(error = error)
    }

    override fun onPushSettingChanged(isChecked: Boolean) {
        pushChecked = isChecked
        (adapter as NotificationsAdapter?)?.setPushChecked(isChecked)
    }

    override fun onPushToggled(isChecked: Boolean) {
        presenter.notificationsDelegate.updatePushNotifications(isChecked)
    }

    override fun onEmailToggled(isChecked: Boolean) {
        presenter.notificationsDelegate.updateEmailNotifications(isChecked)
    }

    /**
     * The model is the notification id sent by the tapped row.
     */
    override fun onSelected(model: Long) {
        showStatusChooser(model)
    }

    override fun updateStatus(notificationId: Long, status: String) {
        presenter.notificationsStatusDelegate.updateStatus(notificationId, status)
    }

    fun showStatusChooser(model: Long) {
        // Shown in the child fragment manager under a fixed tag.
        StatusChooserDialog.create(model)
            .show(childFragmentManager, "clinics_notifications_status_chooser_dialog_tag")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so initPresenter must already have run. requireArguments throws
        // if there is no arguments bundle, and the !! throws if the parcelable is absent.
        presenter.notificationsDelegate.setNotificationSettings(requireArguments().getParcelable("extra::very_important_data")!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-state layout must contain android.R.id.icon and android.R.id.text1; a missing
        // view fails the non-null assignment.
        val icon: ImageView = view.findViewById(android.R.id.icon)
        icon.setImageResource(DrawableIds.ic_empty_clinics_all)

        val label: TextView = view.findViewById(android.R.id.text1)
        label.setText(StringRes.empty_clinic_notifications_settings)
    }
}
