/*
 * Holds one analyses order and moves it through an Android Parcel: its embedded analyses, optional
 * clinic visit, optional draneLio part, payment and clinic group. writeToParcel lays the fields
 * out in a fixed sequence, and AnalyzesOrderCreator.createFromParcel reads them back in that same
 * sequence. Nested objects are handed to their own writers and creators on the same parcel, so any
 * change to one side must be mirrored on the other.
 */
package app.analyzes

import android.os.Parcel
import android.os.Parcelable
import app.clinic.ClinicGroupModel2
import analysis.models.ClinicVisit
import analysis.models.DraneLioResponse
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class AnalyzesOrder(
        @field:SerializedName("id") val id: Long,
        @field:SerializedName("createdAt") val createdAt: Date,
        @field:SerializedName("status") val status: OrderStatus,
        @field:SerializedName("isUnread") val isUnread: Boolean,
        @field:SerializedName("orderNumber") val orderNumber: String?,
        @field:SerializedName("analyzes") val analyzes: List<AnalysisEmbed>,
        @field:SerializedName("clinicVisit") val clinicVisit: ClinicVisit?,
        @field:SerializedName("draneLio") val draneLio: DraneLioResponse?,
        @field:SerializedName("payment") val payment: OrderPayment,
        @field:SerializedName("clinicGroup") val clinicGroup: ClinicGroupModel2
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Status goes as its enum constant name. The analyses list goes as a count followed by each
     * element written inline, with no per-element marker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeSerializable(createdAt)
        dest.writeString(status.name)
        dest.writeInt(if (isUnread) 1 else 0)
        dest.writeString(orderNumber)
        dest.writeInt(analyzes.size)
        analyzes.forEach { it.writeToParcel(dest, flags) }
        // Nullable nested objects get a 0 or 1 marker before their inline data, so the reader
        // knows whether to call a creator.
        clinicVisit.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        draneLio.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        payment.writeToParcel(dest, flags)
        // Unlike the inline children, writeParcelable also records the object's class, which is
        // why the reader uses readParcelable with a class loader.
        dest.writeParcelable(clinicGroup, flags)
    }

    class AnalyzesOrderCreator : Parcelable.Creator<AnalyzesOrder> {
        override fun newArray(size: Int): Array<AnalyzesOrder?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): AnalyzesOrder {
            val id = source.readLong()
            val date = source.readSerializable() as Date
            // valueOf throws IllegalArgumentException if the stored name matches no OrderStatus
            // constant.
            val status = OrderStatus.valueOf(source.readString()!!)
            val unread = (source.readInt() != 0)
            val orderNumber = source.readString()
            val analyzesList = mutableListOf<AnalysisEmbed>()
            val count = source.readInt()
            // For example, a count of 3 makes three consecutive AnalysisEmbed reads, each
            // consuming exactly what one writeToParcel produced.
            for (i in 0 until count) {
                analyzesList.add(AnalysisEmbed.CREATOR.createFromParcel(source))
            }
            val clinicVisit = if (source.readInt() == 0) {
                null
            } else {
                parcelableCreator<ClinicVisit>().createFromParcel(source)
            }
            val draneLio = if (source.readInt() == 0) null else parcelableCreator<DraneLioResponse>().createFromParcel(source)
            val payment = OrderPayment.CREATOR.createFromParcel(source)
            val clinic = source.readParcelable<ClinicGroupModel2>(AnalyzesOrder::class.java.classLoader)

            return AnalyzesOrder(id, date, status, unread, orderNumber, analyzesList, clinicVisit, draneLio, payment, clinic!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyzesOrder> = AnalyzesOrderCreator()
    }
}
