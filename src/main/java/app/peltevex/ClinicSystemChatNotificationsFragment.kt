/*
 * Lists clinic system chat notifications, taking its data from the presenter's notification
 * delegate, which is exposed to RecyclerListFragment as dataSource. The presenter is created in
 * createPresenter, and dataSource reads it, so that order must hold. A load error shows a message
 * with a retry action. An empty result closes the host activity instead of showing the empty view.
 */
package app.peltevex

import app.logging.logError
import android.os.Bundle
import android.view.View
import android.widget.TextView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import renmerix.RenmeRixNotificationView
import app.extensions.finishActivity
import me.ondoc.data.models.ClinicSystemChatNotificationModel
import app.mvp.Loadable
import strings.R
import app.ui.RecyclerListFragment
import uikit.R as UikitR

class ClinicSystemChatNotificationsFragment : RecyclerListFragment<ClinicSystemChatNotificationModel, Nothing, ClinicSystemChatNotificationsAdapter>(), RenmeRixNotificationView, LogoutAware {

    override lateinit var presenter: ClinicSystemChatNotificationsPresenter

    override val layoutResId: Int = UikitR.layout.empty_view_with_image

    override val titleRes: Int = R.string.notifications_clinics_system_chat

    override val dataSource: Loadable<ClinicSystemChatNotificationModel, *>
        get() = presenter.systemChatNotificationsDelegate

    override fun createAdapter(): ClinicSystemChatNotificationsAdapter = ClinicSystemChatNotificationsAdapter(requireContext())

    /**
     * Items cannot be selected; the model type is Nothing, so this can never receive a value.
     */
    override fun onSelected(model: Nothing) {
    }

    override fun createPresenter() {
        presenter = ClinicSystemChatNotificationsPresenter(
            usecases = DependencyAccess.settingsStore,
            processor = DependencyAccess.sessionStore
        )
    }

    override fun showLoadError(error: Throwable) {
        // The refresh indicator is stopped before the error appears, and retry reloads through the
        // same delegate with loadData(false).
        isRefreshing = false

        showMessage(error = error, actionLabel = R.string.retry) {
            presenter.systemChatNotificationsDelegate.loadData(false)
        }
    }

    override fun showEmptyState() {
        finishActivity(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(android.R.id.text1).setText(R.string.empty_clinic_system_chat_notifications)
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is disabled after base setup, so after a failure the retry action is the
        // only way to reload.
        refreshLayout?.canRefresh = false
    }
}
