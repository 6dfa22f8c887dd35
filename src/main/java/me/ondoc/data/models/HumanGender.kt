/*
 * Closed set of two parcelable gender singletons, so a when over it needs no else branch.
 */
package me.ondoc.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface HumanGender: Parcelable {
    @Parcelize
    object Male: Parcelable, HumanGender
    @Parcelize
    object Female: Parcelable, HumanGender
}
