package app.settings.notifications

import app.mvp.BasePresenter
import app.mvp.PagedView
import app.mvp.TaggedPresenter2
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.updateClinicNotificationStatus
import io.realm.f1_2
import me.ondoc.data.models.ClinicNotificationModel

/**
 * Sets a clinic's campaigns to a status ("enabled", "disabled", or paused: "day", "week", "month"); the
 * list shows the row as the server answered.
 */
class NotificationsStatusDelegate<View>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : BasePresenter<View>(processor), TaggedPresenter2<View> {

    fun updateStatus(notificationId: Long, status: String) {
        usecases.updateClinicNotificationStatus(notificationId, status).subscribe({ showItems() }, { error ->
            showItems()
            (view as? PagedView<*>)?.showLoadError(error)
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun showItems() {
        val items = f1_2.a().use { realm -> realm.copyFromRealm(ClinicNotificationModel.findAll(realm)) }
        (view as? PagedView<ClinicNotificationModel>)?.setItems(items)
    }
}
