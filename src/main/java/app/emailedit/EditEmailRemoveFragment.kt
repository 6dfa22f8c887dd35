/*
 * Shows the confirmation-code screen for removing an email, reusing BaseDeleteFragment and giving
 * it an EditEmailPresenter built from DependencyAccess stores. Both contract getters return that
 * one presenter, so createPresenter must run before either is called, or the lateinit property
 * throws.
 */
package app.emailedit

import android.os.Bundle
import android.view.View
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import app.confirm.DeleteConfirmView
import deletion.BaseDeleteFragment
import deletion.DeleteContract
import app.filedownload.CountdownView
import strings.R
import app.ui.ResendCodeHost

class EditEmailRemoveFragment : BaseDeleteFragment<Any>(), DeleteConfirmView, CountdownView, LogoutAware {

    override lateinit var presenter: EditEmailPresenter

    override fun createPresenter() {
        presenter = EditEmailPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
    }

    /**
     * This compiles without a cast only because DeleteContract is itself a ResendCodeHost, so the
     * same presenter serves both contracts.
     */
    override fun getPresenterContract2(): ResendCodeHost<*> {
        return getPresenterContract()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title and code hint are applied only after super.onViewCreated has run.
        setTitle(R.string.title_dialog_edit_email_remove)
        setHint(R.string.confirmation_code_email)
    }

    override fun getPresenterContract(): DeleteContract<*> {
        return presenter
    }
}
