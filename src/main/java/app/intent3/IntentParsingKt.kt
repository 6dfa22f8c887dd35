/*
 * Reads a clinic choice from a returned activity result and turns it into a Pricing value. It
 * gives Pricing.Empty when the result carries no intent, and otherwise a filled clinic with an
 * enabled CTA; a missing extra throws through error().
 */
package app.intent3

import android.os.Build
import app.appointment.editor.Pricing
import app.ui.state.CtaButtonState
import androidx.activity.result.ActivityResult
import clinicstate.AffiliateAddressState
import clinicstate.CallState
import clinicstate.Clinic
import clinicstate.ClinicInfo

val ActivityResult.clinicIntent: Pricing
    get() {
        val intent = data ?: return Pricing.Empty
        // API 33 and later use the typed lookup, while older versions use the untyped one with a
        // safe cast, so a value of another type becomes null and reaches the error.
        val clinicIdExtra = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("extra::clinic_id", Pair::class.java)
        } else {
            intent.getSerializableExtra("extra::clinic_id") as? Pair<*, *>
        } ?: error("No required Serializable for key: extra::clinic_id in the intent: $intent")
        // Only the Pair and Triple classes are checked; their element types are not checked by
        // these casts.
        @Suppress("UNCHECKED_CAST")
        val pair = clinicIdExtra as Pair<Long, String>
        val placeExtra = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("extra::place", Triple::class.java)
        } else {
            intent.getSerializableExtra("extra::place") as? Triple<*, *, *>
        } ?: error("No required Serializable for key: extra::place in the intent: $intent")
        @Suppress("UNCHECKED_CAST")
        val place = placeExtra as Triple<Double?, Double?, String?>
        val (id, name) = pair
        val (lat, lng, address) = place

        // Coordinates are kept only when both parts are present: lat 55.7 with lng null gives null
        // coords.
        val coordinates = if (lat != null && lng != null) {
            lat to lng
        } else {
            null
        }

        val clinicInfo = ClinicInfo(
                title = address,
                subTitle = AffiliateAddressState.AffiliateAddressEmpty,
                coords = coordinates,
        )

        return Pricing.Filled.Clinic(
                Clinic(
                        clinicId = id,
                        clinicTitle = name,
                        phone = CallState.CallHidden,
                        null,
                        clinicInfo = clinicInfo,
                ),
                CtaButtonState.Enabled
        )
    }
