/*
 * Lists the doctors for an appointment and returns the tapped doctor's id to the calling activity.
 * In onCreate, the appointment arguments map from the fragment arguments goes to the list
 * delegate. The view adds an empty state with a doctor image and text. The delegate turns paging
 * on or off through setHasMore. Load errors are only logged.
 */
package app.appointment.selection

import app.logging.logError
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.appointment.presenter.MiniDoctorView
import app.bootstrap.DependencyAccess
import app.extensions.resultOk
import app.mvp.Loadable
import app.res.DrawableIds
import app.ui.RecyclerListFragment
import app.ui.ext.setVisible
import app.ui.select.DoctorAdapter
import app.ui.select.DoctorCallbacks
import auth.presenter.LogoutAware
import core.StringRes
import layouts.ItemLayoutRes
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

class DoctorSelectFragment : RecyclerListFragment<MiniDoctorViewModel, Unit, DoctorAdapter>(),
    MiniDoctorView, LogoutAware, DoctorCallbacks {

    /**
     * Holds the last setHasMore value. It starts false, so load-more stays off until the delegate
     * reports more items.
     */
    private var visible = false
    override val titleResId: Int = StringRes.select_doctor

    override fun setHasMore(hasMore: Boolean) {
        visible = hasMore
    }

    override val dataSource: Loadable<MiniDoctorViewModel, *>
        get() = presenter.listDelegate

    fun getTitleResource(): Int = titleResId

    /**
     * This is true only after the most recent setHasMore call passed true.
     */
    override val isLoadMoreEnabled: Boolean
        get() = visible

    override fun updateEmptyView(isVisible: Boolean) {
        emptyViewContainer?.setVisible(isVisible)
    }

    override fun createAdapter(): DoctorAdapter = DoctorAdapter(requireContext(), this)

    override lateinit var presenter: DoctorPresenter

    override fun createPresenter() {
        presenter = DoctorPresenter(
            usecases = DependencyAccess.getSettingsStore(),
            processor = DependencyAccess.getSessionStore()
        )
    }

    /**
     * Unused selection hook; picks arrive through onDoctorClick instead.
     */
    override fun onSelected(model: Unit) {}

    /**
     * The error is logged and nothing is shown to the user.
     */
    override fun showLoadError(error: Throwable) {
        logError(error = error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the city and branch screens, this runs on every creation, including restore. The
        // extra must be present, because the cast to a non-null HashMap throws when it is absent.
        presenter.listDelegate.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The empty-state layout is attached inside the android.R.id.empty container from the base
        // view. Its icon and text are filled in during onViewCreated.
        inflater.inflate(ItemLayoutRes.empty_view_with_image, view.findViewById<FrameLayout>(android.R.id.empty), true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views come from the empty-state layout inflated in onCreateView, so that inflation
        // must happen first.
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ic_empty_doctors_all)
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.appointment_empty_text)
        refreshLayout?.canRefresh = false
    }

    override fun onDoctorClick(doctorId: Long) {
        // The result is set on the activity directly. When activity is null, no result is set and
        // nothing finishes.
        activity?.setResult(resultOk, Intent().apply { putExtra("extra::doctor_id", doctorId) })
        activity?.finish()
    }
}
