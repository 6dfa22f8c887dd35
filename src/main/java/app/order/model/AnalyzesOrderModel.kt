/*
 * Holds one analysis order and carries it across Android Parcels with hand-written serialization.
 * writeToParcel emits the fields in a fixed order and CREATOR.createFromParcel reads them back in
 * that same order, so adding, removing or reordering a field means changing both sides together.
 * ClinicGroup is written inline through its own CREATOR rather than by class name.
 */
package app.order.model

import android.os.Parcel
import android.os.Parcelable
import analysis.models.ClinicVisit
import analysis.models.DraneLioResponse
import app.analyzes.AnalysisEmbed
import app.analyzes.OrderPayment
import app.analyzes.OrderStatus
import java.util.Date

data class AnalyzesOrderModel(
    val id: Long,
    val createdAt: Date,
    val status: OrderStatus,
    val isOrderUpdated: Boolean,
    val orderNumber: String?,
    val analyzes: List<AnalysisEmbed>,
    val clinicVisit: ClinicVisit?,
    val draneLio: DraneLioResponse?,
    val payment: OrderPayment,
    val clinicGroup: ClinicGroup?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeSerializable(createdAt)
        // The enum goes by name; reading uses valueOf, which throws IllegalArgumentException for a
        // name that OrderStatus lacks.
        parcel.writeString(status.name)
        parcel.writeInt(if (isOrderUpdated) 1 else 0)
        parcel.writeString(orderNumber)
        // The count tells the reader how many entries follow: two analyses write 2, then two
        // parcelables, and the read loop runs for i = 0 and 1.
        parcel.writeInt(analyzes.size)
        for (analysis in analyzes) {
            parcel.writeParcelable(analysis, flags)
        }
        parcel.writeParcelable(clinicVisit, flags)
        parcel.writeParcelable(draneLio, flags)
        parcel.writeParcelable(payment, flags)
        // A 0/1 marker comes before the group because its fields are written directly, with no
        // null handling of their own.
        if (clinicGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clinicGroup.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyzesOrderModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AnalyzesOrderModel {
                val id = parcel.readLong()
                val createdAt = parcel.readSerializable() as Date
                val status = OrderStatus.valueOf(parcel.readString()!!)
                val isOrderUpdated = parcel.readInt() != 0
                val orderNumber = parcel.readString()
                val analyzesSize = parcel.readInt()
                // Entries are collected as nullable and then cast unchecked to List<AnalysisEmbed>
                // at construction, which the suppression above covers.
                val analyzes = ArrayList<AnalysisEmbed?>(analyzesSize)
                for (i in 0 until analyzesSize) {
                    // This model's class loader is used to find each nested Parcelable's class.
                    val analysis = parcel.readParcelable<AnalysisEmbed>(
                        AnalyzesOrderModel::class.java.classLoader
                    )
                    analyzes.add(analysis)
                }
                val clinicVisit = parcel.readParcelable<ClinicVisit?>(
                    AnalyzesOrderModel::class.java.classLoader
                )
                val draneLio = parcel.readParcelable<DraneLioResponse?>(
                    AnalyzesOrderModel::class.java.classLoader
                )
                // Payment is required, so a null read fails here with NullPointerException.
                val payment = parcel.readParcelable<OrderPayment>(
                    AnalyzesOrderModel::class.java.classLoader
                )!!
                val hasClinicGroup = parcel.readInt()
                val clinicGroup = if (hasClinicGroup == 0) {
                    null
                } else {
                    // Reads the four group fields in the order ClinicGroup.writeToParcel wrote
                    // them.
                    ClinicGroup.CREATOR.createFromParcel(parcel)
                }
                return AnalyzesOrderModel(
                    id = id,
                    createdAt = createdAt,
                    status = status,
                    isOrderUpdated = isOrderUpdated,
                    orderNumber = orderNumber,
                    analyzes = analyzes as List<AnalysisEmbed>,
                    clinicVisit = clinicVisit,
                    draneLio = draneLio,
                    payment = payment,
                    clinicGroup = clinicGroup
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AnalyzesOrderModel>(size)
        }
    }
}
