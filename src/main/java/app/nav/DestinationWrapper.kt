/*
 * Lets any parcelable destination travel through a Parcel by writing it as a nested parcelable and
 * reading it back with the destination interface's class loader. The custom Parceler replaces
 * generated code, and its create delegates to the constructor that reads from a Parcel.
 */
package app.nav

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Wraps a destination so that it can be written to and read from a [Parcel].
 */
@Parcelize
internal data class DestinationWrapper(val destination: NavDestinationKey) : Parcelable {

    constructor(parcel: Parcel) : this(
        destination = requireNotNull(
            when {
                // API 33 and later use the type-checked readParcelable overload; older versions
                // use the one-argument form.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    parcel.readParcelable(
                        NavDestinationKey::class.java.classLoader,
                        NavDestinationKey::class.java
                    )
                }
                else -> {
                    parcel.readParcelable<NavDestinationKey>(NavDestinationKey::class.java.classLoader)
                }
            }
        )
    )

    companion object : Parceler<DestinationWrapper> {

        override fun create(parcel: Parcel): DestinationWrapper {
            return DestinationWrapper(parcel)
        }

        override fun DestinationWrapper.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(destination, flags)
        }
    }
}
