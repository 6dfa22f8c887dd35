/*
 * Profile presenter that adds no behaviour of its own and passes the user id source, count
 * provider and subscription manager straight to ProfilePresenter.
 */
package pincode

import app.realm.cache.CountProvider
import app.rx.SubscriptionManager
import app.user.MutableUserIdSource
import presentation.ProfilePresenter
import presentation.ProfileView

class LoggedUserPresenter<View : ProfileView>(
    userLoggedIdStore: MutableUserIdSource,
    usecases: CountProvider,
    processor: SubscriptionManager,
) : ProfilePresenter<View>(
    userLoggedIdStore = userLoggedIdStore,
    usecases = usecases,
    processor = processor,
) {
}
