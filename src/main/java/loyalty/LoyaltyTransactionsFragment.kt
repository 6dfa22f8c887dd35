/*
 * Shows a paged list of bonus point transactions for one loyalty program, with an expiry filter.
 * The fragment builds a TransactionsPresenter and uses its transactions presenter as the list data
 * source. In onCreate it passes that presenter the program id from the arguments. The filter
 * button opens TransactionFilterDialog, and a choice is written to periodDays, the button is
 * relabelled, and both the presenter and the list reload. An expiry filter supplied in the
 * arguments is applied when the view is created.
 */
package loyalty

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.mvp.Loadable
import app.res.DrawableIds
import app.ui.RecyclerListFragment
import app.ui.ext.setStartDrawable
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import hg0.ItemLayoutRes
import me.ondoc.data.models.BonusPointsTransaction
import pg0.R
import wu.StringRes

class LoyaltyTransactionsFragment : RecyclerListFragment<
        BonusPointsTransaction,
        BonusPointsTransaction,
        TransactionsAdapter>(),
    TransactionsListView, LogoutAware, TransactionsAdapterCallbacks {
    override val layoutResId: Int = ItemLayoutRes.empty_view_with_image
    override val layoutId: Int = R.layout.fragment_loyalty_points_transactions
    override val dataSource: Loadable<BonusPointsTransaction, *>
        get() = presenter.getTransactions()
    override val titleRes: Int = StringRes.billing_history
    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> = emptyList()

    override lateinit var presenter: TransactionsPresenter

    override fun createPresenter() {
        presenter = TransactionsPresenter(
            usecases = DependencyAccess.getUnauthorizedUsecases(),
            processor = DependencyAccess.getSubscriptionManager()
        )
    }

    /**
     * Initial value only; onCreate replaces it with the program id taken from the arguments.
     */
    private var programId: Long = 1

    private val filterButton by fragmentView<Button>(R.id.flpt_filter)

    override fun createAdapter(): TransactionsAdapter {
        val context = requireContext()

        return TransactionsAdapter(
            context, this)
    }

    override fun onSelected(model: BonusPointsTransaction) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is handed to the transactions presenter here, before the view and its list are
        // created.
        programId = arguments?.getLong("extra::program_id")!!
        presenter.getTransactions().programId = programId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ph_empty_loyalty_ondoc)
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.points_operations_history)

        // The dialog opens with the current periodDays marked. Its listener receives a 1-based
        // option number, or null on reset, and then the filter is applied before both reloads.
        filterButton.setOnClickListener {
            TransactionFilterDialog.newInstance(
                expireBeforeMonths = presenter.getTransactions().periodDays,
                listener = {
                    applyExpireFilter(it)
                    presenter.getTransactions().reload()
                    reloadData(true)
                }
            ).show(childFragmentManager, null)
        }

        // The filter is applied only when the key is present, so otherwise periodDays keeps
        // whatever value it already has.
        arguments?.let { args ->
            if (args.containsKey(TransactionFilterDialog.ARG_FILTER_EXPIRE_DATE_IN_MONTH)) {
                applyExpireFilter(args.getInt(TransactionFilterDialog.ARG_FILTER_EXPIRE_DATE_IN_MONTH, TransactionFilterDialog.EXPIRE_BEFORE_ALL))
            }
        }
    }

    private fun applyExpireFilter(expireBeforeMonths: Int?) {
        presenter.getTransactions().periodDays = expireBeforeMonths

        // null means no filter, with the generic label and list icon. Any number, for example 3,
        // is formatted into the expiring label and paired with a different icon.
        filterButton.text = if (expireBeforeMonths == null) {
            getString(StringRes.points_filter)
        } else {
            getString(StringRes.points_expiring_at, expireBeforeMonths)
        }
        filterButton.setStartDrawable(
            if (expireBeforeMonths == null) DrawableIds.ic_list
            else DrawableIds.ic_chat_message_in_progress)
    }
}
