/*
 * Shows the offers list screen, wiring a LoyaltyOfferListAdapter to a LoyaltyOfferListPresenter
 * whose offer delegate is the list's data source. initPresenter must run before dataSource is
 * read, since presenter is lateinit. On creation the screen reads the program id from its
 * arguments. Once the view exists, it fills the empty-state icon and texts.
 */
package loyalty

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.res.DrawableIds
import app.ui.RecyclerListFragment
import auth.presenter.LogoutAware
import hg0.ItemLayoutRes
import app.network3.CollectionUtils
import app.mvp.Loadable
import pg0.LayoutIds
import wu.StringRes

class LoyaltyOfferListFragment : RecyclerListFragment<LoyaltyOffer, LoyaltyOffer, LoyaltyOfferListAdapter>(), LoyaltyOfferListView, LogoutAware, LoyaltyOfferListCallbacks {

  private val emptyViewRes = ItemLayoutRes.empty_view_with_title

  /**
   * layoutResId gives the empty-view-with-title layout, while layoutId gives the fragment layout.
   */
  override val layoutResId: Int get() = emptyViewRes

  private val layoutRes = LayoutIds.fragment_loyalty_offer_list

  override val layoutId: Int get() = layoutRes

  override val titleRes: Int get() {
    return StringRes.clinic_campaign
  }

  override fun onSelected(model: LoyaltyOffer) {

  }

  override fun onOfferClick(model: LoyaltyOffer) {

  }

  lateinit override var presenter: LoyaltyOfferListPresenter

  /**
   * Reading this before initPresenter throws, because presenter is lateinit.
   */
  override val dataSource: Loadable<LoyaltyOffer, *>
      get() = presenter.loyaltyOfferListDelegate

  override fun createAdapter(): LoyaltyOfferListAdapter {
    val context = requireContext()
    // The fragment itself receives the adapter's offer clicks and selections.
    return LoyaltyOfferListAdapter(context, this)
  }

  override fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
    return CollectionUtils.emptyList()
  }

  override fun initPresenter() {
    presenter = LoyaltyOfferListPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
  }

  var programId = 1L

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // getLong yields 0 when the key is missing; the !! throws only when arguments is null.
    programId = arguments?.getLong("extra::program_id")!!
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The inflated layout must contain icon, text1 and text2; a missing view fails at its setter
    // call.
    val imageView = view.findViewById<ImageView>(android.R.id.icon)
    imageView.setImageResource(DrawableIds.ph_empty_loyalty_ondoc)

    val titleView = view.findViewById<TextView>(android.R.id.text1)
    titleView.setText(StringRes.loyalty_ondoc_stub_title)

    val textView = view.findViewById<TextView>(android.R.id.text2)
    textView.setText(StringRes.loyalty_ondoc_stub_text)
  }
}
