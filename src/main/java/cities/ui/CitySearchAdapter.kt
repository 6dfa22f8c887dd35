package cities.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reflect.sealedSubclassIndex
import city.search.databinding.CityHeaderBinding
import city.search2.CityListItems
import app.ui.common.BaseListAdapter
import app.ui.common.ThemeProvider
import uikit.databinding.CityItemBinding
import uikit.databinding.ItemPageErrorBinding
import uikit.list.RetryViewHolder

internal class CitySearchAdapter(
    private val overloadedThemeProvider: ThemeProvider,
    private val onCityClicked: (CityListItems.CityItem) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit
) : BaseListAdapter<CityListItems, RecyclerView.ViewHolder>() {
    // A view type is the position of the item class among the sealed subclasses of its parent.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Each key must equal the view type the base adapter reports for that item class, or
            // creation falls through to error.
            sealedSubclassIndex<CityListItems.CityItem>() -> CityViewHolder(
                overloadedThemeProvider,
                onCityClicked,
                CityItemBinding.inflate(inflater, parent, false)
            )
            sealedSubclassIndex<CityListItems.Header>() ->
                CityHeaderViewHolder(CityHeaderBinding.inflate(inflater, parent, false))
            sealedSubclassIndex<CityListItems.PageError>() ->
                RetryViewHolder(ItemPageErrorBinding.inflate(inflater, parent, false), onPageLoadRetryClicked)
            else -> error("Unexpected viewType: $viewType")
        }

    /**
     * These casts rely on onCreateViewHolder having built the holder for the item's own subclass
     * index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CityListItems) = when (item) {
        is CityListItems.CityItem -> (holder as CityViewHolder).bind(item)
        is CityListItems.Header -> (holder as CityHeaderViewHolder).bind(item)
        // PageError is a single object with nothing to bind; its retry holder got the click
        // callback when it was created.
        CityListItems.PageError -> Unit
    }
}
