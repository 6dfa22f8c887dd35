/*
 * Lists the tickets for an appointment in a recycler. The list's data source is the presenter's
 * appointmentTicketsDelegate, and the adapter reports taps back through TicketClickListener. A
 * selected ticket goes to the delegate. The delegate then calls openTicket, which hides the
 * container and advances the parent AppointmentFragment. onCancel and load errors are also passed
 * up to the parent. Pull-to-refresh is turned off, so the list loads only as the base list and
 * delegate drive it.
 */
package me.ondoc.patient.ui.screens.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import appointment.ui.AppointmentFragment
import appointment.ui.AppointmentTicketsPresenter
import appointment.ui.TicketClickListener
import appointment.ui.TicketsAdapter
import auth.presenter.LogoutAware
import app.ui.RecyclerListFragment
import appointment.TicketListView
import app.bootstrap.DependencyAccess as BaseApplication
import app.res.DrawableIds
import me.ondoc.data.models.TicketModel
import me.ondoc.patient.delegates.appointment.AppointmentArgs
import app.mvp.Loadable
import app.ui.Reloadable
import app.ids.Id
import resources.Layout
import strings.StringRes
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.util.show
import app.viewfinder.fragmentView
import widgets.ItemLayoutRes

class TicketListFragment : RecyclerListFragment<TicketModel, Unit, TicketsAdapter>(), Reloadable, TicketListView, LogoutAware, TicketClickListener {

    override lateinit var presenter: AppointmentTicketsPresenter

    private val progressBar: ProgressBar by fragmentView(android.R.id.progress)
    private val container: View by fragmentView(Id.flt_container)

    /**
     * The JVM setter name for isLoading would be setLoading(boolean), which clashes with the
     * setLoading method below. Renaming the setter avoids the clash.
     */
    @set:JvmName("assignLoading") override var isLoading: Boolean = false

    override val layoutId: Int get() = Layout.fragment_clinic_talon

    override fun setLoading(value: Boolean) {
        isLoading = value
        progressBar.setVisible(value)
    }

    fun isLoadingShown(): Boolean = isLoading

    /**
     * showEmpty and showContent both just reveal the container. The empty placeholder itself is
     * toggled in updateEmptyView.
     */
    override fun showEmpty() {
        container.show()
    }

    override fun showContent() {
        container.show()
    }

    /**
     * The list's own item selection is unused. Ticket taps arrive through onTicketSelected
     * instead.
     */
    override fun onSelected(model: Unit) {}

    override fun onLoadStart() {
        setLoading(true)
    }

    override fun onLoadComplete() {
        setLoading(false)
    }

    override fun createPresenter() {
        this.presenter = AppointmentTicketsPresenter(BaseApplication.settingsStore, BaseApplication.sessionStore)
    }

    override fun showLoadError(error: Throwable) {
        showError(error = error)
        setLoading(false)

        ((parentFragment as? AppointmentFragment))?.onStepError()
    }

    override fun openTicket(arguments: AppointmentArgs) {
        // Hides the list before handing the chosen ticket's arguments to the parent's next step.
        container.setGone()

        ((parentFragment as? AppointmentFragment))?.openNextStep(arguments)
    }

    override fun reload() {

    }

    override fun onCancel() {
        (parentFragment as? AppointmentFragment)?.continueFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the arguments lack an AppointmentArgs under this key.
        presenter.setArgs(arguments?.getSerializable("extra::appointment_arguments") as AppointmentArgs)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val emptyContainer = view.findViewById<FrameLayout>(android.R.id.empty)
        // The image-and-text empty view is attached inside the android.R.id.empty container.
        // onViewCreated then fills in its icon and text.
        inflater.inflate(ItemLayoutRes.empty_view_with_image, emptyContainer, true)
        return view
    }

    /**
     * This also clears loading, so an empty result stops the spinner. A null emptyViewContainer
     * means no placeholder is toggled.
     */
    override fun updateEmptyView(isVisible: Boolean) {
        emptyViewContainer?.setVisible(isVisible)
        setLoading(false)
    }

    /**
     * The adapter gets this fragment as its click listener, which is how taps reach
     * onTicketSelected.
     */
    override fun createAdapter(): TicketsAdapter = TicketsAdapter(requireContext(), this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ic_empty_doctors_all)
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.appointment_empty_text)

        // Refresh is disabled, and reload does nothing, so the list is not reloaded by the user.
        refreshLayout?.setCanRefresh(false)

    }

    /**
     * The base list reads its items from the presenter's tickets delegate.
     */
    override val dataSource: Loadable<TicketModel, *>
        get() = presenter.appointmentTicketsDelegate

    override fun onTicketSelected(ticket: TicketModel) {
        presenter.appointmentTicketsDelegate.selectTicket(ticket)
    }

}
