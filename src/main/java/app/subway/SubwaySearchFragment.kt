/*
 * Lets the user search and pick subway stations for a city, then hands the chosen pairs back to
 * the calling activity under "extra::subway". createPresenter builds the presenter. Its
 * subwaySearchDelegate acts as both the search listener and the data source, and it gets the city
 * id in onViewCreated before the base class sets up the view. The selection is seeded from the
 * launch arguments on first creation. It is returned either by onItemsSelected, which also
 * finishes the activity, or by clearSelection as an empty list.
 */
package app.subway

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.extensions.longArgument
import app.extensions.resultOk
import app.extensions.setResultCode
import app.mvp.Loadable
import app.search.filter.SearchQueryPresenter
import app.search.filter.SubwayPickerView
import app.search2.SelectableSearchFragment
import app.strings.StringRes
import app.widgets.SelectionMode
import auth.presenter.LogoutAware
import me.ondoc.data.wrappers.SubwayModelWrapper

class SubwaySearchFragment : SelectableSearchFragment<SubwayModelWrapper, Pair<Long, String>, SubwayAdapter>(), SubwayPickerView, LogoutAware, SubwayCallbacks {
    /**
     * The same object as searchListener, so query handling and loaded results share one delegate.
     */
    override val dataSource: Loadable<SubwayModelWrapper, *>
        get() = searchListener

    override lateinit var presenter: SubwaySearchPresenter

    override fun createPresenter() {
        presenter = SubwaySearchPresenter(
                DependencyAccess.getSettingsStore(),
                DependencyAccess.getSessionStore()
        )
    }

    override val searchListener: SearchQueryPresenter<SubwayModelWrapper, *>
        get() = presenter.subwaySearchDelegate

    override val queryHintResId: Int = StringRes.search_subway

    /**
     * Clearing still reports a successful result, but with an empty list, and it does not finish
     * the activity.
     */
    override fun clearSelection() {
        setResultCode(resultOk(), Intent().apply {
            putExtra("extra::subway", arrayListOf<Pair<Long, String>>())
        })
    }

    /**
     * Falls back to -1 when the "extra::city" argument is absent.
     */
    private val city by longArgument("extra::city", -1)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, so a recreated fragment does not overwrite selectedItems
        // with the launch arguments.
        if (savedInstanceState == null){
            // A missing argument gives null and leaves the map empty. Each pair is keyed by its
            // first value, so when a key repeats, the last pair with that key wins.
            val subways = arguments?.getSerializable("extra::subway") as List<Pair<Long, String>>?
            selectedItems = hashMapOf<Long, Pair<Long, String>>().apply {
                subways?.forEach { put(it.first, it) }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated so the city id is already in place during the base
        // class's view setup.
        presenter.subwaySearchDelegate.cityId = city
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Wraps the models in an ArrayList so the extra goes into the intent as Serializable, then
     * closes the host activity.
     */
    override fun onItemsSelected(models: List<Pair<Long, String>>) {
        setResultCode(resultOk(), Intent().apply {
            putExtra("extra::subway", ArrayList(models))
        })

        finishActivity()
    }

    override fun createAdapter(selectionMode: SelectionMode): SubwayAdapter {
        return SubwayAdapter(requireContext(), selectionMode, this)
    }
}
