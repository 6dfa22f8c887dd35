/*
 * A screen that creates an account for a family profile. It reads the profile id from the fragment
 * arguments in onCreate and gives it to the create-account delegate. On a click of the create
 * button, it sends the login text to that delegate. The progress callback then shows an error, or
 * finishes the activity once progress ends without one.
 */
package app.zalvetix

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.logging.Logger2
import app.mvp.CaptchaView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.strings.StringRes
import app.intent.progressView
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import onboarding.CreateAccountView

class CreateZalveTixFragment : BaseFragment(), CaptchaView, CreateAccountView,
    LogoutAware, View.OnClickListener {
    override lateinit var presenter: CreateZalveTixPresenter

    override val layoutId: Int = LayoutIds.fragment_create_family_account

    override val titleResId: Int = StringRes.title_screen_family_create_account

    override fun createPresenter() {
        presenter = CreateZalveTixPresenter(
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    val createButton: Button by fragmentView(ResourceIds.fcfa_btn_create)
    val loginView: EditText by fragmentView(ResourceIds.fcfa_et_login)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays -1 when there are no arguments or the "extra::user_id" key is absent.
        var profileId = -1L
        arguments?.let {
            profileId = it.getLong(
                "extra::user_id",
                -1L
            )
        }
        if (logEnabled) {
            Logger2.debug(
                loggerTag,
                "Showing create account for $profileId"
            )
        }
        // Set in onCreate, so the delegate has the id before any click can trigger checkLogin.
        presenter.createAccountDelegate.setProfileId(
            profileId
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createButton.setOnClickListener(this)
    }

    override fun showCreateAccountProgress(isInProgress: Boolean, error: Throwable?) {
        progressView.showProgress(isInProgress)
        // Three outcomes: an error shows a message and keeps the screen open; no error while still
        // in progress only shows the spinner; no error and not in progress finishes the activity.
        if (error != null) {
            showMessage(error = error)
        } else if (!isInProgress) {
            finishActivity()
        }
    }

    override fun showLoginError() {
        showMessage(StringRes.error_share_login_is_empty)
    }

    override fun onClick(view: View) {
        if (view.id == ResourceIds.fcfa_btn_create) {
            // The login is sent untrimmed, unlike the name fields in ConfirmNameFragment.
            presenter.createAccountDelegate.checkLogin(
                loginView.text.toString())
        }
    }
}
