/*
 * Lists the cities for a clinic and returns the chosen one to the calling activity. On first
 * creation only, the clinic id from the arguments goes to the presenter's list delegate. The list
 * delegate is also the data source for the list. The adapter uses this fragment as its callbacks,
 * so a selection comes back here and finishes the activity with an OK result.
 */
package app.appointment.selection

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.appointment.presenter.CityListView
import app.bootstrap.DependencyAccess
import app.city.CityCallbacks
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.mvp.Loadable
import app.ui.RecyclerListFragment
import auth.presenter.LogoutAware
import me.ondoc.data.models.CityModel

class CityListFragment : RecyclerListFragment<CityModel, Triple<Long, String, Int>, CityListAdapter>(),
    CityListView, LogoutAware, CityCallbacks {

    /**
     * The items come from the presenter's list delegate, the same object whose clinic id is set in
     * onCreate.
     */
    override val dataSource: Loadable<CityModel, *>
        get() = presenter.listDelegate

    override fun createAdapter(): CityListAdapter = CityListAdapter(requireContext(), this)

    override lateinit var presenter: CityPresenter

    override fun createPresenter() {
        presenter = CityPresenter(
            usecases = DependencyAccess.getSettingsStore(),
            processor = DependencyAccess.getSessionStore()
        )
    }

    /**
     * Only the first two triple fields are returned, packed as a Pair under extra::city, and the
     * Int is dropped. For example, (7, "Name", 3) returns 7 to "Name".
     */
    override fun onSelected(model: Triple<Long, String, Int>) {
        setResultCode(resultOk, Intent().apply {
            putExtra("extra::city", model.first to model.second)
        })
        finishActivity()
    }

    @SuppressLint("UseSparseArrays") override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is skipped on restore, so the clinic id is set once. A missing id defaults to -1.
        if (savedInstanceState == null) {
            presenter.listDelegate.setClinicId(arguments?.getLong("extra::clinic_id", -1L) ?: -1L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off; the safe call allows for a missing refresh layout.
        refreshLayout?.canRefresh = false
    }
}
