/*
 * Shows loyalty program entries in a vertical list with dividers. When the view is created, the
 * fragment sets up the adapter and observes the view model's loyalty result before asking for a
 * fetch. Each result state drives both progressListener's loading flag and the in-layout progress
 * bar. Only a successful result replaces the list items, and an error shows its message.
 */
package loyalty2

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.InfoClinicLoyaltyAdapter
import app.ui.ToolbarFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import app.locale.LocaleProvider
import localization.StringRes
import me.ondoc.data.models.infoclinic.InfoClinicLoyaltyModel
import me.ondoc.patient.data.models.base.NetworkResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R

class LoyaltyBestClinicFragment : ToolbarFragment() {

    private val viewModel by viewModel<LoyaltyViewModel>()

    private val recyclerDelegate = fragmentView<RecyclerView>(R.id.recycler)
    private val progressDelegate = fragmentView<ProgressBar>(R.id.progress)

    private val recycler by recyclerDelegate
    private val progress by progressDelegate

    private val loyaltyRepository: LocaleProvider by inject()

    /**
     * Reading loyaltyRepository here resolves the lazy Koin injection as soon as the fragment is
     * constructed, not when the view is created.
     */
    private val adapter = InfoClinicLoyaltyAdapter(loyaltyRepository)

    override val layoutId get() = R.layout.fragment_infoclinic_details

    override fun getTitleResId() = StringRes.loyalty_ic_bonus_details

    private fun setLoyaltyItems(items: List<InfoClinicLoyaltyModel>) {
        adapter.setItems(items)
    }

    private fun setLoyaltyNetworkResult(result: NetworkResult<List<InfoClinicLoyaltyModel>>) {
        // Every state except Loading clears both loading indicators, and Empty and NotFound leave
        // the list showing whatever items it already held.
        when (result) {
            is NetworkResult.Success -> {
                progressListener.setLoading(false)
                setLoyaltyItems(result.data!!)
                progress.setVisible(false)
            }
            is NetworkResult.Loading -> {
                progressListener.setLoading(true)
                progress.setVisible(true)
            }
            is NetworkResult.Error -> {
                progressListener.setLoading(false)
                progress.setVisible(false)

                displayError(result.message)
            }
            is NetworkResult.Empty -> {
                progressListener.setLoading(false)
                progress.setVisible(false)
            }
            is NetworkResult.NotFound -> {
                progressListener.setLoading(false)
                progress.setVisible(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler.run {
            // The qualified this is needed because inside run the bare name adapter refers to the
            // RecyclerView's own property.
            adapter = this@LoyaltyBestClinicFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        // Because the observer is tied to viewLifecycleOwner, it is removed with the view and
        // added again when the view is recreated.
        viewModel.loyaltyResult.observe(viewLifecycleOwner, ::setLoyaltyNetworkResult)

        viewModel.start()
        // This runs on every view creation, so coming back to this screen starts another
        // collection while the view model survives.
        viewModel.getInfoClinicLoyalty()
    }
}
