/*
 * Binds the two-step flow of BaseDeletePresenter to email. The first request calls deleteEmail,
 * and confirm passes the user's code to confirmDeleteEmail, both through the repository.
 */
package app.confirm

import app.realm.cache.ProfileSettingsRepository
import app.rx.SubscriptionManager
import io.reactivex.Flowable

class EmailDeletePresenter<View : DeleteConfirmView>(
    private val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager
) : BaseDeletePresenter<View>(processor), ConfirmView<View> {

    override fun deleteRequest(): Flowable<Unit> = usecases.deleteEmail()

    override fun confirmRequest(confirmationCode: String): Flowable<Unit> =
        usecases.confirmDeleteEmail(confirmationCode)
}
