/*
 * Runs a screen where the user types an access code to link their account to a clinic, or skips to
 * the home screen. The view model supplies error messages and a code-request flag, and these drive
 * the description text and navigation. The connect button sends the typed code to the presenter.
 * The presenter then reports back through showConnecting, showConnected, showError,
 * showAccessGranted and showNoAccess.
 */
package me.ondoc.patient.ui.screens.patient.confirmation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import app.presenters.patient.ConnectClinicView
import connect.BaseViewModel
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import app.extensions.hideKeyboard
import app.ui.utils.hideKeyboard
import seldeza.ApiException
import app.mvp.InputErrorBinder as AppComponent
import app.mvp.CaptchaView
import app.clinics.LinkClinicDispatcher
import localization.R.string as StringRes
import app.navigation7.Navigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.patient.confirm.ClinicConnectPresenter
import registration.R
import app.user.UserIdSource

class ClinicConnectFragment : BaseFragment(), CaptchaView, ConnectClinicView {

  override val layoutId: Int = R.layout.fragment_registration_clinic_connect
  private val viewModel by viewModel<BaseViewModel>()

  val codeEditView: EditText by fragmentView(R.id.frcc_et_code)
  val connectButton: Button by fragmentView(R.id.frcc_btn_connect)
  private val skipButton: Button by fragmentView(R.id.frcc_btn_skip)
  private val description: TextView by fragmentView(R.id.fcc_tv_destination)

  private val router: Navigator by inject()

  // Shows field errors keyed "code" on the code input
  private var codeWidgetHolder: AppComponent? = null
  /**
   * Built on first use and cached, bound to the current view's code input; onDestroyView clears
   * the cache so a recreated view gets a binder for its new EditText.
   */
  private val codeWidget: AppComponent
    get() = codeWidgetHolder ?: AppComponent(mapOf("code" to codeEditView)).also { codeWidgetHolder = it }

  override lateinit var presenter: ClinicConnectPresenter

  override fun onDestroyView() {
    super.onDestroyView()

    // Detaches the binder's watchers before the reference is dropped.
    codeWidgetHolder?.removeWatchers()
    codeWidgetHolder = null
  }

  /**
   * The presenter runs on the view model's scope, so its coroutines follow the view model's
   * lifetime rather than the fragment view's.
   */
  override fun initPresenter() {
    presenter = ClinicConnectPresenter(
      get<UserIdSource>(),
      DependencyAccess.io(),
      viewModel.viewModelScope,
      get<LinkClinicDispatcher>(),
      DependencyAccess.main()
    )
  }

  override fun showFullName(firstName: String?, lastName: String?, patronymic: String?) {
  }

  override fun showBirthDate(date: Long?) {
  }

  override fun showAvatar(avatarUri: String?, sex: Int) {
  }

  /**
   * Turns progress off first so a failed connect leaves no spinner. The binder puts field errors
   * on the code input. For an ApiException, a general message, if present, is also shown.
   */
  override fun showError(error: Throwable) {
    progressListener.onToggled(false)
    codeWidget.showError(error)

    if (error is ApiException) {
      val message = error.getGeneralError()
      if (message != null) {
        showError(errorMessage = message)
      }
    }
  }

  override fun showAccessGranted() {
    hostActivity?.showFragment(CodeConfirmationFragment::class.java.name)
  }

  /**
   * When true, the description changes and the screen moves straight to CodeConfirmationFragment;
   * when false, a config flag picks company or clinic wording.
   */
  fun requestCodeWidget(isCodeRequestEnabled: Boolean) {
    if (isCodeRequestEnabled) {
      description.setText(StringRes.activate_app)
      showAccessGranted()
    } else {
      if (AppInjector.config().isShowCompanyInsteadOfClinic) {
        description.setText(StringRes.company_access_code_description)
      } else {
        description.setText(StringRes.clinic_access_code_description)
      }
    }
  }

  private fun setError(message: String) {
    showMessage(message = message)
  }

  override fun showNoAccess() {
    viewModel.onNoAccess()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Analytics.logEvent("Attachment to the clinic screen view")
    // Observers are registered before load() and tied to viewLifecycleOwner, so loaded values
    // reach this view and stop with it.
    viewModel.errorMessage().observe(viewLifecycleOwner, ::setError)
    viewModel.codeRequestEnabled().observe(viewLifecycleOwner, ::requestCodeWidget)
    viewModel.load()
    connectButton.setOnClickListener {
      // The text is passed untrimmed.
      presenter.connectDelegate.connectToClinic(codeEditView.text.toString())
    }

    skipButton.setOnClickListener {
      Analytics.logEvent("User profile enter later click")
      hideKeyboard()
      router.navigate(Navigator.Screen.Home(false))
    }
  }

  override fun showConnecting() = progressListener.onToggled(true)

  /**
   * Same exit as skip, plus turning progress off and logging success.
   */
  override fun showConnected() {
    progressListener.onToggled(false)
    Analytics.logEvent("Attachment to the clinic success")

    hideKeyboard()
    router.navigate(Navigator.Screen.Home(false))
  }
}
