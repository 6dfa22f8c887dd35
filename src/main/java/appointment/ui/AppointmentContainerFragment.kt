/*
 * Container fragment that shows a progress bar while its ticket delegate loads, then swaps in a
 * child booking screen. The argument map arrives serialized under the key
 * extra::appointment_arguments and goes to the TicketPresenter in onCreate. When openDirectBooking
 * or openCallbackBooking is invoked through AppointmentBookingView, the chosen child gets a map
 * under that same key and replaces the container content.
 */
package appointment.ui

import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.bootstrap.DependencyAccess
import app.ids.Id
import app.ids.Layout2
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import appointment.AppointmentBookingView
import auth.presenter.LogoutAware
import core.StringRes

class AppointmentContainerFragment : BaseFragment(), AppointmentBookingView, LogoutAware {

    override val titleResId: Int = StringRes.appointment

    private val progress: ProgressBar by fragmentView(Id.progress)

    override lateinit var presenter: AppointmentRequestPresenter

    /**
     * Last child fragment placed in the container; it is set before each commit and never cleared
     * here.
     */
    var currentFragment: Fragment? = null

    override val layoutId: Int
        get() = Layout2.layout_fragment_containre_with_loader

    /**
     * Visibility follows isInProgress alone; a non-null error also shows a message whose retry
     * action calls loadTicket again.
     */
    override fun showLoadingProgress(isInProgress: Boolean, error: Throwable?) {
        progress.setVisible(isInProgress)
        if (error != null) {
            showMessage(error = error, actionLabel = StringRes.retry) {
                presenter.appointmentRequestDelegate.loadTicket()
            }
        }
    }

    override fun initPresenter() {
        presenter = AppointmentRequestPresenter(
                usecases = DependencyAccess.settingsStore,
                processor = DependencyAccess.sessionStore
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on initPresenter having already assigned presenter, because reading a lateinit
        // property before assignment throws.
        presenter.appointmentRequestDelegate.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun openDirectBooking(arguments: HashMap<String, Any>) {
        // Back navigation is disabled only on the direct-booking path; openCallbackBooking leaves
        // it untouched.
        setBackEnabled(enabled = false)

        currentFragment = AppointmentSimpleCallFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("extra::appointment_arguments", arguments)
            setArguments(bundle)
        }

        childFragmentManager.commit {
            replace(Id.container_fragments, currentFragment!!)
        }
    }

    override fun openCallbackBooking(arguments: HashMap<String, Any>) {
        currentFragment = AppointmentRequestFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("extra::appointment_arguments", arguments)
            setArguments(bundle)
        }

        childFragmentManager.commit {
            replace(Id.container_fragments, currentFragment!!)
        }
    }

}
