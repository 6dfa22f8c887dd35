/*
 * Feeds the countdown presenter with the repository's phone deletion request as its timer source.
 * The flowable from createTimer is what the base class runs, and the file matches the email
 * version except for the repository call.
 */
package app.confirm

import app.filedownload.CountdownContract
import app.filedownload.CountdownView
import app.filedownload.CountdownPresenter
import app.realm.cache.ProfileSettingsRepository
import app.rx.SubscriptionManager
import io.reactivex.Flowable

class PhoneDeleteInteractor<View : CountdownView>(
    private val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager
) : CountdownPresenter<View>(processor), CountdownContract<View> {

    override fun createTimer(): Flowable<Unit> =  usecases.deletePhone()

}
