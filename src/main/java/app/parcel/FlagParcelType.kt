/*
 * A marker Parcelable type with no members of its own, which FlagParcelable implements.
 */
package app.parcel

import android.os.Parcelable

interface FlagParcelType : Parcelable
