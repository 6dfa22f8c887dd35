/*
 * Lets a patient search clinics by text and city, then open a chat with the chosen clinic. Both
 * searchListener and dataSource read the presenter's clinic search delegate, so createPresenter
 * must run before either is used. Tapping a clinic stores its id on the presenter's chat starter
 * delegate and then asks it to go to the room. When a room is shown, the messages screen starts
 * and the search activity finishes.
 */
package app.chat.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.city2.CityView
import app.clinic.ui3.RenmeRixRoomView
import app.extensions.finishActivity
import com.google.android.gms.location.LocationServices
import app.googleapi.GoogleApiPartialClient
import app.koin2.getKoinScope
import app.mvp.Loadable
import app.mvp.MvpPresenter
import app.res.DrawableIds
import app.res.StringRes
import app.search.ClinicSearchView
import app.search.filter.SearchQueryPresenter
import app.search2.AbstractCitySearchFragment
import app.ui.ItemLayoutRes
import app.user.UserIdSource
import app.widgets.SelectionMode
import auth.presenter.LogoutAware
import clinics.list.ClinicAdapter
import clinics.list.ClinicCallbacks
import me.ondoc.data.wrappers.ClinicModelWrapper
import me.ondoc.patient.ui.screens.chats.text.messages.PatientChatMessagesActivity
import me.ondoc.patient.ui.screens.chats.text.search.ChatClinicSearchActivity

internal class ClinicSearchFragment : AbstractCitySearchFragment<ChatClinicSearchActivity, ClinicSearchFragment, ClinicSearchPresenter<ClinicSearchFragment>, ClinicModelWrapper, Long, ClinicAdapter>(), ClinicSearchView, CityView, RenmeRixRoomView, LogoutAware, ClinicCallbacks {

    /**
     * This layout holds the android.R.id.icon and text1 views that showEmptyState fills in.
     */
    override val layoutResId: Int = ItemLayoutRes.empty_view_with_image
    override val queryHintResId: Int = StringRes.search_clinics

    override lateinit var presenter: ClinicSearchPresenter<ClinicSearchFragment>

    /**
     * Safe calls make this a no-op when the view is not yet created or the ids are missing from
     * the layout.
     */
    private fun showEmptyState() {
        this.view?.findViewById<ImageView>(android.R.id.icon)?.setImageResource(DrawableIds.ic_empty_clinics_all)
        this.view?.findViewById<TextView>(android.R.id.text1)?.setText(StringRes.not_found)
    }

    /**
     * The cast assumes the host is ChatClinicSearchActivity; any other host throws
     * ClassCastException here.
     */
    override fun createGoogleApi(): GoogleApiPartialClient<*> {
        return GoogleApiPartialClient(
            activity as ChatClinicSearchActivity,
            this, LocationServices.API
        )
    }

    /**
     * Same object as searchListener. Reading it before createPresenter throws, because presenter
     * is lateinit.
     */
    override val dataSource: Loadable<ClinicModelWrapper, *> get() = searchListener

    /**
     * Finishing the host after starting the messages screen means Back does not return to this
     * search.
     */
    override fun showChatRoom(roomId: Long) {
        val activity = requireActivity()
        PatientChatMessagesActivity.start(activity, roomId)
        finishActivity(this)
    }

    /**
     * A non-null error is shown in addition to updating progress, not instead of it.
     */
    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
        showProgress(isInProgress)
        error?.let { showError(error = it) }
    }

    /**
     * The id is stored on the shared delegate first, and goToRenmeRixRoom is called after; keep
     * this order.
     */
    override fun openClinic(clinicId: Long) {
        presenter.chatStarterDelegate.apply {
            setClinicId(clinicId)
            onGoToRenmeRixRoom(clinicId)
        }
    }

    override fun createAdapter(selectionMode: SelectionMode): ClinicAdapter {
        return ClinicAdapter(requireContext(), selectionMode, showNotificationsCount = false, callbacks = this)
    }

    /**
     * Exposes the same presenter instance, typed only as MvpPresenter<*>.
     */
    fun getBasePresenter(): MvpPresenter<*> = presenter

    /**
     * Unlike DoctorSearchFragment, this also resolves a UserIdSource from the Koin scope, which
     * the presenter hands to its chat starter delegate.
     */
    override fun createPresenter() {
        val loggedId = getKoinScope().get<UserIdSource>()
        val usecases = DependencyAccess.patientClinicsApi()
        val processor = DependencyAccess.subscriptionManager()
        presenter = ClinicSearchPresenter(loggedId, usecases, processor)
    }

    /**
     * The city id is passed as given to the adapter's setSelectedId.
     */
    override fun showClinicsForCity(cityId: Long) {
        adapter?.setSelectedId(cityId)
    }

    override val searchListener: SearchQueryPresenter<ClinicModelWrapper, *> get() = presenter.clinicSearchDelegate

    override fun showChatDenied() {
        showMessage(StringRes.clinic_chat_is_not_available)
    }

    /**
     * The empty state is filled before super.onViewCreated, so it is already in place when the
     * base class sets up the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showEmptyState()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Selection goes to the search delegate, while a tap through ClinicCallbacks goes to
     * openClinic.
     */
    override fun onSelected(model: Long) {
        presenter.clinicSearchDelegate.onClinicSelected(model)
    }
}
