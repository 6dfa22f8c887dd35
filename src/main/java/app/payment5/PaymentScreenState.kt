/*
 * Describes the whole payment screen as a sealed, parcelable state. The screen is loading, a
 * single error object, or the shown screen, built from info, options and actions blocks plus a
 * blocking-loading flag. The data classes flatten their fields into a Parcel by hand and rebuild
 * them in the same order; the error object relies on the parcelize plugin instead.
 */
package app.payment5

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PaymentScreenState : Parcelable {

    data class LoadingState(
        val isAddingNewCardSpecific: Boolean,
    ) : PaymentScreenState() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(if (isAddingNewCardSpecific) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<LoadingState> {

            override fun createFromParcel(parcel: Parcel): LoadingState {
                return LoadingState(isAddingNewCardSpecific = parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<LoadingState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Single shared instance whose equals accepts any ErrorState, not only the same reference;
     * hashCode returns a fixed constant to match, so every ErrorState compares and hashes alike.
     */
    @Parcelize
    object ErrorState : PaymentScreenState() {

        override fun equals(other: Any?): Boolean = this === other || other is ErrorState

        override fun hashCode(): Int = -1914259870

        override fun toString(): String = "Error"
    }

    data class PayScreenShown(
        val paymentInfoBlock: PaymentBlockState,
        val paymentMethodsBlock: PayOptionsState,
        val paymentActionsBlock: PaymentActionsBlock,
        val isBlockingLoading: Boolean,
    ) : PaymentScreenState() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            with(parcel) {
                writeParcelable(paymentInfoBlock, flags)
                writeParcelable(paymentMethodsBlock, flags)
                // Unlike the two blocks above, the actions block is written without its class
                // name, so createFromParcel must call PaymentActionsBlock.CREATOR directly at this
                // same position.
                paymentActionsBlock.writeToParcel(this, flags)
                writeInt(if (isBlockingLoading) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<PayScreenShown> {

            override fun createFromParcel(parcel: Parcel): PayScreenShown {
                // The read order mirrors writeToParcel: two class-tagged blocks, the untagged
                // actions block, then the flag, where any nonzero int reads as true.
                return PayScreenShown(
                    paymentInfoBlock = parcel.readParcelable<PaymentBlockState>(PayScreenShown::class.java.classLoader)!!,
                    paymentMethodsBlock = parcel.readParcelable<PayOptionsState>(PayScreenShown::class.java.classLoader)!!,
                    paymentActionsBlock = PaymentActionsBlock.CREATOR.createFromParcel(parcel),
                    isBlockingLoading = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<PayScreenShown?> {
                return arrayOfNulls(size)
            }
        }
    }
}
