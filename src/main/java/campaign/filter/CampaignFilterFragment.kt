package campaign.filter

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import auth.presenter.LogoutAware
import campaign.CampaignView
import app.ui.common.StringRes
import commonres.ItemLayoutRes
import app.bootstrap.DependencyAccess
import me.ondoc.data.wrappers.CampaignModelWrapper
import app.mvp.Loadable
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import app.res.ElevationDimens
import app.res.ViewIds
import spinnerres.LayoutIds
import app.ui.RecyclerListFragment
import app.ui.ext.setPaddingBottom
import app.ui.ext.setPaddingTop
import app.viewfinder.fragmentView
import app.widgets.SelectionMode

class CampaignFilterFragment : RecyclerListFragment<CampaignModelWrapper, Long, CampaignListAdapter>(),
    CampaignView, LogoutAware, CampaignItemCallbacks {

    override lateinit var presenter: CampaignPresenter
    private var selectedPosition: Int = 0

    val spinner: Spinner by fragmentView(ViewIds.toolbar_spinner)
    private val navigator: Navigator by inject()

    override fun showCategory(category: String) {
        selectedPosition = getCategoryPosition(category)
        // A new adapter is set each time a category is shown, so the selection has to be reapplied
        // by bindSpinner.
        spinner.adapter = createSpinnerAdapter()
        bindSpinner()
    }

    override fun getEmptyViewLayoutId(): Int = ItemLayoutRes.empty_view_with_image
    override fun getDataSource(): Loadable<CampaignModelWrapper, *> = presenter.clinicCampaignsDelegate
    override val layoutId: Int get() = LayoutIds.fragment_spinner_simple
    override fun createAdapter(): CampaignListAdapter = CampaignListAdapter(requireContext(), SelectionMode.SINGLE, this)
    override fun initPresenter() {
        presenter = CampaignPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }
    fun createSpinnerAdapter(): ArrayAdapter<String> {
        // List order fixes the positions 0, 1 and 2 that getCategoryPosition and the selection
        // listener rely on.
        val data = listOf(
            getString(StringRes.all_campaign),
            getString(StringRes.campaigns),
            getString(StringRes.programs)
        )
        val adapter = ArrayAdapter<String>(requireActivity(), LayoutIds.item_spinner_title, data)
        adapter.setDropDownViewResource(LayoutIds.dropdown_item)
        return adapter
    }

    /**
     * Maps a category to its spinner position: "program" is 2, "campaign" is 1, and anything else,
     * including an unknown or empty value, falls back to 0 ("all"). These positions must match the
     * list order in createSpinnerAdapter and the branches in onItemSelected.
     */
    fun getCategoryPosition(category: String): Int =
        when (category) {
            "program" -> 2
            "campaign" -> 1
            else -> 0
        }

    fun bindSpinner() {
        // Listener is detached while restoring the selection so it doesn't trigger a reload
        spinner.onItemSelectedListener = null
        spinner.setSelection(selectedPosition)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Ignoring the position already held stops a callback for the restored selection
                // from filtering again.
                if (position != selectedPosition) {
                    // This is updated before filtering, so a repeated callback for the same item
                    // does nothing.
                    selectedPosition = position
                    when (position) {
                        0 -> presenter.clinicCampaignsDelegate.filterByCategory("all")
                        1 -> presenter.clinicCampaignsDelegate.filterByCategory("campaign")
                        2 -> presenter.clinicCampaignsDelegate.filterByCategory("program")
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setCustomToolbar(true)
        getCompatActivity()?.supportActionBar?.u(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 both when the key is missing and when the fragment has no arguments at
        // all.
        presenter.clinicCampaignsDelegate.setClinicId(arguments?.getLong("extra::clinic_id", -1L) ?: -1L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the text of the first android.R.id.text1 in this fragment's view to the not-found
        // message.
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.not_found)
        recyclerView?.setPaddingBottom(resources.getDimensionPixelSize(ElevationDimens.padding_button_bordered))
        recyclerView?.setPaddingTop(resources.getDimensionPixelSize(ElevationDimens.padding_button_bordered))
        // With clipping off, items scroll through the equal top and bottom padding instead of
        // being cut at its edge.
        recyclerView?.clipToPadding = false
    }

    override fun openCampaignSession(clinicId: Long, campaignSessionId: Long) {
        navigator.navigate(Navigator.Screen.CampaignSession(clinicId, campaignSessionId))
    }

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> = emptyList()
    /**
     * The selected model here is the item's Long id, not the wrapper.
     */
    override fun onSelected(model: Long) {
        presenter.clinicCampaignsDelegate.openCampaign(model)
    }
}
