/*
 * Lists doctors with their data-sharing state in a recycler. Rows are loaded from the controller's
 * privacy delegate, and an empty view with a my-doctors button is shown when there are none. Row
 * clicks go to the controller's delegates, while openSharing and openDoctorCard do the navigation.
 * The toolbar add action opens a doctor picker for result, and the id it returns launches the
 * sharing-settings screen. The controller is lateinit and is assigned in createPresenter, so
 * nothing may reach the delegates before that runs.
 */
package me.ondoc.patient.ui.screens.settings.privacy

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import app.doctor.access.DoctorListAdapter
import app.doctor.access.DoctorListCallbacks
import app.doctor.access.DoctorPrivacyController
import app.extensions.invalidateOptionsMenu
import app.extensions.resultOk
import app.mvp.Loadable
import app.navigation7.Navigator
import app.privacy.PrivacyIds
import app.privacy.PrivacyLayouts
import app.bootstrap.DependencyAccess.ioScheduler
import app.bootstrap.DependencyAccess.mainScheduler
import app.intent.progressView
import app.toolbar.MenuRes
import app.toolbar.ToolbarResourceIds
import app.ui.RecyclerListFragment
import app.user.UserIdSource
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import doctor.chat.DoctorEventListener
import doctor2.DoctorSharingFullView
import doctor2.DoctorSharingView
import doctor2.onDoctorSelected
import me.ondoc.data.wrappers.DoctorModelWrapper
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class DoctorsPrivacyFragment : RecyclerListFragment<DoctorModelWrapper, Long, DoctorListAdapter>(),
                               DoctorSharingView,
                               DoctorListCallbacks,
                               DoctorSharingFullView,
                               LogoutAware {

    override val layoutResId: Int = PrivacyLayouts.empty_view_doctor_privacy

    /**
     * Koin supplies the navigator lazily, on first use.
     */
    private val router: Navigator by inject()

    override lateinit var presenter: DoctorPrivacyController

    /**
     * This button is only touched in onViewCreated, after super has created the view.
     */
    val myDoctorsButton by fragmentView<Button>(PrivacyIds.evdp_btn_my_doctors)

    // Visibility of the "add" menu action: true while the empty view is not shown
    private var isHidden: Boolean = true

    override fun onSelected(model: Long) {

    }

    /**
     * Settings taps go to the privacy delegate, which decides from editability whether sharing
     * settings open.
     */
    override fun onSettingsRequested(doctorId: Long) {
        presenter.privacyDelegate.openSharingIfEditable(doctorId)
    }

    /**
     * Toggles the shared progress indicator while a sharing reset runs.
     */
    override fun onResetSharingProgress(isInProgress: Boolean, error: Throwable?) {
        progressView.setInProgress(isInProgress)
    }

    /**
     * Rows come from the same privacy delegate that handles settings and card requests.
     */
    override val dataSource: Loadable<DoctorModelWrapper, *> get() = presenter.privacyDelegate

    /**
     * Worked case: an empty list calls this with true, which sets isHidden false.
     * invalidateOptionsMenu then makes onCreateOptionsMenu hide the add action, and a non-empty
     * list reverses this.
     */
    override fun updateEmptyView(isVisible: Boolean) {
        super.updateEmptyView(isVisible)
        isHidden = !isVisible
        invalidateOptionsMenu()
    }

    override fun createAdapter(): DoctorListAdapter = DoctorListAdapter(requireContext(), this)

    override fun createPresenter() {
        // The controller receives the injected event listener and user id source, plus the io and
        // main schedulers.
        presenter = DoctorPrivacyController(get<DoctorEventListener>(), get<UserIdSource>(), ioScheduler(), mainScheduler())
    }

    /**
     * The id is passed to SharingSettingsActivity.start, which does nothing if the host activity
     * is unavailable.
     */
    override fun openSharing(sharingId: Long) {
        SharingSettingsActivity.start(requireActivity(), sharingId)
    }

    /**
     * This hands the id to the reset-sharing delegate through the onDoctorSelected extension, not
     * to the privacy delegate that row taps use.
     */
    override fun openDoctorCard(doctorId: Long) {
        presenter.doctorResetSharingDelegate.onDoctorSelected(doctorId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only an OK result that carries data continues, so a cancelled picker leaves the
            // screen unchanged.
            ADD_DOCTOR_REQ_CODE -> {
                if (resultCode == resultOk && data != null) {
                    // Destructuring keeps only the Pair's first component, the doctor id, under
                    // the same extra key that SharingSettingsActivity uses; the Triple is ignored.
                    val (doctorId) = data.getSerializableExtra("extra::doctor_id") as Pair<Long, Triple<String, String, String?>>
                    SharingSettingsActivity.start(requireActivity(), doctorId)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu is never called, so the add action would
        // never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.add, menu)

        // The menu is rebuilt on each invalidation, so this line re-applies the current empty-view
        // state every time.
        menu.findItem(ToolbarResourceIds.action_add).isVisible = isHidden
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        // The add action only navigates here and does not consume the event, so the return value
        // always comes from super.
        ToolbarResourceIds.action_add -> router.navigate(Navigator.Screen.DoctorsForResult(requireActivity(), this, ADD_DOCTOR_REQ_CODE, false, true))
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This gives the empty view a route to the doctor list screen.
        myDoctorsButton.setOnClickListener {
            router.navigate(Navigator.Screen.MyDoctors)
        }
    }

    /**
     * Row taps go through the privacy delegate, which opens the doctor card only if it is
     * editable.
     */
    override fun onDoctorSelected(doctorId: Long) {
        presenter.privacyDelegate.openDoctorCardIfEditable(doctorId)
    }

    companion object {
        /**
         * onActivityResult matches this code to recognise the picker result, and any other code
         * goes to super.
         */
        private const val ADD_DOCTOR_REQ_CODE = 128
    }
}
