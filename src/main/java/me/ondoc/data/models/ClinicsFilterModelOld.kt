/*
 * Clinic search filter whose eight criteria all default to null. It is passed as a Parcelable by
 * turning the whole object into one JSON string with the shared Gson instance, and CREATOR parses
 * that string back. The write side and the read side therefore have to use the same Gson setup.
 * equals and hashCode cover all eight fields, so two filters with the same criteria count as
 * equal.
 */
package me.ondoc.data.models

import android.os.Parcel
import android.os.Parcelable

import app.logging.Loggable

import com.google.android.gms.maps.model.LatLng

import kotlin.Pair
import kotlin.Triple

import me.ondoc.data.api.GsonProvider

class ClinicsFilterModelOld(
    val specialization: Triple<Long, String, String>? = null,
    val city: Triple<Long, String, Int>? = null,
    val subways: List<Pair<Long, String>>? = null,
    val clinicsNearby: LatLng? = null,
    val consultsOnline: Boolean? = null,
    val connectedToOndoc: Boolean? = null,
    val withCashback: Boolean? = null,
    val query: String? = null
): Parcelable, Loggable {
    // The whole filter is parcelled as its JSON form.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The string holds every property at once, so createFromParcel needs only one readString
        // to rebuild the filter.
        val json = GsonProvider.getGson().toJson(this)
        parcel.writeString(json)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes also returns false for null, because null's javaClass is null.
        if (other?.javaClass != ClinicsFilterModelOld::class.java) return false

        other as ClinicsFilterModelOld

        if (specialization != other.specialization) return false
        if (city != other.city) return false
        if (subways != other.subways) return false
        if (clinicsNearby != other.clinicsNearby) return false
        if (consultsOnline != other.consultsOnline) return false
        if (connectedToOndoc != other.connectedToOndoc) return false
        if (withCashback != other.withCashback) return false
        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold over the same eight fields that equals checks, with 0 for a null
        // field; a filter with every field null hashes to 0.
        var result = specialization?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (subways?.hashCode() ?: 0)
        result = 31 * result + (clinicsNearby?.hashCode() ?: 0)
        result = 31 * result + (consultsOnline?.hashCode() ?: 0)
        result = 31 * result + (connectedToOndoc?.hashCode() ?: 0)
        result = 31 * result + (withCashback?.hashCode() ?: 0)
        result = 31 * result + (query?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClinicsFilterModel(specialization=$specialization, city=$city, subways=$subways, clinicsNearby=$clinicsNearby, consultsOnline=$consultsOnline, connectedToOndoc=$connectedToOndoc, withCashback=$withCashback, query=$query)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClinicsFilterModelOld> {
            override fun createFromParcel(source: Parcel): ClinicsFilterModelOld {
                // Reads back the single JSON string that writeToParcel wrote; nothing else is in
                // this parcel's payload.
                val sub = source.readString()
                // Parsing with the same GsonProvider instance that wrote the string keeps the
                // round trip matched.
                return GsonProvider.getGson().fromJson(sub, ClinicsFilterModelOld::class.java)
            }

            override fun newArray(size: Int): Array<ClinicsFilterModelOld?> {
                // Returns a null-filled array of the requested size, as Parcelable.Creator
                // expects.
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * 0 reports that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0
}
