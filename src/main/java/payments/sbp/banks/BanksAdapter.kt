/*
 * Shows each payment option as a bank row with its name, logo and a selection mark, and reports
 * taps back to the owner. The owner gives the callback once, when it creates the adapter; each
 * view holder is built with that callback and, on bind, attaches a click listener that passes that
 * row's bank to it.
 */
package payments.sbp.banks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payment.models.AllowedBank
import databinding.ItemBankBinding
import app.ui.image.loadImageWithCorners
import payments.MultiCardViewModel
import resources.DrawableRes
import app.ui.common.BaseListAdapter

class BanksAdapter(private val bankSelectedCallback: (AllowedBank) -> Unit) : BaseListAdapter<MultiCardViewModel.PaymentOption, BanksAdapter.BankViewHolder>() {

    override fun onBindViewHolder(holder: BankViewHolder, item: MultiCardViewModel.PaymentOption) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BankViewHolder {
        // The row is inflated with attachToParent false because the RecyclerView attaches holder
        // views itself.
        return BankViewHolder(ItemBankBinding.inflate(inflater, parent, false), bankSelectedCallback)
    }

    inner class BankViewHolder(val binding: ItemBankBinding, private val bankSelectedCallback: (AllowedBank) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MultiCardViewModel.PaymentOption) {
            binding.bankName.text = item.bank.name
            // If the bank's image URL cannot be loaded, the bank placeholder drawable is shown
            // instead.
            binding.abLogo.loadImageWithCorners(
                uri = item.bank.imageUrl,
                fallbackImageResId = DrawableRes.image_bank_placeholder,
            )
            // This sets the view's selected state, not a checked state, so the mark follows
            // whatever the item says is selected.
            binding.checkbox.isSelected = item.isSelected

            // The listener is replaced on every bind, so a recycled holder always reports the bank
            // it currently shows.
            itemView.setOnClickListener { bankSelectedCallback(item.bank) }
        }
    }
}
