/*
 * Adapts the feedback presenter to a patient. It reads the logged-in patient and the family
 * owner's profile from Realm and supplies the feedback fields from them. viewIsReady opens the
 * default Realm, fills both profiles through prepareRealmUser and sets the view's email; the use
 * block then closes the Realm. Name, version info and authorization come from the patient, while
 * attachments and email look at the family profile first.
 */
package esia2

import android.content.res.Resources
import app.feedback.FeedbackPresenter
import app.feedback.FeedbackView
import app.rx.SubscriptionManager
import app.realm.cache.FeedbackRepository
import app.user.UserIdSource
import common.StringRes
import io.realm.Realm
import io.realm.getDefaultRealm as a
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel

class PatientInfoPresenter<View : FeedbackView>(userLoggedIdProvider: UserIdSource, usecases: FeedbackRepository, processor: SubscriptionManager) : FeedbackPresenter<View>(userLoggedIdProvider, usecases, processor) {

    var patient: PatientModel? = null

    var familyProfile: PatientModel? = null

    override fun getUserName(): String? = patient?.name

    override fun getDeviceName(resources: Resources) = resources.getString(StringRes.user)

    /**
     * When a family profile exists, its phone is used even if it is null, which gives an empty
     * string with no fallback to the patient's phone.
     */
    override fun getAttachments() = (if (familyProfile != null) familyProfile?.phone else patient?.phone)?.toString().orEmpty()

    override fun getAppVersionInfo(): String? = patient?.surname

    override fun isUserAuthorized(): Boolean = patient != null

    override fun prepareRealmUser(realm: Realm, loggedUserId: Long) {
        patient = PatientModel.findById(realm, loggedUserId)

        val familyUser = FamilyUserModel.findOwner(realm)

        familyProfile = familyUser?.profile
    }

    /**
     * Example: a family profile with a null email and a patient with an email gives the patient's
     * email. With no family profile, the patient's email is used.
     */
    fun getEmail(): String? =
            if (familyProfile != null) {
                if (familyProfile?.email != null) familyProfile?.email else patient?.email
            } else patient?.email

    override fun destroy() {
        // After this, isUserAuthorized returns false, while familyProfile keeps its value.
        patient = null

        super.destroy()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        a().use {
            prepareRealmUser(it, userLoggedIdProvider.userIdValue)

            view?.setEmail(getEmail().orEmpty())
        }
    }
}
