/*
 * Phone variant of BaseDeleteFragment. It creates its presenter, sets the phone title and the code
 * hint once the view exists, and returns that same presenter from both contract getters.
 */
package phonedeletion

import android.os.Bundle
import android.view.View
import app.bootstrap.DependencyAccess
import app.confirm.DeleteConfirmView
import app.filedownload.CountdownView
import app.ui.ResendCodeHost
import auth.presenter.LogoutAware
import deletion.BaseDeleteFragment
import deletion.DeleteContract
import strings.R

/** Removes the patient's phone: the deletion request sends a code, the entered code confirms it. */
class PatientPhoneDeletionFragment : BaseDeleteFragment<Any>(), DeleteConfirmView, CountdownView, LogoutAware {

    /**
     * Set in createPresenter; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: PatientPhoneDeletionPresenter

    override fun createPresenter() {
        // settingsStore goes in as the presenter's API and sessionStore as its subscription
        // manager.
        presenter = PatientPhoneDeletionPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
    }

    /**
     * The resend host is the same object as the delete contract: this delegates to
     * getPresenterContract.
     */
    override fun getPresenterContract2(): ResendCodeHost<*> = getPresenterContract()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.title_dialog_edit_phone_remove)
        setHint(R.string.confirmation_code_phone)
    }

    override fun getPresenterContract(): DeleteContract<*> = presenter
}
