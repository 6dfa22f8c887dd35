/*
 * Ties an MvpPresenter to the fragment lifecycle and shows captcha challenges on its behalf. In
 * onCreate it builds the presenter through initPresenter, times that build for the log, binds
 * itself as the view and hands back any state map saved under its bundle key. The presenter's
 * start, stop, unbind and destroy then follow onStart, onStop, onDestroyView and onDestroy, and
 * onSaveInstanceState stores its state. The captcha, logout and progress hooks toggle the shared
 * progressListener and move between screens through the injected Navigator.
 */
package app.ui

import android.os.Bundle
import androidx.lifecycle.coroutineScope
import app.logging.Logger
import app.mvp.CaptchaConfig
import app.mvp.CaptchaView
import app.mvp.MvpPresenter
import app.navigation7.Navigator
import auth.presenter.LogoutAware
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.hcaptcha.sdk.HCaptcha
import coreres.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

abstract class PresenterViewFragment : ToolbarFragment(), CaptchaView, LogoutAware {
    companion object {
        private const val KEY_PRESENTER_STATE_OUT_STATE = "PRESENTER_STATE_OUT_STATE"
    }

    private val store: Navigator by inject()

    override fun onLoadingComplete() {
        progressListener.onToggled(false)
        store.navigate(Navigator.Screen.Login(true))
    }

    /**
     * Progress is switched on here and stays on; the session-closed message is shown alongside it.
     */
    override fun onLogoutStarted() {
        progressListener.onToggled(true)
        showMessage(StringRes.error_session_closed)
    }

    override fun hideProgress2() {
        store.navigate(Navigator.Screen.HideProgress)
    }

    /**
     * Progress is switched on before dispatch, and each branch turns it off once its result or
     * failure arrives; other configurations fall through to no work.
     */
    override fun showCaptcha(captchaMethod: CaptchaConfig) {
        progressListener.onToggled(true)
        when (captchaMethod) {
            is CaptchaConfig.RecaptchaV3Only -> captchaMethod.passRecaptcha()
            is CaptchaConfig.HcaptchaOnly -> HCaptcha.getClient(requireActivity())
                .verifyWithHCaptcha(captchaMethod.siteKey)
                .addOnSuccessListener { valid ->
                    progressListener.onToggled(false)
                    // The hCaptcha success value is passed on unchanged as the confirmation.
                    captchaMethod.onCaptchaConfirmed(valid)
                }
                .addOnFailureListener { throwable ->
                    progressListener.onToggled(false)
                    // The throwable's message can be null, in which case showMessage receives
                    // null.
                    showMessage(message = throwable.message)
                }
            else -> Unit
        }
    }

    /**
     * Runs in the view lifecycle's coroutine scope, so the request is cancelled with the view;
     * client creation and token execution happen on IO.
     */
    fun CaptchaConfig.RecaptchaV3Only.passRecaptcha() {
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.IO) {
            // A failure to create the client or to execute the action both end up as a failed token result
            val tokenResult: Result<String> = Recaptcha.getClient(requireActivity().application, siteKey).fold(
                onSuccess = { recaptchaClient ->
                    try {
                        // execute already returns a Result; the catch turns anything it throws
                        // into a failure as well.
                        recaptchaClient.execute(RecaptchaAction.custom(action))
                    } catch (error: Throwable) {
                        Result.failure(error)
                    }
                },
                onFailure = { Result.failure(it) }
            )
            // Progress updates and the confirm or error callbacks go back to the main thread.
            withContext(Dispatchers.Main) {
                tokenResult.fold(
                    onSuccess = { token ->
                        progressListener.onToggled(false)
                        onCaptchaConfirmed(token)
                    },
                    onFailure = { error ->
                        progressListener.onToggled(false)
                        onCaptchaError(error)
                    }
                )
            }
        }
    }

    abstract val presenter: MvpPresenter<*>

    fun showIncompatibleScreen(error: String) {
        store.navigate(Navigator.Screen.IncompatibleCustomScreen(error))
    }

    /** Builds the presenter; screens override this or createPresenter, which it calls by default. */
    open fun initPresenter() = createPresenter()

    open fun createPresenter() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passes true only on a fresh creation, and false when the fragment is rebuilt from saved
        // state.
        presenter.viewIsReady(savedInstanceState == null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Wall-clock time around initPresenter gives the build time that is logged.
        val nowMillis = System.currentTimeMillis()
        initPresenter()
        val elapsed = System.currentTimeMillis() - nowMillis

        if (logEnabled) {
            Logger.log(loggerTag, "Presenter initialized in ${elapsed}ms")
        }
        // The presenter is typed with a star projection, so it is cast to accept this fragment as
        // its view.
        @Suppress("UNCHECKED_CAST")
        (presenter as MvpPresenter<Any>).bind(this)
        // With no bundle, or a value under the key that is not a map, the presenter receives null.
        presenter.restoreState(savedInstanceState?.getSerializable(KEY_PRESENTER_STATE_OUT_STATE) as? Map<String, Any>)
    }

    override fun onDestroy() {
        // The presenter is torn down before the fragment's own teardown.
        presenter.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        presenter.unbind()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_PRESENTER_STATE_OUT_STATE, presenter.state)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    open fun setProgressVisible(isVisible: Boolean) {
        progressListener.onToggled(isVisible)
    }
}
