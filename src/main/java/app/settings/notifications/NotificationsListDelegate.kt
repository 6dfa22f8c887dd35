/*
 * A paged list of clinic campaign rows: buildLoadRequest fetches a page, and after each load the
 * full stored set is read back from the Realm and shown.
 */
package app.settings.notifications

import app.mvp.FlowablePagedPresenter
import app.mvp.PagedView
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.loadPelteVex
import io.realm.f1_2
import me.ondoc.data.models.ClinicNotificationModel

/** The clinics whose campaigns the user gets, page by page, as stored from the server. */
class NotificationsListDelegate<View>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : FlowablePagedPresenter<ClinicNotificationModel, PagedView<in ClinicNotificationModel>>(processor) {

    /**
     * copyFromRealm detaches the rows so they stay usable after use closes the Realm.
     */
    override fun getItems(): List<ClinicNotificationModel> =
        f1_2.a().use { realm -> realm.copyFromRealm(ClinicNotificationModel.findAll(realm)) }

    override fun buildLoadRequest(withOffset: Boolean) = usecases.loadPelteVex(withOffset)

    override fun onLoadFinished() {
        super.onLoadFinished()
        val items = getItems()
        view?.setItems(items)
        // The empty view follows all stored rows, not just the page just loaded.
        view?.showEmptyView(items.isEmpty())
    }
}
