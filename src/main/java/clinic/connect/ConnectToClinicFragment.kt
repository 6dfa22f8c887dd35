/*
 * Screen where a patient enters an access code and connects to a clinic. initPresenter builds the
 * presenter on the view model's scope. onViewCreated then wires the button, observes the view
 * model's error and code-request values, and starts the load. A click sends the typed code to the
 * connect delegate, which answers through showConnecting, showConnected, showError, showNoAccess
 * and showAccessGranted. On success the activity gets an OK result and finishes. A granted
 * code-request state moves on to the name-confirmation fragment.
 */
package clinic.connect

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import clinicres.Ids
import clinicres.Layouts
import app.res.DrawableIds
import app.datetime.DateFormats
import seldeza.ApiException
import app.ui.image.loadImage
import auth.presenter.LogoutAware as LogoutAwareView
import app.patient.confirm.ConfirmNameFragment
import app.mvp.InputErrorBinder
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode as setActivityResult
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presenters.patient.ConnectClinicView as ConnectToClinicView
import app.ui.BaseFragment
import app.util.showErrorDialog
import connect.BaseViewModel as ConnectToClinicViewModel
import uikit.StringRes
import app.ui.ext.applyDefaultStyle
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.viewfinder.bindView
import java.util.Date

/**
 * Экран для ввода кода доступа к клинике.
 */
class ConnectToClinicFragment : BaseFragment(),
    View.OnClickListener,
    ConnectToClinicView,
    LogoutAwareView {
    override lateinit var presenter: ConnectByCodePresenter
    private val viewModel: ConnectToClinicViewModel by viewModel()
    override val layoutId: Int = Layouts.fragment_clinic_connect
    private val gotGarneZoDescriptionView: TextView by bindView(Ids.fcc_tv_got_med_card_description)
    private val enterActivationCodeTitleView: TextView by bindView(Ids.fcc_tv_enter_activation_code_title)
    private val avatarView: ImageView by bindView(Ids.fcc_iv_avatar)
    private val nameView: TextView by bindView(Ids.fcc_tv_name)
    private val dateView: TextView by bindView(Ids.fcc_tv_date)
    private val connectButton: Button by bindView(Ids.fcc_btn_connect)
    private val activationCodeView: EditText by bindView(Ids.fcc_et_activation_code)
    /**
     * Built lazily on first use and keyed by the field name "code", so input errors for that key
     * are tied to the code field.
     */
    private val inputErrorBinder by lazy { InputErrorBinder(mapOf("code" to activationCodeView)) }
    /**
     * Used only as the "code type" value in the error analytics event. It becomes "sms-code" once
     * code requests are enabled and is never set back.
     */
    private var codeType = "9-code"

    /**
     * When code requests are enabled, this returns early and moves straight to the next fragment,
     * so the company-or-clinic description is never chosen.
     */
    private fun requestCodeWidget(isCodeRequestEnabled: Boolean) {
        if (isCodeRequestEnabled) {
            this.gotGarneZoDescriptionView.setText(StringRes.activate_app)
            codeType = "sms-code"
            showAccessGranted()
            return
        }
        if (AppInjector
                .config
                .isShowCompanyInsteadOfClinic
        ) {
            this.gotGarneZoDescriptionView.setText(StringRes.company_access_code_description)
        } else {
            this.gotGarneZoDescriptionView.setText(StringRes.clinic_access_code_description)
        }
    }

    private fun setError(message: String) {
        showMessage(message = message)
    }

    override fun initPresenter() {
        presenter =
            ConnectByCodePresenter(
                get(),
                DependencyAccess.getUsecases(),
                viewModel.viewModelScope,
                get(),
                DependencyAccess.getProcessor(),
            )
    }

    private fun observeViewModel() {
        enterActivationCodeTitleView.applyDefaultStyle()
        this.connectButton.setOnClickListener(this)
        val model = viewModel
        // View-model errors go through showMessage, while connect errors from the delegate go
        // through showError.
        model.errorMessage().observe(viewLifecycleOwner, ::setError)
        viewModel.codeRequestEnabled().observe(viewLifecycleOwner, ::requestCodeWidget)
        // load is called only after both observers are attached.
        model.load()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Text watchers are removed with the view. Reading the lazy binder here creates it if
        // nothing used it before.
        inputErrorBinder.removeWatchers()
    }

    override fun showAvatar(
        avatarUri: String?,
        sex: Int,
    ) {
        @DrawableRes val placeholderId: Int
        // Only sex 0 gets the woman placeholder. Any other value, including unknown codes, gets
        // the man placeholder.
        if (sex == 0) {
            placeholderId = DrawableIds.ic_stub_avatar_woman
        } else {
            placeholderId = DrawableIds.ic_stub_avatar_man
        }
        this.avatarView.loadImage(avatarUri, placeholderId)
    }

    override fun showFullName(
        firstName: String?,
        lastName: String?,
        patronymic: String?,
    ) {
        // The patronymic is added only when it is non-null and not empty, for example "Lee Ann
        // Marie" versus "Lee Ann".
        val fullName: String =
            if (patronymic != null && patronymic.length != 0) {
                "$lastName $firstName $patronymic"
            } else {
                "$lastName $firstName"
            }
        this.nameView.setTextOrHide(fullName)
    }

    override fun showBirthDate(date: Long?) {
        // A null date hides the view and leaves its old text as it was.
        this.dateView.setVisible(date != null)
        if (date != null) {
            this.dateView.setText(DateFormats.formatDate(Date(date)))
        }
    }

    override fun onClick(view: View) {
        // The connect button is the only view that registers this listener here.
        if (view.id == Ids.fcc_btn_connect) {
            presenter
                .getPatientConnectToClinicByCodeDelegate()
                .connectToClinic(this.activationCodeView.getText().toString())
        }
    }

    override fun showConnected() {
        // Hides the loading state and progress, logs the success event, and then sets the OK
        // result before the activity finishes.
        super.onLoadComplete()
        setProgressVisible(false)
        Analytics.trackEvent("Clinic attachment success")
        setActivityResult(resultOk())
        finishActivity()
    }

    override fun showConnecting() {
        setProgressVisible(true)
    }

    override fun showNoAccess() {
        // Handling of no access is left to the view model.
        viewModel.onNoAccess()
    }

    /**
     * Field errors go to the input binder. Only an ApiException with a general error also shows a
     * dialog. Every error logs the code type and its message text, which is "null" when there is
     * no message.
     */
    override fun showError(error: Throwable) {
        inputErrorBinder.showError(error)
        val apiException = error as? ApiException
        apiException?.getGeneralError()?.let { showErrorDialog(message = it) }
        setProgressVisible(false)
        Analytics.trackEvent("Clinic attachment error", mapOf("code type" to this.codeType, "error text" to error.message.toString()))
    }

    override fun showAccessGranted() {
        placeFragment(ConfirmNameFragment::class.java.name)
    }
}
