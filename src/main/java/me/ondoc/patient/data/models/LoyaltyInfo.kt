/*
 * Holds a bonus balance, a bonus cap, a bonus-to-money rate and a currency, and can be passed
 * between components inside a Parcel.
 */
package me.ondoc.patient.data.models

import android.os.Parcel
import android.os.Parcelable

class LoyaltyInfo(
    val bonusPointsBalance: Int = 0,
    val maxAllowedBonusPoints: Int = 0,
    val rateBonusesForMoney: Double? = 1.0,
    var currency: String? = null
) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them; the rate goes through
     * readValue so that a null rate survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Double::class.java.classLoader) as? Double?,
        parcel.readString()
    ) {
    }

    /**
     * Truncates the rate toward zero, so 1.9 gives 1; a null rate gives 10 even though the
     * constructor default is 1.0.
     */
    fun getRate(): Int {
        return rateBonusesForMoney?.toInt() ?: 10
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bonusPointsBalance)
        parcel.writeInt(maxAllowedBonusPoints)
        parcel.writeValue(rateBonusesForMoney)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyInfo> {
        override fun createFromParcel(parcel: Parcel): LoyaltyInfo {
            return LoyaltyInfo(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
