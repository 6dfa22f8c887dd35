/*
 * Binds the two-step flow of BaseDeletePresenter to the phone. The first request calls
 * deletePhone, and confirm passes the user's code to confirmDeletePhone, both through the
 * repository.
 */
package app.confirm

import app.realm.cache.ProfileSettingsRepository
import app.rx.SubscriptionManager
import io.reactivex.Flowable

class PhonePresenter<View : DeleteConfirmView>(
    private val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager
) : BaseDeletePresenter<View>(processor), ConfirmView<View> {

    override fun deleteRequest(): Flowable<Unit> =
        usecases.deletePhone()

    override fun confirmRequest(confirmationCode: String): Flowable<Unit> =
        usecases.confirmDeletePhone(confirmationCode)

}
