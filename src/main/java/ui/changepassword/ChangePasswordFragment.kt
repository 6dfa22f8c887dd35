/*
 * Screen for changing the password. Save sends the trimmed old, new and confirmation texts to the
 * presenter's password-change delegate; cancel closes the activity. While loading, the form is
 * hidden and a progress bar is shown. A finished load closes the activity, and errors are
 * displayed on the screen. The fragment also implements LogoutAware.
 */
package ui.changepassword

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.res.ViewIds
import app.ui.BaseFragment
import app.ui.ext.getTrimmedText
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import changepassword.R
import passwordchange.PasswordChangeView

class ChangePasswordFragment : BaseFragment(),
    PasswordChangeView, LogoutAware, View.OnClickListener {

    override val layoutId = R.layout.fragment_change_password

    private val progressBar: ProgressBar by fragmentView(android.R.id.progress)
    private val container: View by fragmentView(ViewIds.container)
    val oldPasswordView: EditText by fragmentView(R.id.lfdp_et_old_password)
    private val newPasswordView: EditText by fragmentView(R.id.lfdp_et_new_password)
    private val newPasswordConfirmView: EditText by fragmentView(R.id.lfdp_et_new_password_confirm)
    val saveButton: Button by fragmentView(android.R.id.button1)
    private val cancelButton: Button by fragmentView(android.R.id.button2)


    /**
     * Assigned in createPresenter; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ChangePasswordPresenter

    /**
     * Exposed as a plain Java field; it mirrors the last value passed to setLoading.
     */
    @JvmField
    var loading: Boolean = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        saveButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
    }

    override fun setLoading(value: Boolean) {
        loading = value
        // The container and the progress bar are always in opposite visibility states.
        container.setVisible(!value)
        progressBar.setVisible(value)
    }

    /**
     * Закрывает экран после завершения загрузки
     */
    override fun onLoadComplete() {
        super.onLoadComplete()
        finishActivity()
    }

    /** A refused change, an empty field or an unmatched confirmation shows its message, and the screen stays. */
    override fun showLoadError(error: Throwable) {
        super.showLoadError(error)
        showError(error = error)
    }

    override fun createPresenter() {
        presenter = ChangePasswordPresenter(
                DependencyAccess.settingsStore(),
                DependencyAccess.sessionStore())
    }

    /**
     * Обработчик нажатий кнопок сохранения и отмены
     */
    override fun onClick(v: View) {
        // Both listeners set in onViewCreated route here; the ids match the button1 and button2
        // views bound above.
        when (v.id) {
            android.R.id.button1 -> presenter.changePasswordDelegate.changePassword(
                    oldPasswordView.getTrimmedText(),
                    newPasswordView.getTrimmedText(),
                    newPasswordConfirmView.getTrimmedText()
            )
            android.R.id.button2 -> finishActivity()
        }
    }
}
