/*
 * Adapts the card-save screen to appointment booking. When the flow reaches its end, it opens the
 * booking screen with the appointment arguments instead of finishing. After the saved-cards view
 * is shown, it sets the host title again.
 */
package app.appointment3

import androidx.annotation.StringRes
import app.core.R
import app.extensions.argument
import app.navigation7.Navigator
import me.ondoc.patient.data.models.TransactionInfo
import org.koin.android.ext.android.inject

class AppointmentFragment : PaymentCardSaveFragment() {

    private val service: Navigator by inject()

    val appointmentArguments by argument<HashMap<String, Any>>("extra::appointment_arguments")

    override fun showEmpty() {
        service.navigate(
            Navigator.Screen.Appointment.CheckUpCommonStrategy.Booking(
                parentFragment,
                appointmentArguments!!
            )
        )
    }

    @StringRes
    override val titleResId: Int = R.string.appointment

    override fun showMerchantTransaction(merchantId: Long, transactionInfo: TransactionInfo?) {
        super.showMerchantTransaction(merchantId, transactionInfo)
        hostActivity?.setTitle(titleResId)
    }
}
