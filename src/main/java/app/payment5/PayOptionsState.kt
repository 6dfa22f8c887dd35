/*
 * Models the payment-options part of a payment screen as a sealed, parcelable state. The state is
 * either a list of saved payment methods or a form for paying by a new card, whose card area is
 * itself one of two parcelable sub-states. Each variant writes its fields to a Parcel by hand, and
 * its CREATOR reads them back in the same order, so the two methods of a class must change
 * together. Callers ask any variant whether payment is possible through canPay.
 */
package app.payment5

import android.os.Parcel
import android.os.Parcelable
import app.payments.cards.PaymentMethod

sealed class PayOptionsState : Parcelable {

    /**
     * List variant: canPayWithNewCard travels through the parcel, but canPay does not read it.
     */
    data class PaymentMethodsList(
        val paymentMethods: List<PaymentMethodListItem>,
        val canPayWithNewCard: Boolean,
    ) : PayOptionsState() {

        /**
         * True only when some selectable item wraps a card marked primary; for example, [selection
         * of a primary card, any other item] gives true, while an empty list or selections of
         * non-card methods give false.
         */
        override fun canPay(): Boolean {
            return paymentMethods
                .filterIsInstance<PaymentMethodListItem.PaymentMethodWithSelection>()
                .map { it.paymentMethod }
                .filterIsInstance<PaymentMethod.Card>()
                .any(PaymentMethod.Card::isPrimary)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            with(parcel) {
                // The size goes first so createFromParcel knows how many items to read; two items
                // are written as 2, item, item, flag.
                writeInt(paymentMethods.size)
                paymentMethods.forEach { writeParcelable(it, flags) }
                writeInt(if (canPayWithNewCard) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<PaymentMethodsList> {

            override fun createFromParcel(parcel: Parcel): PaymentMethodsList {
                return PaymentMethodsList(
                    paymentMethods = buildList {
                        repeat(parcel.readInt()) {
                            // writeParcelable records each item's class, so this class loader is
                            // what lets the subclass be found; !! makes a null entry throw instead
                            // of being added.
                            add(parcel.readParcelable<PaymentMethodListItem>(PaymentMethodsList::class.java.classLoader)!!)
                        }
                    },
                    canPayWithNewCard = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<PaymentMethodsList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * New-card variant: canPay depends only on isPrimaryCardSet.
     */
    data class PayByNewCard(
        val isNewCardTitleShown: Boolean,
        val canSwitchToPaymentMethodList: Boolean,
        val paymentCardState: PaymentCardState,
        val saveCardRequirement: OptionalityState,
        val isPrimaryCardSet: Boolean,
    ) : PayOptionsState() {

        override fun canPay(): Boolean = isPrimaryCardSet

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            with(parcel) {
                writeInt(if (isNewCardTitleShown) 1 else 0)
                writeInt(if (canSwitchToPaymentMethodList) 1 else 0)
                // Nested states are written with their class name, so either PaymentCardState
                // subclass restores as that same subclass.
                writeParcelable(paymentCardState, flags)
                writeParcelable(saveCardRequirement, flags)
                writeInt(if (isPrimaryCardSet) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<PayByNewCard> {

            override fun createFromParcel(parcel: Parcel): PayByNewCard {
                // Reads the fields in exactly the order writeToParcel wrote them: two flags, the
                // two nested parcelables, then the last flag; moving any step misreads every field
                // after it.
                return PayByNewCard(
                    isNewCardTitleShown = parcel.readInt() != 0,
                    canSwitchToPaymentMethodList = parcel.readInt() != 0,
                    paymentCardState = parcel.readParcelable<PaymentCardState>(PayByNewCard::class.java.classLoader)!!,
                    saveCardRequirement = parcel.readParcelable<OptionalityState>(PayByNewCard::class.java.classLoader)!!,
                    isPrimaryCardSet = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<PayByNewCard?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Card area of the new-card form: one case carries only the availability flag, the other
         * the full card form text.
         */
        sealed class PaymentCardState : Parcelable {

            data class PayBySberPay(
                val isMirAvailable: Boolean,
            ) : PaymentCardState() {

                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    parcel: Parcel,
                    flags: Int,
                ) {
                    parcel.writeInt(if (isMirAvailable) 1 else 0)
                }

                companion object CREATOR : Parcelable.Creator<PayBySberPay> {

                    override fun createFromParcel(parcel: Parcel): PayBySberPay {
                        return PayBySberPay(
                            isMirAvailable = parcel.readInt() != 0,
                        )
                    }

                    override fun newArray(size: Int): Array<PayBySberPay?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class CardInput(
                val isMirAvailable: Boolean,
                val cardNumber: String,
                val cardMonth: String,
                val cardYear: String,
                val cardCvc: String,
                val cardHolderName: String,
            ) : PaymentCardState() {

                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    parcel: Parcel,
                    flags: Int,
                ) {
                    // The flag goes first, then the five strings in fixed order, stored in the
                    // parcel as plain text.
                    with(parcel) {
                        writeInt(if (isMirAvailable) 1 else 0)
                        writeString(cardNumber)
                        writeString(cardMonth)
                        writeString(cardYear)
                        writeString(cardCvc)
                        writeString(cardHolderName)
                    }
                }

                companion object CREATOR : Parcelable.Creator<CardInput> {

                    override fun createFromParcel(parcel: Parcel): CardInput {
                        // readString()!! throws on null, but writeToParcel writes only the
                        // non-null String fields, so a parcel written by this class holds five
                        // strings here.
                        return CardInput(
                            isMirAvailable = parcel.readInt() != 0,
                            cardNumber = parcel.readString()!!,
                            cardMonth = parcel.readString()!!,
                            cardYear = parcel.readString()!!,
                            cardCvc = parcel.readString()!!,
                            cardHolderName = parcel.readString()!!,
                        )
                    }

                    override fun newArray(size: Int): Array<CardInput?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * Reports whether the current options allow paying; each variant decides from its own fields.
     */
    abstract fun canPay(): Boolean
}
