/*
 * Shows archived events as a list whose rows open the event details screen. The fragment builds
 * its presenter and uses the presenter's archived-list delegate as its data source. Row taps go to
 * that delegate, and the list reloads from its start when the details screen reports an update.
 */
package app.events.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.bootstrap.DependencyAccess
import app.intent.getUpdateCode
import app.mvp.Loadable
import app.res.DrawableIds
import app.ui.RecyclerListFragment
import app.widgets.SectionDividerDecoration
import auth.presenter.LogoutAware
import common.ItemLayoutRes
import event.EventListView
import me.ondoc.patient.data.models.vm.EventListViewModel
import me.ondoc.patient.ui.screens.events.details.EventDetailsActivity
import strings.StringRes

class ArchivedEventsFragment : RecyclerListFragment<EventListViewModel, Long, EventListAdapter>(), EventListView, LogoutAware, EventClickCallbacks {

    /**
     * Tags the details request so onActivityResult can tell its result apart from others.
     */
    private val REQUEST_CODE = 8888

    override lateinit var presenter: ArchivedEventsPresenter

    override val layoutResId: Int get() = ItemLayoutRes.empty_view_with_image
    override val dataSource: Loadable<EventListViewModel, *>
        get() = presenter.archivedEventListDelegate

    override val titleRes: Int get() = StringRes.title_screen_archived_events

    override fun createAdapter(): EventListAdapter {
        return EventListAdapter(requireContext(), this)
    }

    /**
     * The settings store is passed as the API and the session store as the subscription manager;
     * the presenter shares both between its list and logout delegates.
     */
    override fun initPresenter() {
        presenter = ArchivedEventsPresenter(
            usecases = DependencyAccess.getSettingsStore(),
            processor = DependencyAccess.getSessionStore()
        )
    }

    override fun onSelected(id: Long) {
        presenter.archivedEventListDelegate.onEventClicked(id)
    }

    override fun openEvent(eventId: Long) {
        EventDetailsActivity.startForResult(
            activity = requireActivity(),
            fragment = this,
            id = eventId,
            requestCode = REQUEST_CODE,
            backTitle = "Меню"
        )
    }

    /**
     * Only an update result for this request triggers a reload, and withOffset false fetches the
     * list again from its start. Any other result code for this request is dropped, and other
     * requests go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == getUpdateCode(this)) {
                presenter.archivedEventListDelegate.loadData(withOffset = false)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-view layout must contain android.R.id.text1 and android.R.id.icon, which are
        // filled here; the analytics event is sent each time the view is created.
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.empty_event_list_archive)
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ph_empty_events)
        Analytics.trackEvent("Archive screen view", mapOf("source" to "События"))
    }

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(
            SectionDividerDecoration(requireActivity())
        )
    }
}
