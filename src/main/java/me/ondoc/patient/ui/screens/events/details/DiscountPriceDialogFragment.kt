/*
 * newInstance stores the two amounts in the arguments bundle. onCreateDialog reads them back and
 * prints them as three lines.
 */
package me.ondoc.patient.ui.screens.events.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import events.R

/**
 * Shows how the event's price is made up: the price, the discount amount and what is left to pay.
 */
class DiscountPriceDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was created without newInstance. A missing key
        // reads as 0.0.
        val price = requireArguments().getDouble(ARG_PRICE)
        val discount = requireArguments().getDouble(ARG_DISCOUNT)
        // The amount to pay is computed here, not passed in. For price 1500.0 and discount 300.0
        // the lines read 1500.0, 300.0 and 1200.0, in Double's default formatting.
        val message = "${getString(R.string.price)}: $price\n" +
            "${getString(R.string.discount)}: $discount\n" +
            "${getString(R.string.to_pay)}: ${price - discount}"
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    companion object {
        const val TAG = "discount_price_dialog"
        private const val ARG_PRICE = "extra::price"
        private const val ARG_DISCOUNT = "extra::discount"

        fun newInstance(initialPrice: Double, discount: Double) = DiscountPriceDialogFragment().apply {
            arguments = bundleOf(ARG_PRICE to initialPrice, ARG_DISCOUNT to discount)
        }
    }
}
