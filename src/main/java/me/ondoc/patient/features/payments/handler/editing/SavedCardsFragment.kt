/*
 * Lists a merchant's saved payment cards and lets the user add cards, delete them or mark one as
 * primary. onViewCreated sets up the adapter and asks the presenter's multi-card delegate to load
 * cards. The presenter answers through the view callbacks, which update the adapter, the
 * no-primary notice and the toolbar. The toolbar menu depends on showEditButton, canEdit,
 * isEditMode and the adapter's item count, so each change to these calls invalidateOptionsMenu.
 * The adapter is created in onViewCreated, so presenter callbacks that touch it must arrive after
 * that.
 */
package me.ondoc.patient.features.payments.handler.editing

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.di.payments.R
import app.extensions.booleanArgument
import app.extensions.invalidateOptionsMenu
import app.extensions.longArgument
import app.extensions.resultOk
import app.koin2.getKoinScope
import app.res.DrawableIds
import app.ui.PresenterViewFragment
import app.ui.ext.setGone
import app.viewfinder.fragmentView
import app.viewfinder.lazyFragmentView
import auth.presenter.LogoutAware
import toolbar.MenuRes
import toolbar.ToolbarResourceIds
import analytics.Analytics
import me.ondoc.patient.features.payments.ui.payments.emc.EMCCardSaveActivity
import patient.payment.ui.CardDeletionView
import patient.payment.ui.PaymentCardSelectionView
import dradelin.ui.CardListener
import dradelin.ui.CardsAdapter
import dradelin.ui.PaymentCardsDelegates
import payment.methods.PaymentCardsView
import core.StringRes as CoreString
import app.ui.common.ThemeProvider
import billing.PaymentMethod

class SavedCardsFragment : PresenterViewFragment()
  , CardDeletionView
  , PaymentCardsView
  , PaymentCardSelectionView
  , LogoutAware
{

  companion object Args {

    /**
     * Uses the same keys that the booleanArgument and longArgument delegates below read back.
     */
    fun buildArgs(merchantId: Long, showEditButtons: Boolean) = bundleOf(
      "extra::merchant_id" to merchantId,
      "extra::show_edit_btn" to showEditButtons
    )
  }

  override val layoutId: Int get() = R.layout.fragment_edit_cards
  override val titleRes: Int get() = CoreString.saved_cards

  // Optional view: may be absent from the layout
  private val tvSubtitle: TextView? by lazyFragmentView(R.id.mcf_tv_payment_methods)
  private val rvCards: RecyclerView by fragmentView(R.id.mcf_rv_cards)
  private val emptyView: View by fragmentView(R.id.ecf_empty_view)
  private val ivEmptyIcon: ImageView by fragmentView(android.R.id.icon)
  private val tvEmptyTitle: TextView by fragmentView(android.R.id.text1)
  private val tvEmptyText: TextView by fragmentView(android.R.id.text2)
  private val editCardsButton: TextView by fragmentView(R.id.fec_btn_edit_cards)
  private val newCardButton: TextView by fragmentView(R.id.fec_btn_new_card)
  private val noPrimaryCardView: TextView by fragmentView(R.id.mcf_rv_no_primary_card)

  private val progressBar: ProgressBar by fragmentView(R.id.progress)

  private val showEditButton: Boolean by booleanArgument("extra::show_edit_btn", false)
  // Falls back to -1 when the arguments carry no merchant id.
  private val merchantId: Long by longArgument("extra::merchant_id", -1)

  private lateinit var adapter: CardsAdapter
  private val cardActionsListener = CardActionsListener()

  // Toggled by the edit and apply toolbar actions, and passed to the adapter as its deletion mode.
  private var isEditMode = false
  // Mirrors the last value given to setEditEnabled, which onCreateOptionsMenu reads.
  private var canEdit = false

  // Host callbacks; while null, onSaved and onEditRequested are dropped by the safe calls.
  private var listener: CardsListener? = null

  interface CardsListener {

    fun onSaved()
    fun onEditRequested()
  }

  override fun showProgress(show: Boolean) {
    progressBar.isVisible = show
  }

  // A primary card now exists, so the no-primary notice is hidden along with updating the
  // selection.
  override fun showSelectedCard(card: PaymentMethod) {
    adapter.setSelectedCard(card)
    listener?.onSaved()
    noPrimaryCardView.setGone()
  }

  override fun setEditEnabled(canEdit: Boolean) {
    adapter.setCanEdit(canEdit)
    this.canEdit = canEdit
    invalidateOptionsMenu()
  }

  /** Progress of card deletion. */
  override fun showDeletionProgress(isInProgress: Boolean, error: Throwable?) {
    progressBar.isVisible = isInProgress
    if (error != null) {
      // The row was removed locally, so reload to bring back the card that still exists.
      presenter.multiCardDelegate.loadCards()
      error.localizedMessage?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }
  }

  override lateinit var presenter: PaymentCardsDelegates

  override fun setAddCardVisible(visible: Boolean) {
    /* Do nothing */
  }

  override fun initPresenter() {
    presenter = PaymentCardsDelegates(
      DependencyAccess.getSettingsStore(),
      DependencyAccess.getSessionStore(),
      getKoinScope().get()
    )
  }

  // Reloads from the delegate, which restores any row that was removed locally before the deletion
  // was dismissed.
  override fun dismissDeletion() {
    presenter.multiCardDelegate.loadCards()
  }

  override fun showLoading(isInProgress: Boolean) {
    if (isInProgress) {
      showProgress()
    } else {
      hideProgress()
    }
  }

  // For example, two cards with neither marked default and showEditButton false show the notice. A
  // default card, the inline edit buttons or an empty list hide it.
  override fun showCards(cards: List<PaymentMethod>) {
    val primary = cards.any { it.isDefault }
    val emptyFlagState = cards.isNotEmpty() && !primary && !showEditButton
    noPrimaryCardView.isVisible = emptyFlagState

    adapter.items = cards
    // Passes null when no card is marked default.
    adapter.setSelectedCard(cards.firstOrNull { it.isDefault })

    invalidateOptionsMenu()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Request code 1 is the one the add action uses to start card saving, so only a successful
    // save triggers a reload.
    if (requestCode == 1 && resultCode == resultOk()) {
      presenter.multiCardDelegate.loadCards()
      Analytics.logEvent("Card add")
    }
  }

  private inner class CardActionsListener : CardListener {

    override fun onCardClick(id: Long, info: String) {
      // The card id is set on the presenter before delete() so the delegate knows which card to
      // remove. The row leaves the adapter at once, before the deletion result arrives; on error,
      // showDeletionProgress reloads the list.
      fun onDeleteConfirm(di: DialogInterface, i: Int) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
          presenter.setPaymentCardId(id)
          presenter.deletePaymentCardDelegate.delete()
          adapter.removeCard(id)
          invalidateOptionsMenu()
          Analytics.logEvent("Card delete")
        }
      }

      // Both buttons share this listener, and the BUTTON_POSITIVE check makes cancel do nothing.
      val listener = DialogInterface.OnClickListener{ di, i -> onDeleteConfirm(di, i) }
      AlertDialog.Builder(requireActivity(), getKoinScope().get<ThemeProvider>().getTheme())
        .setTitle(CoreString.delete_card)
        .setMessage(info)
        .setPositiveButton(CoreString.delete, listener)
        .setNegativeButton(CoreString.cancel, listener)
        .create()
        .show()
    }

    override fun onEditClick(model: PaymentMethod) {

      fun onSetPrimaryConfirm(di: DialogInterface, i: Int) {
        // Only the positive button reaches here; the result comes back through showSelectedCard.
        presenter.primaryPaymentCardDelegate.markCardAsPrimary(model)
      }

      fun onDeleteDismiss(di: DialogInterface, i: Int) {
        di.dismiss()
      }

      AlertDialog.Builder(requireContext(), getKoinScope().get<ThemeProvider>().getTheme())
        .setTitle(CoreString.set_card_as_primary_title)
        .setMessage(CoreString.card_add_primary_confirm_desc)
        .setNegativeButton(CoreString.cancel) { di, i -> onDeleteDismiss(di, i) }
        .setPositiveButton(CoreString.confirm) { di, i -> onSetPrimaryConfirm(di, i) }
        .show()
    }

    /**
     * The empty view shows only when count is zero, while the list and the optional subtitle show
     * only when it is positive.
     */
    override fun onCardsCountChanged(count: Int) {
      emptyView.isGone = count != 0
      rvCards.isVisible = count > 0
      tvSubtitle?.isVisible = count > 0
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    // When inline edit and new-card buttons are shown, the toolbar gets no actions at all.
    if (showEditButton) {
      return
    }

    if (canEdit) {
      inflater.inflate(MenuRes.add, menu)
    }

    // Edit or apply appears only when there are cards to act on. For example, canEdit true with
    // zero cards leaves only the add item; with three cards outside edit mode, add and edit
    // appear.
    if (canEdit && adapter.itemCount > 0) {
      if (isEditMode) {
        inflater.inflate(MenuRes.apply, menu)
      } else {
        inflater.inflate(MenuRes.edit, menu)
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Edit enters deletion mode and apply leaves it. The menu is rebuilt so that the item shown
    // swaps between the two.
    if (item.itemId == ToolbarResourceIds.action_apply || item.itemId == ToolbarResourceIds.action_edit) {
      when (item.itemId) {
        ToolbarResourceIds.action_apply -> isEditMode = false
        ToolbarResourceIds.action_edit -> isEditMode = true
      }
      adapter.setDeletionMode(isEditMode)
      invalidateOptionsMenu()
    }

    if (item.itemId == ToolbarResourceIds.action_add) {
      EMCCardSaveActivity.start(
        context = requireActivity(),
        fragment = this,
        requestCode = 1,
        showSavedCards = false,
        paymentBtnText = resources.getString(CoreString.next),
        merchantId = merchantId
      )
    }

    // Every item is still passed to the superclass, including those handled above.
    return super.onOptionsItemSelected(item)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Required for onCreateOptionsMenu to be called for this fragment.
    setHasOptionsMenu(true)
    // Hidden until onCardsCountChanged reports zero cards.
    emptyView.setGone()

    val context = requireContext()
    adapter = CardsAdapter(context, cardActionsListener)
    rvCards.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    rvCards.layoutManager = LinearLayoutManager(context)
    rvCards.adapter = adapter

    // The merchant id is set before loadCards so that the load uses it.
    presenter.multiCardDelegate.setMerchantId(merchantId)
    presenter.multiCardDelegate.loadCards()

    editCardsButton.isVisible = showEditButton
    newCardButton.isVisible = showEditButton

    editCardsButton.setOnClickListener { onEditCardsClick(it) }
    newCardButton.setOnClickListener { onNewCardClick(it) }

    ivEmptyIcon.setImageResource(DrawableIds.ph_empty_saved_cards)
    tvEmptyTitle.setText(CoreString.finances_no_cards_saved)
    tvEmptyText.setText(CoreString.finances_no_cards_hint)
  }

  fun setListener(listener: CardsListener?) {
    this.listener = listener
  }

  // Opens the standalone screen, which has the inline buttons off and uses the toolbar menu
  // instead.
  private fun onEditCardsClick(view: View) {
    val context = requireContext()
    EditCardsActivity.launch(context, merchantId)
  }

  // The host decides what adding a card means; without a listener the click does nothing.
  private fun onNewCardClick(view: View) {
    listener?.onEditRequested()
  }
}
