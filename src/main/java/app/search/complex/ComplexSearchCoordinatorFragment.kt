/*
 * Keeps a search results child fragment at all times and creates a search overlay child fragment
 * on demand, switching between them with hide and show fragment transactions. Concrete subclasses
 * supply the two fragment classes, whose names serve both as fragment tags and as class names for
 * instantiation. A query from the results side opens the overlay with arguments forwarded from
 * this fragment, and a filter diff coming back from the overlay is applied to the results before
 * the overlay is hidden. Back and toolbar home both go through dismissOrExit, and overlayShown is
 * saved and restored across recreation together with child references found by tag.
 */
package app.search.complex

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.extensions.finishActivity
import app.logging.Logger2
import app.res.AnimResources
import app.res.ItemLayoutRes
import app.res.ViewIds
import app.ui.ToolbarFragment
import kotlin.reflect.KClass

/**
 * Координирует фрагмент результатов поиска и оверлей поиска:
 *    - ComplexSearchCoordinatorFragment
 *      - ComplexSearchOverlayFragment
 *      - BaseComplexSearchFragment
 */
abstract class ComplexSearchCoordinatorFragment<SearchOverlay : ComplexSearchOverlayFragment<*>,
        SearchResults : BaseComplexSearchFragment<*, *, *>>
    : ToolbarFragment(), FilterDiffListener, SearchResultsHost {

    /**
     * Всегда будет существовать
     */
    lateinit var resultsFragment: SearchResults

    /**
     * Может существовать, а может и не быть
     */
    var overlayFragment: SearchOverlay? = null

    /**
     * Read by dismissOrExit together with the overlay's visibility; it is persisted under
     * shownStateKey in onSaveInstanceState and read back in onCreate.
     */
    var overlayShown = false

    /**
     * Only the class name is used: it becomes the overlay tag and the name passed to
     * Fragment.instantiate.
     */
    abstract val overlayFactory: KClass<SearchOverlay>

    abstract val resultsFactory: KClass<SearchResults>

    /**
     * Lazy so the subclass's overridden factory is read on first use rather than during base-class
     * construction.
     */
    val overlayFragmentTag by lazy { overlayFactory.java.name }

    val searchResultsFragmentTag by lazy { resultsFactory.java.name }

    val shownStateKey = "RESULTS_WERE_SHOWN_OUT_STATE"

    override val layoutId: Int
        get() = ItemLayoutRes.layout_fragment_container

    /**
     * Скрывает оверлей, если он показан, иначе завершает активность.
     */
    override fun onBackPressed() = dismissOrExit()

    /**
     * Hides the overlay only when the flag is set and the overlay fragment exists and is visible;
     * a missing fragment counts as not visible, so the activity is finished.
     */
    fun dismissOrExit() {
        val visible = overlayShown && overlayFragment?.isVisible ?: false
        if (visible) hideOverlay() else finishActivity()
    }

    @SuppressLint("CommitTransaction")
    fun hideOverlay() {
        overlayShown = true
        // A missing overlay is only logged; the flag above is still updated and nothing is
        // committed.
        if (overlayFragment == null && logEnabled) {
            Logger2.logg(loggerTag, "Trying to hide search overlay fragment that doesn't exist")
        }
        overlayFragment?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.hide(it)
            transaction.setCustomAnimations(
                AnimResources.fast_fade_in,
                AnimResources.fast_fade_out,
                AnimResources.fast_fade_out,
                AnimResources.fast_fade_in
            )
            transaction.commit()
        }
    }

    /**
     * Takes [data] bundle and adds it to overlay fragment as an argument
     * (or clears the arguments if [data] is null).
     * It will create fragment if it was not created, or show existing
     * if it was already created.
     */
    @SuppressLint("CommitTransaction")
    fun showOverlay(data: Bundle?) {
        // Does nothing once the host activity is gone or finishing, so no transaction is committed
        // against it.
        if (activity == null || activity?.isFinishing == true) return

        // Captured before the lookup below, so it is true whenever no reference was held, even if
        // the overlay is then found by tag.
        val created = overlayFragment == null
        // prepare overlay fragment to be shown
        if (overlayFragment == null) {
            // Reuses a child already registered under the tag; otherwise it instantiates the class
            // named by the tag and gives it an empty Bundle so the argument merge below has a
            // target.
            overlayFragment = findChildFragmentByTag(overlayFragmentTag) as SearchOverlay?
                ?: (Fragment.instantiate(requireContext(), overlayFragmentTag) as SearchOverlay).apply {
                    arguments = Bundle()
                }
        }
        overlayFragment?.let {
            // populate arguments with given data or clear them up
            it.arguments?.apply {
                // Non-null data is merged into the existing arguments, so keys absent from data
                // keep their earlier values; null data empties them. For example, arguments {a=1}
                // with data {b=2} become {a=1, b=2}.
                data
                    ?.let { data -> putAll(data) }
                    ?: clear()
            }
            val transaction = childFragmentManager.beginTransaction()
            // A fragment new to this coordinator is added into the container under the tag; an
            // existing one is just shown again.
            if (created) {
                transaction.add(ViewIds.container_fragments, it, overlayFragmentTag)
            } else {
                transaction.show(it)
            }
            transaction.setCustomAnimations(
                AnimResources.fast_fade_in,
                AnimResources.fast_fade_out,
                AnimResources.fast_fade_out,
                AnimResources.fast_fade_in
            )
            transaction.commit()
        }
    }

    override fun applyFilterDiff(filterDiff: HashMap<String, Any>) {
        // The results get the diff first, and then the overlay that produced it is hidden.
        resultsFragment.applyFilterDiff(filterDiff)
        hideOverlay()
    }

    override fun onSearchQuery(query: String) {
        // Forwards the coordinator's own flags and ids to the overlay, defaulting to false and -1L
        // when arguments are missing or lack the key, together with the typed query.
        showOverlay(bundleOf(
            "extra::is_med_search" to (arguments?.getBoolean("extra::is_med_search", false) ?: false),
            "extra::is_only_my" to (arguments?.getBoolean("extra::is_only_my", false) ?: false),
            "search_filter_tag::query" to query,
            "extra::program_id" to (arguments?.getLong("extra::program_id", -1L)
                ?: -1L),
            "extra::company_id" to (arguments?.getLong("extra::company_id", -1L)
                ?: -1L)
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a fresh start the results fragment is created from this fragment's arguments. The
        // overlay opens immediately only when no filter diff was passed in; otherwise the diff is
        // applied in onFirstRunUpdate.
        if (savedInstanceState == null) {
            // add results fragment as a child
            resultsFragment = placeFragment(searchResultsFragmentTag, arguments) as SearchResults

            // if there is no search filter diff in arguments, show overlay and wait for user's search query
            if (arguments?.getSerializable("extra::search_filter_diff") == null)
                showOverlay(arguments)
        }
        else {
            // After recreation the children already exist, so only references are restored; the
            // non-null results cast requires that fragment to be registered under its tag.
            overlayShown = savedInstanceState.getBoolean(shownStateKey, false)
            // restore fragment references
            overlayFragment = findChildFragmentByTag(overlayFragmentTag) as SearchOverlay?
            resultsFragment = findChildFragmentByTag(searchResultsFragmentTag) as SearchResults
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // Toolbar home behaves the same as back.
        android.R.id.home -> {
            dismissOrExit()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(shownStateKey, overlayShown)
    }

    override fun onFirstRunUpdate(isFirstRun: Boolean) {
        // Only on the first run, a filter diff passed in arguments goes straight to the results
        // fragment, matching onCreate, which skipped the overlay for that case.
        if (isFirstRun) {
            (arguments?.getSerializable("extra::search_filter_diff") as HashMap<String, Any>?)
                ?.let {
                    overlayShown = true
                    resultsFragment.applyFilterDiff(it)
                }
        }
    }
}
