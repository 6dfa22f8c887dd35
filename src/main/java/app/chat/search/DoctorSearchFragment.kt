/*
 * Lets a patient search doctors and open, or create, a chat room with the chosen one.
 * searchListener and dataSource both resolve to the presenter's doctor search delegate, so
 * createPresenter must run first. Tapping a doctor stores the id on the chat starter delegate
 * before asking it to open or create the room. Once a room is opened, the messages screen starts
 * and the search activity is finished.
 */
package app.chat.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.chat3.DoctorChatStarterView
import app.doctors2.DoctorListAdapter
import app.doctors2.DoctorListCallbacks
import app.extensions.finishActivity
import app.mvp.Loadable
import app.res.DrawableIds
import app.res.StringRes
import app.search.DoctorSearchView
import app.search.filter.SearchQueryPresenter
import app.search2.SelectableSearchFragment
import app.ui.ItemLayoutRes
import app.widgets.SelectionMode
import auth.presenter.LogoutAware
import me.ondoc.data.wrappers.DoctorModelWrapper
import me.ondoc.patient.ui.screens.chats.text.messages.PatientChatMessagesActivity

internal class DoctorSearchFragment : SelectableSearchFragment<DoctorModelWrapper, Long, DoctorListAdapter>(), DoctorSearchView, DoctorChatStarterView, LogoutAware, DoctorListCallbacks {

    override val layoutResId: Int = ItemLayoutRes.empty_view_with_image

    private var inProgress: Boolean = false

    override fun canSelectMultiple(): Boolean = inProgress

    override val queryHintResId: Int = StringRes.search_doctors

    override lateinit var presenter: DoctorSearchPresenter

    override fun createAdapter(selectionMode: SelectionMode) =
        DoctorListAdapter(requireContext(), selectionMode, this)

    private fun showEmptyState() {
        this.view?.findViewById<ImageView>(android.R.id.icon)?.setImageResource(DrawableIds.ic_empty_doctors_all)
        this.view?.findViewById<TextView>(android.R.id.text1)?.setText(StringRes.not_found)
    }

    /**
     * Same object as searchListener. Reading it before createPresenter throws, because presenter
     * is lateinit.
     */
    override val dataSource: Loadable<DoctorModelWrapper, *> get() = searchListener

    /**
     * Finishing the host after starting the messages screen keeps Back from returning to the
     * search.
     */
    override fun openChatRoom(roomId: Long) {
        val activity = requireActivity()
        PatientChatMessagesActivity.start(activity, roomId)
        finishActivity(this)
    }

    override fun createPresenter() {
        presenter = DoctorSearchPresenter(
            DependencyAccess.patientClinicsApi(),
            DependencyAccess.subscriptionManager()
        )
    }

    /**
     * A non-null error is shown in addition to updating progress.
     */
    override fun onDoctorChatStarterProgress(isInProgress: Boolean, error: Throwable?) {
        showProgress(isInProgress)
        error?.let { showError(error = it) }
    }

    override val searchListener: SearchQueryPresenter<DoctorModelWrapper, *> get() = presenter.chatDoctorSearchDelegate

    /**
     * The empty-state icon and text are set before super.onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showEmptyState()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * doctorId is stored on the delegate before openOrCreateChatRoom is called; keep this order.
     */
    override fun openDoctor(doctorId: Long) {
        presenter.doctorChatStarterDelegate.apply {
            setDoctorId(doctorId)
            openOrCreateChatRoom()
        }
    }

    /**
     * Selection is routed to the search delegate, while a tap through DoctorListCallbacks goes to
     * openDoctor.
     */
    override fun onSelected(model: Long) {
        presenter.chatDoctorSearchDelegate.onDoctorClick(model)
    }
}
