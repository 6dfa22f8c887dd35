package analysis.models

import android.os.Parcelable
import app.clinic.ClinicModel2
import kotlinx.parcelize.Parcelize
import serialization.ApiField

/**
 * Carries the whole ClinicModel2, so that type must be parcelable for this class to parcel.
 */
@Parcelize
data class ClinicVisit(
    @ApiField("clinic") val clinic: ClinicModel2,
) : Parcelable
