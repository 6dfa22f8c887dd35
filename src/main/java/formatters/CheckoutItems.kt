package formatters

import android.content.Context
import checkout.CheckoutContract.Item
import me.ondoc.patient.R

/** The label of a checkout payment way: online now, or at the place the tests are taken. */
fun Item.format(context: Context): String = context.getString(
    when (this) {
        Item.TestItem -> R.string.analyzes_showcase_pay_online
        Item.LocationItem.ClinicItem -> R.string.analyzes_showcase_pay_at_clinic
        Item.LocationItem.HomeItem -> R.string.analyzes_showcase_pay_at_home
    }
)
