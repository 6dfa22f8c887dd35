/*
 * Parcelable list of the ComplexItem entries that make up a complex.
 */
package analysis.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Complex(
    @SerializedName("compositionOfComplex") val compositionOfComplex: List<ComplexItem>,
) : Parcelable
