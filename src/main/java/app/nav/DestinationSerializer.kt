/*
 * Turns a destination into a URL-safe, unwrapped Base64 string of its parcel bytes and back, so it
 * can sit in one route segment, and builds the route pattern that such segments fill.
 */
package app.nav

import android.os.Parcel
import android.util.Base64
import kotlin.reflect.KClass

internal fun NavDestinationKey.serialize(): String {
    val destinationWrapper = DestinationWrapper(this)

    val parcel = Parcel.obtain()

    destinationWrapper.writeToParcel(parcel, 0)

    val bytes = parcel.marshall()

    parcel.recycle()

    val encode = Base64.encodeToString(
        bytes,
        Base64.URL_SAFE or Base64.NO_WRAP,
    )

    return encode
}

internal fun <Destination : NavDestinationKey> String.deserialize(): Destination {
    val bytes = Base64.decode(
        this, Base64.URL_SAFE or Base64.NO_WRAP
    )

    val parcel = Parcel.obtain()
    parcel.unmarshall(bytes, 0, bytes.size)
    // Rewinds to the start, since unmarshall leaves the read position at the end of the data.
    parcel.setDataPosition(0)

    val wrapper = DestinationWrapper.create(parcel)
    parcel.recycle()

    return wrapper.destination as Destination
}

fun <T : NavDestinationKey> KClass<T>.routePattern(): String {
    return "${java.name}/{DESTINATION_ID}"
}
