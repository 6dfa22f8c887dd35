/*
 * Hosts the sender list screen, taking its rows from the presenter's sender delegate and showing a
 * custom empty view. The fragment is the adapter's callbacks, so a toggle in a row goes through
 * the adapter to the fragment and then to the delegate, which sends the enable or disable request.
 * Selecting a row does nothing.
 */
package app.ui.senders

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.mvp.Loadable
import app.res.DrawableIds
import app.ui.RecyclerListFragment
import app.ui.ext.setGone
import auth.presenter.LogoutAware
import layouts.ItemLayoutRes
import me.ondoc.data.models.SenderModel
import strings.StringRes

class SenderListFragment: RecyclerListFragment<SenderModel, SenderModel, SenderAdapter>(), SenderListView, LogoutAware, SenderAdapterCallbacks {

    /**
     * This is lateinit, so createPresenter must assign it before dataSource or a toggle handler
     * reads it.
     */
    lateinit override var presenter: SenderListPresenter

    override val dataSource: Loadable<SenderModel, *>
        get() = presenter.senderListDelegate

    override val layoutResId: Int = ItemLayoutRes.empty_view_with_title
    override val titleRes: Int = StringRes.sender_list

    override fun createAdapter() = SenderAdapter(requireContext(), this)

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> = emptyList()

    override fun createPresenter() {
        presenter = SenderListPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setBottomPaddingWithFab(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty view gets its icon and message here, and its first text line is hidden.
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ph_empty_senders)
        view.findViewById<View>(android.R.id.text1).setGone()
        view.findViewById<TextView>(android.R.id.text2).setText(StringRes.sender_list_empty)
    }

    override fun onClinicSenderToggled(clinicId: Long, state: Boolean) = presenter.senderListDelegate.setClinicSenderEnabled(clinicId, state)

    override fun onDoctorSenderToggled(doctorId: Long, state: Boolean) = presenter.senderListDelegate.setDoctorSenderEnabled(doctorId, state)

    override fun onSelected(model: SenderModel) { }

}
