/*
 * Shows an error screen with retry and send-request buttons. Taps go back to the parent fragment
 * through the Callbacks interface, and the fragment holds no flow state of its own. Its presenter
 * comes from the settings and session stores.
 */
package me.ondoc.patient.ui.screens.appointment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import auth.presenter.LogoutAware
import appointment.ui.LogoutOnlyPresenter as AppointmentMisErrorPresenter
import app.bootstrap.DependencyAccess
import design.R as DesignR
import resources.R
import app.ui.BaseFragment
import app.viewfinder.fragmentView

class AppointmentMisErrorFragment : BaseFragment(), LogoutAware, View.OnClickListener {

    override lateinit var presenter: AppointmentMisErrorPresenter

    private val sendRequestButton: Button by fragmentView(R.id.fame_btn_send_request)
    private val retryButton: Button by fragmentView(R.id.fame_btn_retry)

    override val layoutId get() = R.layout.fragment_appointment_mis_error

    override fun initPresenter() {
        presenter = AppointmentMisErrorPresenter(
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        retryButton.setOnClickListener(this)
        sendRequestButton.setOnClickListener(this)
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(
            DesignR.drawable.ic_arrow_back
        )
    }

    override fun onClick(v: View) {
        // A parent that does not implement Callbacks gets no signal, so taps on either button do
        // nothing.
        when (v.id) {
            R.id.fame_btn_retry -> {
                (parentFragment as? Callbacks)?.onRetryClick()
            }
            R.id.fame_btn_send_request -> {
                (parentFragment as? Callbacks)?.onSendRequestClick()
            }
        }
    }

    /**
     * A parent fragment implements this to receive button taps from the error screen.
     */
    interface Callbacks {
        fun onRetryClick()
        fun onSendRequestClick()
    }
}
