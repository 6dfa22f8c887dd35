package analyzes.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analyzes.ixbedex.AnalyzesShowcaseActions
import app.binding.BookingAddressBinding
import app.binding.CartTotalPriceBinding
import app.binding.CartTotalPriceShimBinding
import app.binding.ItemEmptyAltBinding
import app.binding.ItemEmptyBinding
import app.binding.ItemLoaderBinding
import app.binding.ItemLoadingBinding
import app.binding.ItemProductBinding
import app.binding.ItemServiceBinding
import app.navigation8.SharedElement
import core.ui.BaseListAdapter
import app.locale.LocaleProvider
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.CoroutineScope

/**
 * Renders every AnalyzesShowcaseActions row of the cart, and each row class gets its own view type
 * from viewTypeOf.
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
  private val onAnalysisClicked: (item: AnalyzesShowcaseActions.CartItem, cardView: SharedElement) -> Unit,
  private val onRemoveFromCartClicked: (item: AnalyzesShowcaseActions.CartItem) -> Unit,
) : BaseListAdapter<AnalyzesShowcaseActions, RecyclerView.ViewHolder>() {
  /**
   * View types are sealed-subclass indexes, so any value not produced by viewTypeOf falls to the
   * error branch and crashes.
   */
  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      viewTypeOf<AnalyzesShowcaseActions.EmptyCart>() ->
        EmptyViewHolder2(ItemEmptyBinding.inflate(inflater, parent, false))
      viewTypeOf<AnalyzesShowcaseActions.Empty>() ->
        EmptyViewHolder(ItemEmptyAltBinding.inflate(inflater, parent, false))
      viewTypeOf<AnalyzesShowcaseActions.CartItem>() -> {
        val cartItemBinding = ItemProductBinding.inflate(inflater, parent, false)
        // The locale is read once here, so a holder keeps the locale it was created with.
        CartItemViewHolder(
          cartItemBinding,
          localeProvider.locale,
          onAnalysisClicked,
          onRemoveFromCartClicked
        )
      }
      viewTypeOf<AnalyzesShowcaseActions.Divider>() ->
        DividerViewHolder2(ItemLoadingBinding.inflate(inflater, parent, false))
      viewTypeOf<AnalyzesShowcaseActions.Loading>() ->
        LoadingViewHolder(ItemLoaderBinding.inflate(inflater, parent, false))
      viewTypeOf<AnalyzesShowcaseActions.ServiceItem>() ->
        ServiceItemViewHolder(ItemServiceBinding.inflate(inflater, parent, false), localeProvider.locale)
      viewTypeOf<AnalyzesShowcaseActions.PriceSummary>() -> {
        val cartTotalBinding = CartTotalPriceBinding.inflate(inflater, parent, false)
        PriceSummaryViewHolder(cartTotalBinding, localeProvider.locale)
      }
      viewTypeOf<AnalyzesShowcaseActions.Stub>() ->
        StubViewHolder(CartTotalPriceShimBinding.inflate(inflater, parent, false))
      viewTypeOf<AnalyzesShowcaseActions.BookingAddress>() -> {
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
   * The casts assume the holder was created for the same item class. A mismatch throws
   * ClassCastException.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AnalyzesShowcaseActions) {
    when (item) {
      is AnalyzesShowcaseActions.CartItem -> (holder as CartItemViewHolder).bind(item)
      is AnalyzesShowcaseActions.ServiceItem -> (holder as ServiceItemViewHolder).bind(item)
      is AnalyzesShowcaseActions.PriceSummary -> (holder as PriceSummaryViewHolder).bindSummary(item)
      is AnalyzesShowcaseActions.BookingAddress -> (holder as BookingAddressViewHolder).bind(item)
      // These rows carry no data to bind. Naming them instead of using else makes a new subclass a
      // compile error until it is handled here.
      AnalyzesShowcaseActions.Divider,
      AnalyzesShowcaseActions.EmptyCart,
      AnalyzesShowcaseActions.Empty,
      AnalyzesShowcaseActions.Loading,
      AnalyzesShowcaseActions.Stub -> Unit
    }
  }
}

/** Index of [T] among the sealed subclasses of its sealed parent, used as the view type. */
private inline fun <reified T : Any> viewTypeOf(): Int {
  // The view type is the class's position in sealedSubclasses of its first sealed direct
  // superclass, e.g. 0 for the first declared subclass. Reordering the subclasses renumbers the
  // types. A class whose sealed parent is not a direct superclass throws. Each call runs
  // reflection.
  val type = T::class
  return type.superclasses.firstOrNull { it.isSealed }
    ?.sealedSubclasses
    ?.indexOfFirst { type == it }
    ?: error("Class $type is not a sealed sub class, but has following superclasses: ${type.superclasses}")
}
