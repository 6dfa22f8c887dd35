/*
 * Screen with a radio choice between freezing and deleting the account, a reason field and a
 * confirm button. A confirm tap passes the chosen type and reason to the presenter's
 * freezeDelegate. The FreezeView callbacks drive progress: showProgress starts it, showError ends
 * it and shows the message, and onFrozen completes loading.
 */
package app.management

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import app.account.AccountFreezeType
import app.bootstrap.DependencyAccess
import app.profile.FreezeView
import app.ui.BaseFragment
import app.ui.ext.getTrimmedText
import app.viewfinder.fragmentView
import me.ondoc.patient.R

/**
 * Freezes or deletes the patient's account, with an optional reason. The server ends the session,
 * so a done request leads back to the sign-in.
 */
class AccountManagementFragment : BaseFragment(), FreezeView {

    override val titleRes: Int = R.string.account_management

    override val layoutId: Int = R.layout.fragment_account_management

    override lateinit var presenter: AccountManagementPresenter

    private val typeGroup: RadioGroup by fragmentView(R.id.fam_rg_type)

    private val reasonInput: EditText by fragmentView(R.id.fam_et_reason)

    private val confirmButton: Button by fragmentView(R.id.fam_btn_confirm)

    override fun createPresenter() {
        // settingsStore and sessionStore go in as the presenter's PatientClinicsApi and
        // SubscriptionManager, in that order.
        presenter = AccountManagementPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmButton.setOnClickListener {
            // Any checked button other than fam_rb_delete, including none checked (-1), means
            // FREEZE.
            val type = if (typeGroup.checkedRadioButtonId == R.id.fam_rb_delete) AccountFreezeType.DELETE else AccountFreezeType.FREEZE
            // An empty result from getTrimmedText is sent as null rather than "".
            presenter.freezeDelegate.freeze(type, reasonInput.getTrimmedText().ifEmpty { null })
        }
    }

    override fun showProgress() = onLoadStart()

    override fun showError(error: Throwable) {
        onLoadComplete()
        showMessage(error = error)
    }

    override fun onFrozen() = onLoadingComplete()
}
