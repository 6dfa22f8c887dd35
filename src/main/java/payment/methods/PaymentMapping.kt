/*
 * Turns payment methods into UI models and decides which rows are selected. If the SBP-default
 * config flag is on and the list has an SBP entry, every SBP entry is selected. Otherwise each
 * method's own default flag is used. If nothing ends up selected, the first entry is.
 */
package payment.methods

import billing.PaymentMethod
import me.ondoc.platform.config.JsonConfig

internal fun toUiModels(
  list: List<PaymentMethod>,
  config: JsonConfig
): List<PaymentMethodUiModel> =
  mapToUiModels(list, config)

internal fun mapToUiModels(
  list: List<PaymentMethod>,
  jsonConfig: JsonConfig
): List<PaymentMethodUiModel> {
  val isSpbDefault = jsonConfig.paymentsSbpDefault == true

  val mappedList = list.map { paymentCard ->
    PaymentMethodUiModel(
      paymentMethod = paymentCard,
      isSelected = when {
        isSpbDefault && list.any { it is PaymentMethod.Sbp } -> {
          when (paymentCard) {
            is PaymentMethod.Sbp -> true
            else -> false
          }
        }
        else -> {
          paymentCard.isDefault
        }
      }
    )
  }

  val isAnySelected = mappedList.any { it.isSelected }

  // An empty list also takes the else branch, which maps it to an empty list.
  return if (mappedList.isNotEmpty() && isAnySelected) {
    mappedList
  } else {
    // Example: three methods with no default give selections true, false, false.
    mappedList
      .mapIndexed { index, paymentCard ->
        paymentCard.copy(
          isSelected = index == 0
        )
      }
  }
}
