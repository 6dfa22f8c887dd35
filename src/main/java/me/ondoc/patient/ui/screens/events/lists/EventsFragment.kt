/*
 * Lists current events in a recycler list whose rows come from the presenter's
 * actualEventsDelegate, and lets the user open an event, go to the archive or add a new one. The
 * presenter decides through setAddEnabled whether the add menu item and the placeholder create
 * button are shown. Both the add screen and the details screen are started with request code 8888.
 * A result equal to the update code makes the delegate reload the list.
 */
package me.ondoc.patient.ui.screens.events.lists

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.events.list.ActualEventsPresenter
import app.events.list.EventClickCallbacks
import app.events.list.EventListAdapter
import app.intent.getUpdateCode
import app.koin2.getKoinScope
import app.mvp.Loadable
import app.resources2.LayoutIds
import app.resources2.MenuIds
import app.resources2.ResourceIds
import app.ui.RecyclerListFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import app.widgets.SectionDividerDecoration
import auth.presenter.LogoutAware
import event.EventListAddView
import me.ondoc.patient.data.models.vm.EventListViewModel
import me.ondoc.patient.ui.screens.events.details.EventDetailsActivity
import me.ondoc.patient.ui.screens.events.editing.EventAddEditActivity
import strings.StringRes

class EventsFragment: RecyclerListFragment<EventListViewModel, Long, EventListAdapter>(),
                       EventListAddView,
                       LogoutAware,
                       EventClickCallbacks {

    /**
     * The add and details screens share this code, so onActivityResult treats a change made on
     * either screen the same way.
     */
    private val addRequestCode : Int = 8888

    private val createPlaceholderButton by fragmentView<View>(ResourceIds.eve_create_btn)

    private var addMenuItem: MenuItem? = null
    /**
     * Cached because setAddEnabled may run before the menu exists; onCreateOptionsMenu applies
     * this value once the menu is inflated.
     */
    private var canAdd = false

    override val titleRes: Int get() = StringRes.events_title

    override val layoutResId: Int
        get() = LayoutIds.empty_view_events

    override lateinit var presenter: ActualEventsPresenter

    override val dataSource: Loadable<EventListViewModel, *> get() = presenter.actualEventsDelegate

    override fun setAddEnabled(canAdd: Boolean) {
        // Null until onCreateOptionsMenu runs, so only the cached flag and the button take effect
        // in that case.
        addMenuItem?.isVisible = canAdd
        this.canAdd = canAdd
        createPlaceholderButton.setVisible(canAdd)
    }

    override fun createAdapter(): EventListAdapter = EventListAdapter(requireContext(), this)

    override fun initPresenter() {
        // dataSource reads presenter, so this must run before the list asks for data, or the
        // lateinit access throws.
        presenter = ActualEventsPresenter(getKoinScope().get(), DependencyAccess.settingsStore, DependencyAccess.sessionStore)
    }

    /**
     * A row tap is passed to the delegate rather than opening details here.
     */
    override fun onSelected(id: Long) {
        presenter.actualEventsDelegate.onEventClicked(id)
    }

    /**
     * Started for a result with the shared code so that edits made on the details screen also
     * trigger a reload.
     */
    override fun openEvent(eventId: Long) {
        EventDetailsActivity.startForResult(requireActivity(), this, eventId, addRequestCode,"Меню")
    }

    fun refreshAdapter() {
        val adapter = adapter as EventListAdapter?
        adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reload the list after an event was added or changed
        if (requestCode == addRequestCode) {
            // Any other result, such as a cancel, leaves the current list untouched.
            if (resultCode == getUpdateCode(this)) {
                presenter.actualEventsDelegate.loadData(false)
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // A retained instance keeps the presenter and the canAdd flag across configuration
        // changes.
        setRetainInstance(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.archive_add, menu)
        addMenuItem = menu.findItem(ResourceIds.action_add)
        addMenuItem?.isVisible = canAdd
        // Reapplied here as well, in case setAddEnabled ran before the view was ready.
        createPlaceholderButton.setVisible(canAdd)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            ResourceIds.action_archive -> {
                ArchivedEventsActivity.Navigator.start(requireActivity())
                true
            }
            ResourceIds.action_add -> {
                EventAddEditActivity.Navigator.start(requireActivity(), this, addRequestCode)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-state button opens the same add flow as the menu action, with the same request
        // code.
        view.findViewById<Button>(ResourceIds.eve_create_btn).setOnClickListener {
            EventAddEditActivity.Navigator.start(requireActivity(), this, addRequestCode)
        }
        Analytics.trackEvent("Events screen view")
    }

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> =
        listOf(SectionDividerDecoration(requireActivity()))
}
