/*
 * Step for entering a polis number. The presenter can prefill the field, and the field is prepared
 * for input when the view is created. reload, triggered by the host's apply item, sends the
 * field's text to the presenter's polis delegate. showProgress mirrors progress to the host's
 * listener and, on success, notifies and advances the parent.
 */
package app.patient.confirm

import android.os.Bundle
import android.view.View
import android.widget.EditText
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import confirmation.R
import app.koin2.getKoinScope
import app.extensions.prepareInput
import patientprofile.PolisOmsView
import app.ui.BaseFragment
import app.ui.NavigationHost
import app.ui.Reloadable
import app.viewfinder.fragmentView

class PolisOmsFragment : BaseFragment(),
    PolisOmsView,
    LogoutAware,
    Reloadable {

    override lateinit var presenter: PolisOmsPresenter

    override val layoutId: Int = R.layout.fragment_confirm_oms

    private val polisOmsView by fragmentView<EditText>(R.id.fco_et_oms_number)

    override val layoutResId: Int
        get() = layoutId

    override fun createPresenter() {
        this.presenter = PolisOmsPresenter(
            getKoinScope(this).get(),
            DependencyAccess.usecases(),
            DependencyAccess.processor()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard()
    }

    override fun showPolisNumber(number: String?) {
        // A null number leaves the field empty.
        polisOmsView.setText(number)
    }

    private fun showKeyboard() {
        polisOmsView.prepareInput()
    }

    override fun reload() {
        // The raw text is sent, untrimmed.
        presenter.patientConfirmPolisOmsDelegate.verifyPolis(polisOmsView.text.toString())
    }

    override fun showProgress(isInProgress: Boolean, throwable: Throwable?) {
        progressListener.onToggled(isInProgress)
        if (throwable != null) {
            showMessage(error = throwable)
        } else {
            // Any call with isInProgress false and no throwable counts as success: a parent
            // ConfirmationCallback is told, then a parent NavigationHost moves to the next step,
            // so every such call advances the flow.
            if (!isInProgress) {
                (parentFragment as? ConfirmationCallback)?.onConfirmed()
                (parentFragment as? NavigationHost)?.onArgsReceived()
            }
        }
    }

}
