/*
 * Single-choice search screen over directions. createPresenter builds the presenter from the
 * session store and an optional DirectionModel2 array read from the host activity's intent extras.
 * onCreate then gives the list delegate the clinic id from the arguments, or -1 when missing.
 * searchListener and dataSource both resolve to presenter.listDelegate, so queries and loading go
 * through one delegate, and the adapter reports selections back to this fragment.
 */
package app.clinic.review

import android.os.Build
import android.os.Bundle
import app.bootstrap.DependencyAccess
import app.clinic.DirectionModel2
import app.clinic.ui3.DirectionsView
import app.mvp.Loadable
import app.search.filter.SearchQueryPresenter
import app.search2.SelectableSearchFragment
import app.selection.DirectionSelectionCallbacks
import app.widgets.SelectionMode
import me.ondoc.data.models.DirectionModel
import strings.StringRes

class DirectionsSearchFragment: SelectableSearchFragment<DirectionModel, Triple<Long, String, List<String>>, DirectionsAdapter>(),
        DirectionsView,
        DirectionSelectionCallbacks {

    override lateinit var presenter: DirectionsPresenter

    override val searchListener: SearchQueryPresenter<DirectionModel, *>
        get() = presenter.listDelegate

    override val dataSource: Loadable<DirectionModel, *>
        get() = searchListener

    override fun canSelectMultiple(): Boolean = false

    @androidx.annotation.StringRes
    override val queryHintResId: Int = StringRes.search_specialization

    override fun createPresenter() {
        this.presenter = DirectionsPresenter(
                processor = DependencyAccess.getSessionStore(),
                availableDirections = requireActivity().intent.extras
                        ?.let { extras ->
                            if (Build.VERSION.SDK_INT >= 33) {
                                // Android 13 (API 33) and later use the typed overload; older
                                // versions use the untyped call, which is deprecated from API 33.
                                extras.getParcelableArray("EXTRA_DIRECTIONS", DirectionModel2::class.java)
                            } else {
                                extras.getParcelableArray("EXTRA_DIRECTIONS")
                            }
                        }
                        ?.toList() as List<DirectionModel2>?
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.listDelegate.setClinicId(
                arguments?.getLong("extra::clinic_id", -1) ?: -1
        )
    }

    override fun createAdapter(selectionMode: SelectionMode): DirectionsAdapter {
        return DirectionsAdapter(
                context = requireContext(),
                selectionMode = selectionMode,
                callbacks = this
        )
    }

}
