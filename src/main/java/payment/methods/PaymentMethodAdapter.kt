/*
 * Shows each payment method as a list row with a label, a logo and a radio button. Every tap on a
 * row goes to the onPaymentSelected callback with that row's model.
 */
package payment.methods

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.di.payments.LayoutIds
import app.di.payments.ViewIds
import app.res.DrawableIds
import app.viewfinder.holderView
import app.widgets.BaseListAdapter
import billing.PaymentMethod
import uikit.DrawableRes
import java.util.Locale

class PaymentMethodAdapter(
  val onPaymentSelected: (paymentCard: PaymentMethodUiModel) -> Unit
) : BaseListAdapter<PaymentMethodUiModel, PaymentMethodAdapter.PaymentCardViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCardViewHolder =
    PaymentCardViewHolder(requireInflater.inflate(LayoutIds.item_multi_card, parent, false))

  override fun onBindViewHolder(holder: PaymentCardViewHolder, position: Int) {
    holder.bind(items[position])
  }

  inner class PaymentCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tvCardNumber: TextView by holderView(ViewIds.mcf_tv_card_info)
    val ivLogo: ImageView by holderView(ViewIds.mcf_iv_logo)
    val rbSelected: AppCompatRadioButton by holderView(ViewIds.mcf_rb_selected)
    val touchInterceptor: View by holderView(ViewIds.mcf_touch_interceptor)

    @SuppressLint("SetTextI18n")
    fun bind(uiModel: PaymentMethodUiModel) {
      val paymentMethod = uiModel.paymentMethod

      // Listeners are set again on every bind, so a recycled holder reports its current model and
      // not an earlier one.
      itemView.setOnClickListener {
        onPaymentSelected.invoke(uiModel)
      }
      // Taps on the interceptor view are passed to the row, so they reach the same callback as a
      // tap on the row.
      touchInterceptor.setOnClickListener {
        itemView.performClick()
      }

      when (paymentMethod) {
        is PaymentMethod.Sbp -> {
          tvCardNumber.text = "СБП"
          ivLogo.setImageResource(DrawableRes.uikit_ic_sbp)
        }
        is PaymentMethod.Sberbank -> {
          tvCardNumber.text = "SberPay"
          ivLogo.setImageResource(DrawableRes.uikit_ic_sberpay)
        }
        is PaymentMethod.GooglePay -> {
          tvCardNumber.text = "Google Pay"
          ivLogo.setImageResource(DrawableIds.ic_google_pay_mark_800_gray)
        }
        else -> {
          // Capitalises only the brand's first character. For example, brand "visa" with last four
          // "1234" shows "Visa ●●●● 1234".
          tvCardNumber.text = "${
            paymentMethod.brand().replaceFirstChar {
              if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
          } ●●●● ${paymentMethod.lastFour()}"
          // The brand is matched in lower case, so "VISA" also gets the Visa logo. Any brand other
          // than Visa or Mastercard gets the generic card logo.
          ivLogo.setImageResource(
            when (paymentMethod.brand().lowercase()) {
              "visa" -> DrawableIds.ic_visa
              "mastercard" -> DrawableIds.ic_mascard
              else -> DrawableIds.ic_card_logo_generic
            }
          )
        }
      }
      // The checked state comes only from the model on each bind. A tap changes nothing here until
      // new models are bound.
      rbSelected.isChecked = uiModel.isSelected
    }
  }
}
