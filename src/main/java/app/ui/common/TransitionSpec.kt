/*
 * Describes a screen transition as a parcelable sealed type: five stateless objects handled by
 * kotlinx.parcelize, and ContainerTransform, which parcels itself by hand. Only transitionName
 * crosses a parcel, so a restored ContainerTransform has no shared view.
 */
package app.ui.common

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import kotlinx.parcelize.Parcelize
import java.lang.ref.WeakReference

sealed class TransitionSpec : Parcelable {

    @Parcelize
    object Explode : TransitionSpec()

    @Parcelize
    object Scale : TransitionSpec()

    @Parcelize
    object Slide : TransitionSpec()

    @Parcelize
    object Fade : TransitionSpec()

    @Parcelize
    object Hold : TransitionSpec()

    class ContainerTransform(
        val transitionName: String,
    ) : TransitionSpec() {
        /**
         * Must be assigned before sharedView is read, or lateinit throws; the weak reference
         * yields null once the view is collected.
         */
        lateinit var sharedViewReference: WeakReference<View>
        val sharedView: View?
            get() = sharedViewReference.get()

        /**
         * Uses transitionName alone, so specs holding different shared views compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContainerTransform) return false

            if (transitionName != other.transitionName) return false

            return true
        }

        override fun hashCode(): Int = transitionName.hashCode()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transitionName)
        }

        override fun toString(): String = "ContainerTransform(transitionName=$transitionName)"

        companion object CREATOR : Parcelable.Creator<ContainerTransform> {

            override fun createFromParcel(source: Parcel): ContainerTransform {
                // writeToParcel always writes the non-null transitionName here, which the !!
                // relies on.
                val transitionName = source.readString()!!
                return ContainerTransform(transitionName)
            }

            override fun newArray(size: Int): Array<ContainerTransform?> = arrayOfNulls(size)
        }
    }
}
