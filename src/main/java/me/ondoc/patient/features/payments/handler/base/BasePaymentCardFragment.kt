/*
 * Base fragment for a payment card form with fields for number, expiry month, expiry year, CVC and
 * owner. Month and year cannot be typed. Tapping their containers opens selector dialogs, and the
 * selection callbacks write formatted text back into the fields. Number, expiry and owner text are
 * saved to the state bundle and restored in onViewCreated. The CVC is neither saved nor restored.
 * Subclasses reach the fields through the protected properties.
 */
package me.ondoc.patient.features.payments.handler.base

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.cardinput.CardNumberFormatter
import app.payments.handler.PaymentCardMonthSelectorDialogCallbacks as PaymentCardMonthSelectorCallbacks
import app.payments.handler.PaymentCardMonthSelectorDialog
import app.payments.handler.PaymentCardYearSelectorDialogCallbacks as PaymentCardYearSelectorCallbacks
import app.payments.handler.PaymentCardYearSelectorDialog
import app.ui.PresenterViewFragment
import app.ui.ext.getStringText
import app.viewfinder.fragmentView
import com.google.android.material.textfield.TextInputLayout

/**
 * The fragment itself is the click listener for both expiry containers and implements the month
 * and year selector callbacks that fill those fields.
 */
abstract class BasePaymentCardFragment : PresenterViewFragment(),
    PaymentCardMonthSelectorCallbacks,
    PaymentCardYearSelectorCallbacks,
    View.OnClickListener {

    /**
     * Bundle keys for saved field text; the CVC field has no key, so it comes back empty after
     * recreation.
     */
    private val expMonthOutStateKey = "EXP_MONTH_OUT_STATE"
    private val expYearOutStateKey = "EXP_YEAR_OUT_STATE"
    private val numberOutStateKey = "NUMBER_OUT_STATE"
    private val nameOutStateKey = "NAME_OUT_STATE"

    protected val cardNumberEditText by fragmentView<EditText>(app.di.payments.ConfigModule.lpc_et_card_number)

    private val monthContainer by fragmentView<TextInputLayout>(app.di.payments.ConfigModule.lpc_til_month)
    protected val monthEditText by fragmentView<EditText>(app.di.payments.ConfigModule.lpc_et_month)

    private val yearContainer by fragmentView<TextInputLayout>(app.di.payments.ConfigModule.lpc_til_year)
    protected val yearEditText by fragmentView<EditText>(app.di.payments.ConfigModule.lpc_et_year)

    protected val cvcEditText by fragmentView<EditText>(app.di.payments.ConfigModule.lpc_et_cvc)
    protected val cardOwnerEditText by fragmentView<EditText>(app.di.payments.ConfigModule.lpc_et_card_owner)

    override fun onMonthSelected(month: Int) {
        // Pads single digits with a leading zero, so 3 becomes "03" while 12 stays "12".
        monthEditText.setText(month.toString().run { if (length == 1) "0$this" else this })
    }

    override fun onYearSelected(year: Int) {
        // Keeps everything after the first two characters, so 2027 becomes "27"; the year's string
        // form needs at least two characters or substring throws.
        yearEditText.setText(year.toString().substring(2))
    }

    override fun onClick(v: View) {
        // Only the two container ids are matched, since those are the views given this listener;
        // clicks on any other view do nothing.
        when (v.id) {
            app.di.payments.ConfigModule.lpc_til_month -> PaymentCardMonthSelectorDialog().show(childFragmentManager, "add_payment_card_month_selector_dialog_fragment_tag")
            app.di.payments.ConfigModule.lpc_til_year -> PaymentCardYearSelectorDialog().show(childFragmentManager, "add_payment_card_year_selector_dialog_fragment_tag")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // getStringText reads the current field text; the same keys are read back in
        // onViewCreated.
        outState.putString(expMonthOutStateKey, getStringText(monthEditText))
        outState.putString(expYearOutStateKey, getStringText(yearEditText))
        outState.putString(numberOutStateKey, getStringText(cardNumberEditText))
        outState.putString(nameOutStateKey, getStringText(cardOwnerEditText))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The formatter is attached before the saved number is restored, so restored text also
        // passes through it.
        cardNumberEditText.addTextChangedListener(CardNumberFormatter())
        // On first creation savedInstanceState is null, so the field is set to empty text.
        cardNumberEditText.setText(savedInstanceState?.getString(numberOutStateKey))

        // Month and year are not typed in; they are picked from selector dialogs
        monthContainer.setOnClickListener(this)
        // Clearing the movement method and key listener blocks keyboard input, so this text
        // changes only through onMonthSelected or restoration.
        monthEditText.movementMethod = null
        monthEditText.keyListener = null
        monthEditText.setText(savedInstanceState?.getString(expMonthOutStateKey))
        // The year field gets the same read-only setup as the month field.
        yearContainer.setOnClickListener(this)
        yearEditText.movementMethod = null
        yearEditText.keyListener = null
        yearEditText.setText(savedInstanceState?.getString(expYearOutStateKey))
        cardOwnerEditText.setText(savedInstanceState?.getString(nameOutStateKey))
    }

}
