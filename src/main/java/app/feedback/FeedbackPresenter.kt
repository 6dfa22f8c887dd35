/*
 * Sends user feedback through FeedbackRepository, while subclasses supply the user-specific parts
 * through abstract hooks. sendFeedback ignores calls while a request is active or when the text is
 * empty. It then opens a Realm, lets prepareRealmUser set it up, checks authorization, builds a
 * display name and a device-details message, and subscribes to the repository request bound to
 * this presenter. The request yields Unit, so onNext has nothing to handle.
 */
package app.feedback

import android.content.res.Resources
import android.os.Build
import app.format.PhoneFormatter
import app.mvp.BaseLoadPresenter
import app.mvp.bindRequest
import app.rx.RequestState
import app.rx.SubscriptionManager
import seldeza.DefaultErrorHolder
import app.realm.cache.FeedbackRepository
import app.user.UserIdSource
import seldeza.ApiException2
import app.socket2.CardFieldErrors
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.platform.config.PlatformConfig

abstract class FeedbackPresenter<V : FeedbackView>(
    val userLoggedIdProvider: UserIdSource,
    private val usecases: FeedbackRepository,
    processor: SubscriptionManager
) : BaseLoadPresenter<V, Unit>(processor), TaggedView<V> {

    override fun onNext(result: Unit) {}

    open fun sendFeedback(appName: String, text: String, email: String, resources: Resources) {
        // Any state other than IDLE means a send is already tracked under this presenter's
        // observable id, so repeat calls are dropped until it returns to IDLE.
        val state = getState(getObservableId())
        if (state != RequestState.IDLE) {
            return
        }

        if (text.isEmpty()) {
            view?.showLoadError(ApiException2(CardFieldErrors.messageEmpty(DefaultErrorHolder)))
            return
        }

        // use closes the Realm when the block ends, including on the early return below. The hooks
        // called here run only while it is open.
        f1_2.a().use { realm ->
            prepareRealmUser(realm, userLoggedIdProvider.userIdValue)

            if (!isUserAuthorized()) {
                view?.showLoadError(ApiException2(1400))
                return
            }
            val userName = getUserName()
            val versionInfo = getAppVersionInfo()
            val userNameNonEmpty = !userName.isNullOrEmpty()
            val ideaNonEmpty = !versionInfo.isNullOrEmpty()
            // For example, name "Ann" and version "2.1" give "Ann 2.1", and a name alone gives
            // "Ann". With neither, the result is the device name plus " id" and the user id, such
            // as "<device> id42".
            val nameIdea = if (userNameNonEmpty || ideaNonEmpty) {
                when {
                    userNameNonEmpty && ideaNonEmpty -> "$userName $versionInfo"
                    userNameNonEmpty -> userName
                    else -> versionInfo.toString()
                }
            } else {
                "${getDeviceName(resources)} id${userLoggedIdProvider.userIdValue}"
            }
            // App, OS and device details sent along with the feedback text
            val message: String =
                "App: ${appName} \u2014 v${PlatformConfig.versionName} (${PlatformConfig.versionCode})\n" +
                    "Android: ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})\n" +
                    "Device: ${Build.MANUFACTURER} ${Build.MODEL} [${Build.DEVICE}]\n"
            // onLoadStart runs before subscribing so the view is already loading when the request
            // starts. The attachments string passes through PhoneFormatter.normalizePhone before
            // being sent.
            view?.onLoadStart()
            subscribe(
                bindRequest(usecases.sendFeedback(nameIdea, text, email, PhoneFormatter.normalizePhone(getAttachments()), message), this)
            )
        }
    }

    abstract fun isUserAuthorized(): Boolean

    abstract fun getUserName(): String?
    abstract fun getAppVersionInfo(): String?
    abstract fun getDeviceName(resources: Resources): String
    abstract fun getAttachments(): String
    abstract fun prepareRealmUser(realm: Realm, loggedUserId: Long)

}
