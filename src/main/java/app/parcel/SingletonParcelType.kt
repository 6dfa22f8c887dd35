/*
 * A marker Parcelable type with no members of its own, which SingletonParcelable implements.
 */
package app.parcel

import android.os.Parcelable

interface SingletonParcelType : Parcelable
