/*
 * Lists doctors for one step of the flow hosted by DrabeBexHostFragment, with data from the
 * presenter's doctor delegate. onCreateView puts the empty-state layout into the list's empty
 * container, and onViewCreated then sets its icon and text and switches off pull-to-refresh.
 * Paging stays on while the source last reported more data. A doctor click goes to the delegate's
 * selectDoctor, and the arguments it reports through showArguments go on to the host's next step.
 */
package ui.drabebex

import app.logging.logError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.mvp.Loadable
import app.res.DrawableIds
import layouts.ItemLayoutRes
import strings.StringRes
import app.drabebex.MiniDoctorView
import app.ui.RecyclerListFragment
import app.ui.ext.setVisible
import app.ui.select.DoctorAdapter
import app.ui.select.DoctorCallbacks
import auth.presenter.LogoutAware
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

class DoctorListFragment
    : RecyclerListFragment<MiniDoctorViewModel, Unit, DoctorAdapter>(),
        MiniDoctorView,
        LogoutAware,
        DoctorCallbacks {

    override lateinit var presenter: DoctorListPresenter
    // Holds the last hasMore value, not an in-flight request state; isLoadMoreEnabled reads it.
    private var loading = false

    override fun setHasMore(hasMore: Boolean) {
        // For example, a page reported with hasMore false sets this to false, and
        // isLoadMoreEnabled then stops further loads.
        loading = hasMore
    }

    override val dataSource: Loadable<MiniDoctorViewModel, *>
        get() = presenter.drabeBexDoctorDelegate

    override fun onLoadStart() {}

    override val isLoadMoreEnabled: Boolean
        get() = loading

    override fun updateEmptyView(isVisible: Boolean) {
        emptyViewContainer?.setVisible(isVisible)
    }

    override fun createAdapter(): DoctorAdapter {
        return DoctorAdapter(requireContext(), this)
    }

    override fun initPresenter() {
        presenter = DoctorListPresenter(
            usecases = DependencyAccess.patientClinicsUseCases,
            processor = DependencyAccess.subscriptionManager
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // The empty state layout goes into the list's empty container.
        val emptyContainer = result.findViewById<FrameLayout>(android.R.id.empty)
        // Inflating here, before onViewCreated, lets the icon and text1 lookups there find these
        // views; attachToRoot true adds them to emptyContainer.
        inflater.inflate(ItemLayoutRes.empty_view_with_image, emptyContainer, true)
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyIcon = view.findViewById<ImageView>(android.R.id.icon)
        emptyIcon.setImageResource(DrawableIds.ic_empty_doctors_all)
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.appointment_empty_text)
        refreshLayout?.canRefresh = false
    }

    override fun onLoadComplete() {}

    // Doctors are picked by id through onDoctorClick, so this Unit-typed selection does nothing.
    override fun onSelected(model: Unit) {}

    override fun showLoadError(error: Throwable) {
        logError(error = error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked and non-null, so missing arguments or a missing key throw here.
        presenter.setArgs(arguments?.getSerializable("extra::second_opinion_arguments") as HashMap<String, Any>)
    }

    override fun onDoctorClick(doctorId: Long) {
        presenter.drabeBexDoctorDelegate.selectDoctor(doctorId)
    }

    override fun showArguments(args: HashMap<String, Any>) {
        (parentFragment as? DrabeBexHostFragment)?.openNextStep(args)
    }
}
