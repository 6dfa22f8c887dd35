/*
 * Runs a code-confirmation screen that sends code entry and resend requests either to a telemed
 * view model or, when there is none, to the inherited presenter flow. The view model exists only
 * when the fragment arguments carry a phone login target under "TELEMED_LOGIN_KEY". In that case
 * onViewCreated subscribes to its state and effects for the view's lifetime. State toggles the
 * progress indicator. Effects restart the resend countdown, hand captcha errors to the presenter's
 * resend delegate, or open the login screen through an activity-result launcher whose successful
 * result navigates to Home in a new task.
 */
package me.ondoc.patient.ui.screens.auth

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.login.LoginViewModel as AuthFlow
import app.auth.ui.CodeConfirmFragment
import app.auth.ui.CodeConfirmPresenter
import authscreens.ConfirmCodePresenter
import auth.presenter.ActivationCodeView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import app.filedownload.CountdownView
import dialogs.DialogResultListener
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.auth.telemed.ConfirmCodeViewModel
import app.auth.telemed.ConfirmCodeEvent as Event
import app.auth.telemed.RequestCodeAgainEvent

class ConfirmCodeFragment :
    CodeConfirmFragment<Any>(),
    ActivationCodeView,
    CountdownView,
    LogoutAware,
    DialogResultListener {

    private val authViewModel: Navigator by inject()

    /**
     * Assigned in createPresenter; as a lateinit property, reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ConfirmCodePresenter

    override fun getCodeConfirmPresenter(): CodeConfirmPresenter<*> {
        return presenter
    }

    override fun createPresenter() {
        presenter = ConfirmCodePresenter(
            DependencyAccess.settingsStore(),
            DependencyAccess.eventTracker(),
            DependencyAccess.sessionStore()
        )
    }

    /**
     * Logout is delegated entirely to the presenter returned by getCodeConfirmPresenter.
     */
    fun logout() {
        getCodeConfirmPresenter().onPerformLogout()
    }

    // Only present when the screen was opened with a telemed login argument
    val telemedViewModel: ConfirmCodeViewModel? by lazy {
        // From API 33 the typed getParcelable overload is used; older versions use the deprecated
        // untyped one. The result is null when there are no arguments or the key is absent.
        val loginArgument: AuthFlow.LoginTarget.Phone? = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("TELEMED_LOGIN_KEY", AuthFlow.LoginTarget.Phone::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<AuthFlow.LoginTarget.Phone>("TELEMED_LOGIN_KEY")
            }
        }
        // Being lazy, the arguments are read and the view model is resolved only once, on first
        // access. With no login target this stays null, and every override below falls back to its
        // super implementation.
        loginArgument?.let {
            getViewModel<ConfirmCodeViewModel> {
                parametersOf(it)
            }
        }
    }

    /**
     * Registered as a field initializer so registration happens while the fragment is constructed,
     * which androidx requires before the fragment is created.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onLoginResult
        )

    /**
     * Only RESULT_OK leads to Home; a cancelled or failed login leaves the user on this screen.
     */
    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            authViewModel.navigate(Navigator.Screen.Home(isNewTask = true))
        }
    }

    /**
     * Both collections run in the view lifecycle scope, so they stop when the view is destroyed.
     * This must be called only while a view exists, as reading viewLifecycleOwner without one
     * throws.
     */
    fun subscribeToViewModel(viewModel: ConfirmCodeViewModel) {
        viewModel.state
            .onEach { state ->
                when (state) {
                    ConfirmCodeViewModel.State.Idle -> progressListener.onToggled(false)
                    ConfirmCodeViewModel.State.Loading -> progressListener.onToggled(true)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.effects
            .onEach { effect ->
                when (effect) {
                    // After a successful resend, the resend button is hidden and the countdown
                    // restarts.
                    ConfirmCodeViewModel.Effect.ShowCodeSent -> {
                        getCodeConfirmPresenter().resendConfirmationCodeDelegate.run {
                            updateButtonVisibility(isVisible = false)
                            tryResendCountdown()
                        }
                    }
                    is ConfirmCodeViewModel.Effect.ShowCaptcha -> {
                        // The effect carries the failure cause and a callback, and both go to the
                        // resend delegate's handleError.
                        val (cause, onCaptchaPassed) = effect

                        presenter.resendConfirmationCodeDelegate.handleError(cause, onCaptchaPassed)
                    }
                    ConfirmCodeViewModel.Effect.OpenMain -> {
                        // OpenMain does not go to Home directly: it opens Login via loginLauncher,
                        // and Home follows only through onLoginResult on RESULT_OK.
                        authViewModel.navigate(Navigator.Screen.Login(loginLauncher))
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        telemedViewModel?.let(::subscribeToViewModel)
    }

    override fun onCodeEntered(code: String) {
        // If telemedViewModel is null, the safe call yields null and the elvis operator runs the
        // presenter-based super path instead.
        telemedViewModel?.dispatch(event = Event(code)) ?: super.onCodeEntered(code)
    }

    override fun requestResendCode() {
        telemedViewModel?.dispatch(event = RequestCodeAgainEvent) ?: super.requestResendCode()
    }

    /**
     * Same navigation as a successful login result: Home in a new task.
     */
    override fun openMain() {
        authViewModel.navigate(Navigator.Screen.Home(isNewTask = true))
    }

    override fun openChangePassword() {
        PatientAgreementConfirmCodeActivity.start(requireActivity(), true)
    }
}
