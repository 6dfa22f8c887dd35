package clinic.connect

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.NavigationHost
import app.bootstrap.DependencyAccess
import host.BaseHostFragment
import host.BaseHostPresenter as PresenterHost
import app.main.LegacyScreenFragment
import auth.presenter.LogoutAware as LogoutAwareView
import app.extensions.resultOk
import app.extensions.setResultCode as setActivityResult
import org.koin.android.ext.android.get
import app.patient.confirm.ConfirmPersonalDataFragment
import app.presenters.patient.PatientSelectorView
import uikit.StringRes
import java.util.HashMap

/**
 * Экран для подключения пациента к клинике.
 */
class ConnectToClinicScreen : BaseHostFragment(),
    PatientSelectorView,
    LogoutAwareView,
    NavigationHost {
    override lateinit var presenter: ClinicFlowPresenter

    override val titleResId: Int = StringRes.connect_to_clinic

    override fun initPresenter() {
        presenter =
            ClinicFlowPresenter(
                get(),
                DependencyAccess.getUsecases(),
                DependencyAccess.getProcessor(),
            )
    }

    /**
     * Screen ids are 0 for personal data confirmation, 1 for access code entry and 2 for the
     * legacy screen. Any other id yields null.
     */
    override fun createFragment(
        screenId: Int,
        args: HashMap<String, Any>,
    ): Fragment? =
        when (screenId) {
            0 -> ConfirmPersonalDataFragment()
            1 -> ConnectToClinicFragment()
            2 -> LegacyScreenFragment()
            else -> null
        }

    /**
     * Every step shows the same title, whatever the screen id.
     */
    override fun getTitleResId(screenId: Int): Int = StringRes.connect_to_clinic

    override fun getFlowPresenter(): PresenterHost<*> = this.presenter

    /** The flow delegate's items are the flow's step ids: the one at its current page is shown. */
    override fun setItems(items: List<Any>) = showStep(items[presenter.getFlowDelegate().currentPage] as Int, HashMap(), 0)

    /** A step that is done (the personal data confirmed) hands on to the flow's next step. */
    override fun onArgsReceived(args: Bundle?) = with(presenter.getFlowDelegate()) { currentPage++; notifyDataChanged() }

    /**
     * The OK result is set first, since a result set after the activity finishes is not delivered.
     */
    override fun finishFlow() {
        setActivityResult(resultOk())
        super.finishFlow()
    }
}
