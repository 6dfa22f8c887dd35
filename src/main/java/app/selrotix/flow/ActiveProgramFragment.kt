/*
 * Hosts the program-activation flow and maps each integer flow state to one step screen. Every
 * screen receives the shared flow arguments under a single bundle key. When the presenter reports
 * that the account owner lacks phone, user or OMS data, a message dialog is shown, and both its
 * positive and cancel callbacks end the flow with an OK result. The presenter is lateinit, so
 * initPresenter must run before onViewCreated hands this host's own arguments to the flow
 * delegate.
 */
package app.selrotix.flow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.extensions.resultOk
import app.extensions.setResultCode
import app.flow.FlowStepsView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import dialogs.MessageDialogFragment
import dialogs.MessageDialogListener
import host.BaseHostFragment
import me.ondoc.patient.ui.screens.selrotix.program.activate.ActivateCodeFragment
import me.ondoc.patient.ui.screens.selrotix.program.company.CompanyListFragment
import app.patient.confirm.ConfirmNameFragment
import app.patient.confirm.PhoneConfirmFragment
import uikit.R

class ActiveProgramFragment : BaseHostFragment(), FlowStepsView, LogoutAware, MessageDialogListener {

    companion object {
        const val DIALOG_TAG = "owner_dialog_fragment_tag"
    }

    override val titleResId: Int = R.string.active_program

    override lateinit var presenter: ProgramPresenter

    override fun showOwnerSteps(isNoUserOwner: Boolean, isNoPhoneOwner: Boolean, isNoOmsOwner: Boolean) {
        // The base no-owner text is followed by one clause per missing item, always in phone,
        // user, OMS order whatever the parameter order; for example, only isNoOmsOwner true gives
        // the base text plus the OMS clause.
        val message = getString(R.string.active_program_no_owner) +
                (if (isNoPhoneOwner) getString(R.string.appointment_no_owner_phone) else "") +
                (if (isNoUserOwner) getString(R.string.appointment_no_owner_user) else "") +
                (if (isNoOmsOwner) getString(R.string.appointment_no_owner_oms) else "")

        // Passes 0 as the resource id and supplies the composed text as the message string
        // instead.
        MessageDialogFragment.newInstance(messageResId = 0, messageString = message)
                .show(childFragmentManager, DIALOG_TAG)
    }

    /**
     * Closing the owner dialog by either route ends the whole flow rather than returning to a
     * step.
     */
    override fun onPositive() {
        finishFlow()
    }

    override fun onCancel() {
        finishFlow()
    }

    override fun initPresenter() {
        presenter = ProgramPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    // One screen per flow state (FlowPresenter's step codes: 2 phone, 3 user info); every screen gets the flow arguments
    override fun createFragment(state: Int, args: HashMap<String, Any>): Fragment? = when (state) {
        0 -> ProgramPaymentFragment()
        1 -> ActivateCodeFragment()
        2 -> PhoneConfirmFragment()
        3 -> ConfirmNameFragment()
        4 -> CompanyListFragment()
        5 -> ProgramAgreementFragment()
        else -> null
    }?.apply {
        // Unknown states return null and skip this block; each created screen gets a fresh Bundle
        // that replaces any arguments it had.
        arguments = Bundle()
                .apply {
                    putSerializable("extra::online_certificate_arguments", args)
                    // Only the activation-code step (state 1) also gets the showNoCertButton flag,
                    // copied from this host's own arguments and false when it is absent.
                    if (state == 1) {
                        val showNoCert = this@ActiveProgramFragment.arguments?.getBoolean("extra::showNoCertButton", false) ?: false
                        putBoolean("extra::showNoCertButton", showNoCert)
                    }
                }
    }

    /**
     * Only the agreement step (state 5) shows a different title.
     */
    override fun getTitleResId(state: Int) = when (state) {
        5 -> R.string.user_agreement
        else -> R.string.active_program
    }

    override fun getFlowPresenter() = presenter

    override fun finishFlow() {
        // The OK result is set before the base class finishes, so every path that ends the flow
        // here reports success.
        setResultCode(resultOk())
        super.finishFlow()
    }

    /**
     * The phone and name confirmation steps are the only ones marked as having no back navigation.
     */
    override fun isStepWithoutBack(state: Int): Boolean = when (state) {
        2 -> true
        3 -> true
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host expects its own arguments to carry the flow map under the same key it uses for
        // the step screens.
        presenter.certificateFlowDelegate.setArgs(arguments?.getSerializable("extra::online_certificate_arguments") as HashMap<String, Any>)
    }
}
