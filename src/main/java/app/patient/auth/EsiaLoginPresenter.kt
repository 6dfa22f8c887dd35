/*
 * Handles login through Esia. loginWithEsia sends the state to the endpoint, and onNext stores the
 * returned session and routes the view to the next screen. viewIsReady shows the Esia button only
 * when the config lists Esia as a registration method.
 */
package app.patient.auth

import app.cache.ModelCacher
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import seldeza.ApiException2
import me.ondoc.data.models.response.PatientAuthResponseModel
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.platform.config.RegistrationMethod

class EsiaLoginPresenter<View : EsiaLoginView>(
        private val chest: KeyValueStorage,
        private val userLoggedIdStore: MutableUserIdSource,
        private val endpoints: PatientEndpoints,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, PatientAuthResponseModel>(processor), TaggedEsiaLogin<View> {

    /**
     * Only ApiException2 errors reach the view, as their errorMessage; other error types produce
     * no view call here.
     */
    override fun showError(error: Throwable) {
        when (error) {
            is ApiException2 -> view?.showError2(error.errorMessage)
        }
    }


    fun loginWithEsia(state: String) {
        subscribe(endpoints.getEsiaAccess(state), this)
    }

    override fun onNext(result: PatientAuthResponseModel) {
        ModelCacher.cacheOrNull(result.user)
        // A response without a user stores id -1 in both the id source and storage.
        val id = result.user?.id ?: -1L
        val token = result.token

        userLoggedIdStore.userId = id
        chest.putLong("consts::owner_user_id", id)
        chest.putString("consts::auth_token", token)
        chest.putString("consts::user_login", result.login)

        // The order of checks sets priority: a required password wins even when isRegistration is
        // also true.
        if (result.isPasswordRequired) {
            view?.askPassword(result.login)
        } else if (result.isRegistration) {
            view?.openRegistration(result.login)
        } else {
            view?.openMain()
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        val show = jsonConfig.registrationMethods.contains(RegistrationMethod.Esia)
        view?.setEsiaButtonVisible(show)
    }

}
