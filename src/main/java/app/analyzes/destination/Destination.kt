/*
 * Defines the navigation targets of the analyzes flow as a sealed hierarchy, where each one
 * carries the arguments its screen needs and writes them to an Android Parcel by hand. Every
 * subtype pairs writeToParcel with a CREATOR whose createFromParcel reads the same fields in the
 * same order, so changing one side without the other shifts every later read. Nested models are
 * either written inline and read back through their own CREATOR, or written with writeParcelable,
 * which records the concrete class so sealed variants come back as the right object. Singleton
 * subtypes write one placeholder int and return the same instance on read.
 */
package app.analyzes.destination

import android.os.Parcel
import android.os.Parcelable
import analyzes.ixbedex.ClinicPickerArgs
import app.order.model.AnalyzesOrder
import app.pricing.AnalysisFilter
import app.pricing.FilterMode
import app.ui.common.StringRes
import cart.OrderCheck
import checkout.TestLocation
import confirmation.vm.VerificationScreen
import me.ondoc.data.models.Currency
import order.CollectPersonalDataCartDetails
import order.OrderDetails
import parcel.mode.ParcelableMode
import kotlinx.parcelize.parcelableCreator

/**
 * Being sealed lets callers match every destination exhaustively with when, and since the base
 * declares no members, each subtype defines its own parcel layout.
 */
sealed class Destination : Parcelable {

    /**
     * Carries no arguments, so reading always yields this same singleton.
     */
    object DefaultDestination : Destination(), Parcelable {

        /**
         * Zero means the parcel carries no file descriptors; every describeContents in this
         * hierarchy returns the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

            @JvmField
            val CREATOR = object : Parcelable.Creator<DefaultDestination> {
                // The int value is ignored; reading it only keeps the parcel position in step with
                // the int written by writeToParcel.
                override fun createFromParcel(source: Parcel) = source.readInt().let { DefaultDestination }
                override fun newArray(size: Int): kotlin.Array<DefaultDestination?> = arrayOfNulls(size)
            }
    }

    /**
     * Wraps OrderDetails with no extra fields, so its parcel layout is exactly that of
     * OrderDetails.
     */
    data class CheckoutOrder(
        val orderDetails: OrderDetails
    ) : Destination(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written inline without a class name, so the reader must call OrderDetails.CREATOR
            // directly rather than readParcelable.
            orderDetails.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CheckoutOrder> {
                override fun createFromParcel(parcel: Parcel) = OrderDetails.CREATOR.createFromParcel(parcel).let { CheckoutOrder(it) }
                override fun newArray(size: Int): Array<CheckoutOrder?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Data class for analyzes order details screen
     *
     * @param data                 an Analyzes Order
     * @param showPreparationInfo  a value that determines whether preparation info is shown
     */
    data class AnalyzesOrderDetails(
        val data: AnalyzesOrder,
        val showPreparationInfo: Boolean
    ) : Destination(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            data.writeToParcel(dest, flags)
            // The flag comes after the order's own fields, so it is readable only once
            // AnalyzesOrder.CREATOR has consumed exactly what data wrote.
            dest.writeInt(if (showPreparationInfo) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AnalyzesOrderDetails> {
                override fun createFromParcel(source: Parcel): AnalyzesOrderDetails {
                    val data = AnalyzesOrder.CREATOR.createFromParcel(source)
                    // Any nonzero int reads as true, while writeToParcel only ever writes 1 or 0.
                    val showPreparationInfo = source.readInt() != 0
                    return AnalyzesOrderDetails(data, showPreparationInfo)
                }

                override fun newArray(size: Int): Array<AnalyzesOrderDetails?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Arguments for the success screen: the placed order, how it was paid and where the test
     * happens, written in that order.
     */
    data class CheckoutOrderSuccess(
        val analyzesOrderModel: AnalyzesOrder,
        val payment: PaymentMethod,
        val gettingTestedAt: TestLocation
    ) : Destination(), Parcelable {

        /**
         * The enclosing class writes each variant through writeParcelable, so the stored class
         * name decides which CREATOR below rebuilds it.
         */
        sealed interface PaymentMethod : Parcelable {
            object PaymentOffline : PaymentMethod {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                    @JvmField
                    val CREATOR = object : Parcelable.Creator<PaymentOffline> {
                        // Discards the placeholder int and returns the singleton.
                        override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { PaymentOffline }
                        override fun newArray(size: Int): Array<PaymentOffline?> = arrayOfNulls(size)
                    }
            }

            /**
             * Stores the amount as a Long and the currency by its enum constant name.
             */
            data class WasOnline(
                val amount: Long,
                val currency: Currency
            ) : PaymentMethod, Parcelable {

                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(amount)
                    // Writing the name ties the parcel to constant names, so renaming a Currency
                    // constant makes parcels written before the rename fail in valueOf.
                    dest.writeString(currency.name)
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<WasOnline> {
                        // checkNotNull throws IllegalStateException on a null string, and valueOf
                        // throws IllegalArgumentException on an unknown name, so a bad parcel
                        // fails here instead of producing a default currency.
                        override fun createFromParcel(parcel: Parcel) = WasOnline(
                            amount = parcel.readLong(),
                            currency = Currency.valueOf(checkNotNull(parcel.readString()))
                        )
                        override fun newArray(size: Int): Array<WasOnline?> = arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            analyzesOrderModel.writeToParcel(dest, flags)
            // writeParcelable records the concrete class before the fields, which lets
            // readParcelable choose between PaymentOffline and WasOnline; TestLocation is written
            // the same way.
            dest.writeParcelable(payment, flags)
            dest.writeParcelable(gettingTestedAt, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CheckoutOrderSuccess> {
                // Reads back in write order, passing this class's loader so the recorded class
                // names can be resolved; the !! turns a null payment or location into a
                // NullPointerException.
                override fun createFromParcel(parcel: Parcel) = CheckoutOrderSuccess(
                    analyzesOrderModel = AnalyzesOrder.CREATOR.createFromParcel(parcel),
                    payment = parcel.readParcelable(CheckoutOrderSuccess::class.java.classLoader)!!,
                    gettingTestedAt = parcel.readParcelable(CheckoutOrderSuccess::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<CheckoutOrderSuccess?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Its parcel layout is that of ClinicPickerArgs alone.
     */
    data class IxbeDexOnMap(
        val args: ClinicPickerArgs
    ) : Destination(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            args.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IxbeDexOnMap> {
                // parcelableCreator finds the generated CREATOR of a kotlinx.parcelize class from
                // its reified type, matching the inline write in writeToParcel.
                override fun createFromParcel(source: Parcel): IxbeDexOnMap = IxbeDexOnMap(args = parcelableCreator<ClinicPickerArgs>().createFromParcel(source))
                override fun newArray(size: Int): Array<IxbeDexOnMap?> = arrayOfNulls(size)
            }
        }
    }

    data class FilterCategories(
        val categoryIds: List<Long>
    ) : Destination(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The layout is a count followed by that many longs, so ids [5, 9] go into the parcel
            // as 2, 5, 9.
            dest.writeInt(categoryIds.size)
            for (id in categoryIds) {
                dest.writeLong(id)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FilterCategories> {
                override fun createFromParcel(parcel: Parcel): FilterCategories {
                    val count = parcel.readInt()
                    // until excludes count, so a count of 0 reads nothing and gives an empty list.
                    val categoryIds = 0.until(count).map { parcel.readLong() }
                    return FilterCategories(categoryIds)
                }

                override fun newArray(size: Int): Array<FilterCategories?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Ids use the same count-then-values layout as FilterCategories, followed by the enum name of
     * the mode.
     */
    data class FilterItems(
        val ids: List<Long>,
        val mode: FilterMode
    ) : Destination(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(ids.size)
            ids.forEach { dest.writeLong(it) }
            dest.writeString(mode.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FilterItems> {
                override fun createFromParcel(parcel: Parcel): FilterItems {
                    val size = parcel.readInt()
                    val items = List(size) { parcel.readLong() }
                    // The mode string follows all ids in the parcel, so it can only be read after
                    // them; a null string throws NullPointerException and an unknown name throws
                    // IllegalArgumentException.
                    val mode = FilterMode.valueOf(parcel.readString()!!)
                    return FilterItems(
                        ids = items,
                        mode = mode
                    )
                }

                override fun newArray(size: Int): Array<FilterItems?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The parcel layout is exactly that of AnalysisFilter.
     */
    data class Filter(
        val appliedFilters: AnalysisFilter
    ) : Destination(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            appliedFilters.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Filter> {
                // The rebuilt filter goes straight into the constructor through a function
                // reference.
                override fun createFromParcel(parcel: Parcel) = AnalysisFilter
                    .CREATOR
                    .createFromParcel(parcel)
                    .let(::Filter)

                override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The parcel holds only this single long.
     */
    data class CitySearch(
        val selectedCityId: Long
    ) : Destination(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(selectedCityId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CitySearch> {
                override fun createFromParcel(parcel: Parcel) = parcel.readLong().let(::CitySearch)
                override fun newArray(size: Int): Array<CitySearch?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The layout is the id count, then the ids, then cityId, so ids [3] with city 7 go into the
     * parcel as 1, 3, 7.
     */
    data class Cart(
        val analyzesIdsInCart: List<Long>,
        val cityId: Long
    ) : Destination(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(analyzesIdsInCart.size)
            for (id in analyzesIdsInCart) {
                dest.writeLong(id)
            }
            dest.writeLong(cityId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Cart> {
                override fun createFromParcel(parcel: Parcel): Cart {
                    val size = parcel.readInt()
                    val ids = List(size) { parcel.readLong() }
                    // cityId has to be read after the list, because its position depends on how
                    // many ids came first.
                    val cityId = parcel.readLong()
                    return Cart(
                        analyzesIdsInCart = ids,
                        cityId = cityId
                    )
                }

                override fun newArray(size: Int): Array<Cart?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Implements ParcelableMode instead of plain Parcelable, exposing the verification mode and a
     * type value.
     */
    data class ConfirmPhoneOrEmail(
        override val mode: VerificationScreen
    ) : Destination(), ParcelableMode {

        /**
         * type is a computed getter that always returns this string resource id, so it is never
         * written to the parcel.
         */
        override val type: Int get() = StringRes.analyzes_showcase_checkout_title

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // VerificationScreen goes through writeParcelable, so its concrete class is stored
            // here and restored with the class loader on read.
            parcel.writeParcelable(mode, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ConfirmPhoneOrEmail> {
                override fun createFromParcel(parcel: Parcel) = ConfirmPhoneOrEmail(
                    mode = parcel.readParcelable(ConfirmPhoneOrEmail::class.java.classLoader)!!
                )
                override fun newArray(size: Int): kotlin.Array<ConfirmPhoneOrEmail?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The layout order is analysisId, startingPoint with its class name, isComplex as 1 or 0, then
     * cityId.
     */
    data class AnalysisDetails(
        val analysisId: Long,
        val startingPoint: StartingPoint,
        val isComplex: Boolean,
        val cityId: Long
    ) : Destination(), Parcelable {

        /**
         * The four singleton variants each write only a placeholder int, so the class name stored
         * by writeParcelable is what tells them apart.
         */
        sealed interface StartingPoint : Parcelable {

            object StartingPointSearch : StartingPoint {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                    @JvmField
                    val CREATOR = object : Parcelable.Creator<StartingPointSearch> {
                        // Discards the int and returns the singleton, which keeps reading and
                        // writing symmetrical.
                        override fun createFromParcel(source: Parcel) = source.readInt().let { StartingPointSearch }
                        override fun newArray(size: Int): Array<StartingPointSearch?> = arrayOfNulls(size)
                    }
            }

            object StartingPointCatalog : StartingPoint {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                    @JvmField
                    val CREATOR = object : Parcelable.Creator<StartingPointCatalog> {
                        override fun createFromParcel(source: Parcel) = source.readInt().let { StartingPointCatalog }
                        override fun newArray(size: Int): Array<StartingPointCatalog?> = arrayOfNulls(size)
                    }
            }

            object StartingPointHome : StartingPoint {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                    @JvmField
                    val CREATOR = object : Parcelable.Creator<StartingPointHome> {
                        override fun createFromParcel(source: Parcel) = source.readInt().let { StartingPointHome }
                        override fun newArray(size: Int): Array<StartingPointHome?> = arrayOfNulls(size)
                    }
            }

            object StartingPointCart : StartingPoint {

                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                    @JvmField
                    val CREATOR = object : Parcelable.Creator<StartingPointCart> {
                        override fun createFromParcel(source: Parcel) = source.readInt().let { StartingPointCart }
                        override fun newArray(size: Int): Array<StartingPointCart?> = arrayOfNulls(size)
                    }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(analysisId)
            // This call must stay between analysisId and isComplex, because readParcelable on the
            // reading side expects the class name at that position.
            dest.writeParcelable(startingPoint, flags)
            dest.writeInt(if (isComplex) 1 else 0)
            dest.writeLong(cityId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AnalysisDetails> {
                // Named arguments are evaluated in the order they are written, so the reads run in
                // the same sequence as writeToParcel.
                override fun createFromParcel(parcel: Parcel) = AnalysisDetails(
                    analysisId = parcel.readLong(),
                    startingPoint = parcel.readParcelable(AnalysisDetails::class.java.classLoader)!!,
                    isComplex = parcel.readInt() != 0,
                    cityId = parcel.readLong()
                )

                override fun newArray(size: Int): kotlin.Array<AnalysisDetails?> = arrayOfNulls(size)
            }
        }
    }

    data class CollectPersonalData(
        val cartDetails: CollectPersonalDataCartDetails,
        val requiredData: OrderCheck.RequiredData
    ) : Destination(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Both parts are written inline back to back, so the reader for RequiredData starts
            // exactly where the reader for CollectPersonalDataCartDetails stops.
            cartDetails.writeToParcel(dest, flags)
            requiredData.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CollectPersonalData> {
                // Reads the two parts in write order through their own CREATORs, since no class
                // names were stored.
                override fun createFromParcel(parcel: Parcel) = CollectPersonalData(
                    cartDetails = CollectPersonalDataCartDetails.CREATOR.createFromParcel(parcel),
                    requiredData = OrderCheck.RequiredData.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<CollectPersonalData?> = arrayOfNulls(size)
            }
        }
    }
}
