/*
 * Turns an activity result into a clinic card model from its intent extras, or returns Empty when
 * no intent came back.
 */
package app.appointment

import android.content.Intent
import android.os.Build
import app.ui.state.CardStyles as CardSpec
import androidx.activity.result.ActivityResult
import java.io.Serializable

internal fun ActivityResult.parseClinicIntent(): CardSpec {
    val intent = this.data
    return if (intent != null) {
        // Reads a required serializable extra, using the typed API on Android 13+.
        fun <T : Serializable> Intent.getSerializable(key: String, type: Class<T>): T =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getSerializableExtra(key, type)
            else
                getSerializableExtra(key)?.takeIf { type.isInstance(it) }?.let { type.cast(it) })
                ?: throw IllegalStateException("No required Serializable for key: $key in the intent: $this")

        // The pair's first element must be a Number and its second a String, or the casts below
        // throw ClassCastException.
        val (id, name) =
            intent.getSerializable("extra::clinic_id", Pair::class.java)
        // Only the triple's third element is used, as the address; a null place gives an empty
        // address.
        val (_, _, place) =
            intent.getSerializable("extra::place", Triple::class.java)
        // This extra is optional: when it is missing, image stays null.
        val imageUri = intent.getStringExtra("extra::image_uri")

        CardSpec.CardSpec.CardModel(
            id = (id as Number).toLong(),
            image = imageUri,
            title = name as String,
            address = if (place != null) {
                CardSpec.Address.CardAddress(place as String)
            } else {
                CardSpec.Address.CardAddress("")
            }
        )
    } else {
        CardSpec.Empty
    }
}
