package cities.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reflect.ordinal
import city.search.databinding.CityHeaderBinding
import city.search2.CityItem
import city.search2.CitySearchItem
import city.search2.ErrorFooter
import city.search2.Footer
import app.ui.common.BaseListAdapter
import app.ui.common.ThemeProvider
import uikit.databinding.CityItemBinding
import uikit.databinding.ItemPageErrorBinding
import paging.RetryViewHolder

internal class CitySearchAdapter(
    private val overloadedThemeProvider: ThemeProvider,
    private val onCityClicked: (CityItem) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit
) : BaseListAdapter<CitySearchItem, RecyclerView.ViewHolder>() {
    // A view type is the position of the item class among the sealed subclasses of its parent.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Each key must equal the view type the base adapter reports for that item class, or
            // creation falls through to error.
            CityItem::class.ordinal -> CityViewHolder(
                overloadedThemeProvider,
                onCityClicked,
                CityItemBinding.inflate(inflater, parent, false)
            )
            Footer::class.ordinal ->
                CityHeaderViewHolder(CityHeaderBinding.inflate(inflater, parent, false))
            ErrorFooter::class.ordinal ->
                RetryViewHolder(ItemPageErrorBinding.inflate(inflater, parent, false), onPageLoadRetryClicked)
            else -> error("Unexpected viewType: $viewType")
        }

    /**
     * These casts rely on onCreateViewHolder having built the holder for the item's own subclass
     * index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CitySearchItem) = when (item) {
        is CityItem -> (holder as CityViewHolder).bind(item)
        is Footer -> (holder as CityHeaderViewHolder).bind(item)
        // PageError is a single object with nothing to bind; its retry holder got the click
        // callback when it was created.
        ErrorFooter -> Unit
    }
}
