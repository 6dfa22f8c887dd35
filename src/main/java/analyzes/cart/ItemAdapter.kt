package analyzes.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analyzes.ixbedex.ClinicListItem
import app.binding.ItemPageLoadingBinding
import app.binding.ItemPickClinicBinding
import app.ui.common.BaseListAdapter
import app.ui.common.ThemeProvider
import paging.RetryViewHolder
import uikit.databinding.ItemPageErrorBinding

/**
 * The clinic picker's list: clinic rows, the placeholder row left by a failed load (its retry
 * button refreshes) and the spacer row shown while a page loads. View types are the items'
 * sealed ordinals.
 */
class ItemAdapter(
    private val themeProvider: ThemeProvider,
    private val onClick: (ClinicListItem.ClinicItem) -> Unit,
    private val onRefreshClick: () -> Unit,
) : BaseListAdapter<ClinicListItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ClinicListItem.PlaceholderItem.ordinal ->
                RetryViewHolder(ItemPageErrorBinding.inflate(inflater, parent, false), onRefreshClick)
            ClinicListItem.SpacerItem.ordinal ->
                LoadingViewHolder(ItemPageLoadingBinding.inflate(inflater, parent, false))
            else -> ClinicItemViewHolder(ItemPickClinicBinding.inflate(inflater, parent, false), onClick, themeProvider)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ClinicListItem) {
        when (item) {
            is ClinicListItem.ClinicItem -> (holder as ClinicItemViewHolder).bind(item)
            ClinicListItem.SpacerItem,
            ClinicListItem.PlaceholderItem -> Unit
        }
    }
}
