/*
 * Shows analysis readiness as a list screen. initPresenter pulls the patient endpoints from the
 * Koin scope and builds the presenter, whose analysis list then acts as the fragment's data
 * source. The adapter gets the fragment as its selection callbacks, but selecting a row does
 * nothing.
 */
package analysis.status

import analysis2.AnalysisListView
import app.koin2.getKoinScope
import app.mvp.CaptchaView
import app.resources4.LayoutRes
import app.ui.RecyclerListFragment
import app.ui.common.StringRes
import me.ondoc.data.models.AnalysisStatusModel
import me.ondoc.patient.data.EmcPatientCustomEndpoints

class AnalysisStatusFragment : RecyclerListFragment<AnalysisStatusModel, Unit, AnalysisStatusAdapter>(), CaptchaView, AnalysisListView {

    override lateinit var presenter: AnalysisStatusPresenter

    override val layoutResId = LayoutRes.empty_analysis_status

    /**
     * Read through the presenter on each access, so initPresenter must have run first or the
     * lateinit access throws.
     */
    override val dataSource get() = presenter.analysisStatusList

    override val titleRes = StringRes.analysis_readiness

    override fun createAdapter() = AnalysisStatusAdapter(requireContext(), this)

    override fun onSelected(model: Unit) {

    }

    override fun initPresenter() {
        val endpoints: EmcPatientCustomEndpoints = getKoinScope(this).get()
        presenter = AnalysisStatusPresenter(endpoints)
    }

}
