/*
 * Lets the user search a clinic's specializations and pick one, returning it to the calling
 * activity. initPresenter builds the presenter and hands it the clinic id from the arguments, and
 * the delegate then serves as the list's data source. Each edit of the search field sends the
 * current text to the delegate's filter. Choosing a row sets an OK result that carries the id and
 * the name, then finishes.
 */
package specialization.picker

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.ui.common.StringRes
import commonres.ToolbarResourceIds
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.extensions.longArgument
import app.extensions.setResultCode
import app.intent.intentWithExtras
import me.ondoc.data.models.SpecializationModel
import app.mvp.CaptchaView
import app.mvp.Loadable
import app.res.DrawableIds
import searchres.IdResources
import searchres.LayoutResources
import app.lannotro.SpecializationsView
import app.common.addBlockTextWatcher
import app.ui.RecyclerListFragment
import app.viewfinder.fragmentView

class SpecializationSearchFragment : RecyclerListFragment<SpecializationModel, SpecializationModel, SpecializationAdapter>(),
        CaptchaView, SpecializationsView {

    override lateinit var presenter: SpecializationPresenter
    /**
     * Falls back to -1 when the arguments carry no clinic id.
     */
    private val clinicId: Long by longArgument("extra::clinic_id", -1L)
    private val toolbar: Toolbar by fragmentView(ToolbarResourceIds.toolbar)
    val searchEdit: EditText by fragmentView(IdResources.search_et_query)
    val clearView: ImageView by fragmentView(IdResources.search_btn_clear)

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onClearClick(view: View) {
        searchEdit.setText("")
    }

    override val dataSource: Loadable<SpecializationModel, *> get() = presenter.specializationsDelegate
    override val layoutId: Int get() = LayoutResources.fragment_search_country_prefix
    override fun createAdapter(): SpecializationAdapter = SpecializationAdapter(requireContext(), this)
    override fun initPresenter() {
        // The delegate receives the clinic id as soon as it is created.
        presenter = SpecializationPresenter(DependencyAccess.getSessionStore(), DependencyAccess.getPatientEndpoints())
        presenter.specializationsDelegate.setClinicId(clinicId)
    }

    override fun onSelected(model: SpecializationModel) {
        // The caller receives the chosen specialization's id under "extra::entry_id" and its name
        // under "extra::specialization".
        setResultCode(Activity.RESULT_OK,
                intentWithExtras(
                        "extra::entry_id" to model.id,
                        "extra::specialization" to model.name
                )
        )
        finishActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchEdit.hint = getString(StringRes.specialization)
        toolbar.setNavigationIcon(DrawableIds.ic_arrow_back)
        // The back arrow finishes the hosting activity.
        toolbar.setNavigationOnClickListener(this@SpecializationSearchFragment::onBackClick)
        clearView.setOnClickListener(this@SpecializationSearchFragment::onClearClick)
        setSearchMode(true)
        searchEdit.addBlockTextWatcher { presenter.specializationsDelegate.filterSpecializations(it.toString())
        }
    }

}
