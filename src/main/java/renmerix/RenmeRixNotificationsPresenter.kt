/*
 * Backs a list of clinic system chat notifications whose rows come from a Realm query, while the
 * load request only fetches the chat count. That count decides just one thing: whether the view is
 * asked for its empty state. Refresh is enabled but paging is not, since isHasMore is always
 * false.
 */
package renmerix

import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.realm.cache.ChatCountRepository
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import io.realm.RealmResults
import me.ondoc.data.models.ClinicSystemChatNotificationModel

class RenmeRixNotificationsPresenter<View : RenmeRixNotificationView>(
        private val usecases: ChatCountRepository,
        uiProcessor: SubscriptionManager
) : ItemPresenter<ClinicSystemChatNotificationModel, View>(uiProcessor), Loadable<ClinicSystemChatNotificationModel, View>, TaggedPresenter<View> {

    /**
     * Queried on first access through getResults, not at construction.
     */
    private val notifications : RealmResults<ClinicSystemChatNotificationModel> by lazy {
        ClinicSystemChatNotificationModel.findAll(realm)
    }

    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> = usecases.getChatCount(true)

    override fun isRefreshEnabled(): Boolean = true
    override fun isHasMore(): Boolean = false

    override fun onNext(result: Any?) {
        // Whatever the count, the base handler gets Integer.MAX_VALUE; a count of 0 also shows the
        // empty state.
        super.onNext(Integer.MAX_VALUE)
        if (result == 0) view?.showEmptyState()
    }

    override fun getResults(): RealmResults<ClinicSystemChatNotificationModel>? = notifications
}
