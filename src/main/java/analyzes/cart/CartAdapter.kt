/*
 * Renders the cart screen as one list of AnalyzesShowcaseActions rows: the address header,
 * analysis items, additional services, dividers, placeholders and a price summary.
 * onCreateViewHolder turns each view type into a holder with its own inflated binding. The view
 * type is the row class's index among its sealed parent's subclasses, found by reflection.
 * onBindViewHolder then casts the holder back by the item's type and fills it, while static rows
 * get holders that are never bound. User actions leave only through the constructor callbacks.
 */
package analyzes.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analyzes.ixbedex.AnalyzesShowcaseActions
import app.binding.BookingAddressBinding
import app.binding.CartTotalPriceBinding
import app.binding.CartTotalPriceShimBinding
import app.binding.EmptyItemBinding
import app.binding.ItemEmptyBinding
import app.binding.ItemPageLoadingBinding
import app.binding.ItemLoadingBinding
import app.binding.ItemProductBinding
import app.binding.ServiceItemBinding
import app.navigation8.SharedElement
import app.ui.common.BaseListAdapter
import app.locale.LocaleProvider
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.CoroutineScope

/**
 * The callbacks are only handed on to holders: analysis clicks and removal go to
 * CartItemViewHolder, and the tab, subway, address, map and text-change callbacks go to
 * BookingAddressViewHolder.
 */
internal class CartAdapter(
  private val coroutineScope: CoroutineScope,
  private val localeProvider: LocaleProvider,
  private val onClinicTabSelected: () -> Unit,
  private val onDraneLioTabSelected: () -> Unit,
  private val onSelectSubwayClicked: () -> Unit,
  private val onSelectAddressClicked: () -> Unit,
  private val onSelectOnMapClicked: (view: SharedElement) -> Unit,
  private val onAddressUpdated: (text: String) -> Unit,
  private val onFlatUpdated: (text: String) -> Unit,
  private val onCommentUpdated: (text: String) -> Unit,
  private val onAnalysisClicked: (item: AnalyzesShowcaseActions.AnalysisItem, cardView: SharedElement) -> Unit,
  private val onRemoveFromCartClicked: (item: AnalyzesShowcaseActions.AnalysisItem) -> Unit,
) : BaseListAdapter<AnalyzesShowcaseActions, RecyclerView.ViewHolder>() {
  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // Branches are tried in order until one matches, and each one calls viewTypeOf, which
      // reflects over the sealed hierarchy on every call of this method. The three header-like
      // rows share one layout and have nothing to bind.
      viewTypeOf<AnalyzesShowcaseActions.Spacer>(),
      viewTypeOf<AnalyzesShowcaseActions.SelectedAnalyzesHeader>(),
      viewTypeOf<AnalyzesShowcaseActions.AdditionalServicesHeader>() ->
        EmptyViewHolder2(ItemEmptyBinding.inflate(inflater, parent, false))
      viewTypeOf<AnalyzesShowcaseActions.Footer>() ->
        EmptyViewHolder(EmptyItemBinding.inflate(inflater, parent, false))
      viewTypeOf<AnalyzesShowcaseActions.AnalysisItem>() -> {
        val cartItemBinding = ItemProductBinding.inflate(inflater, parent, false)
        // The locale is read once here, so each holder keeps the locale it was created with;
        // BookingAddressViewHolder receives the provider itself instead.
        CartItemViewHolder(
          cartItemBinding,
          localeProvider.locale,
          onAnalysisClicked,
          onRemoveFromCartClicked
        )
      }
      viewTypeOf<AnalyzesShowcaseActions.CartDivider>() ->
        DividerViewHolder2(ItemLoadingBinding.inflate(inflater, parent, false))
      viewTypeOf<AnalyzesShowcaseActions.AnalysisPlaceholder>() ->
        LoadingViewHolder(ItemPageLoadingBinding.inflate(inflater, parent, false))
      viewTypeOf<AnalyzesShowcaseActions.AdditionalServiceItem>() ->
        ServiceItemViewHolder(ServiceItemBinding.inflate(inflater, parent, false), localeProvider.locale)
      viewTypeOf<AnalyzesShowcaseActions.TotalPriceItem>() -> {
        val cartTotalBinding = CartTotalPriceBinding.inflate(inflater, parent, false)
        PriceSummaryViewHolder(cartTotalBinding, localeProvider.locale)
      }
      viewTypeOf<AnalyzesShowcaseActions.SummaryPlaceholder>() ->
        StubViewHolder(CartTotalPriceShimBinding.inflate(inflater, parent, false))
      viewTypeOf<AnalyzesShowcaseActions.CartHeader>() -> {
        val addressBinding = BookingAddressBinding.inflate(inflater, parent, false)
        BookingAddressViewHolder(
          addressBinding,
          coroutineScope,
          localeProvider,
          onClinicTabSelected,
          onDraneLioTabSelected,
          onSelectSubwayClicked,
          onSelectAddressClicked,
          onSelectOnMapClicked,
          onAddressUpdated,
          onFlatUpdated,
          onCommentUpdated
        )
      }
      else -> error("Unexpected viewType: $viewType")
    }
  }

  /**
   * Each cast holds only if the view type reported for an item selects, in onCreateViewHolder, a
   * holder of the matching class; otherwise a ClassCastException is thrown here.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AnalyzesShowcaseActions) {
    when (item) {
      is AnalyzesShowcaseActions.AnalysisItem -> (holder as CartItemViewHolder).bind(item)
      is AnalyzesShowcaseActions.AdditionalServiceItem -> (holder as ServiceItemViewHolder).bind(item)
      is AnalyzesShowcaseActions.TotalPriceItem -> (holder as PriceSummaryViewHolder).bindSummary(item)
      is AnalyzesShowcaseActions.CartHeader -> (holder as BookingAddressViewHolder).bind(item)
      // These rows have fixed content, so binding does nothing; listing each one instead of using
      // else keeps the set of unbound rows explicit.
      AnalyzesShowcaseActions.CartDivider,
      AnalyzesShowcaseActions.Spacer,
      AnalyzesShowcaseActions.SelectedAnalyzesHeader,
      AnalyzesShowcaseActions.AdditionalServicesHeader,
      AnalyzesShowcaseActions.Footer,
      AnalyzesShowcaseActions.AnalysisPlaceholder,
      AnalyzesShowcaseActions.SummaryPlaceholder -> Unit
    }
  }
}

/** Index of [T] among the sealed subclasses of its sealed parent, used as the view type. */
private inline fun <reified T : Any> viewTypeOf(): Int {
  // Takes the first sealed class among T's direct superclasses and returns T's index in its
  // sealedSubclasses. For example, if that list is [Spacer, Footer, CartHeader],
  // viewTypeOf<Footer>() is 1. If T has no sealed superclass, the call throws
  // IllegalStateException.
  val type = T::class
  return type.superclasses.firstOrNull { it.isSealed }
    ?.sealedSubclasses
    ?.indexOfFirst { type == it }
    ?: error("Class $type is not a sealed sub class, but has following superclasses: ${type.superclasses}")
}
