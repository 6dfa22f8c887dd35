/*
 * Shows a read-only list of additional key/value information for one medical data record. The id
 * comes from the fragment arguments, the presenter supplies the list, and pull-to-refresh is
 * turned off.
 */
package app.pelneza

import android.os.Bundle
import android.view.View
import app.mvp.Loadable
import app.mvp.pelneza.MedicalDataView
import app.ui.RecyclerListFragment
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess as CoreInjector
import kotlin.Unit
import app.logging.Logger2
import me.ondoc.data.models.StringStringMapEntry
import resources.StringRes

class PelneZaInfoFragment : RecyclerListFragment<StringStringMapEntry, Unit, PelneZaAdapter>(), MedicalDataView, LogoutAware {

    /**
     * This must be set by initPresenter before onCreate calls setMedicalDataId, or reading the
     * lateinit property throws.
     */
    override lateinit var presenter: PelneZaInfoPresenter

    override val dataSource: Loadable<StringStringMapEntry, *>
        get() = presenter.pelneZaInfoDelegate

    override val titleResId: Int
        get() = StringRes.additional

    override fun createAdapter(): PelneZaAdapter {

        // The fragment passes itself as the selection callbacks.
        return PelneZaAdapter(requireContext(), this)
    }

    /**
     * Tapping a row does nothing.
     */
    override fun onSelected(p1: Unit) {

    }

    override fun initPresenter() {

        presenter = PelneZaInfoPresenter(
                CoreInjector.usecases(),
                CoreInjector.processor()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there are no arguments or no such key, the id is -1.
        val dcId = arguments?.getLong("extra::med_data_id") ?: -1L

        if (logEnabled) Logger2.d(loggerTag, "Showing additional info for dental checkup $dcId")

        presenter.setMedicalDataId(dcId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list does not refresh on a pull.
        refreshLayout?.setCanRefresh(false)
    }
}
