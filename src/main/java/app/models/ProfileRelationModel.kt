/*
 * Describes one link between an owner and a profile under an account, as decoded from JSON. It
 * bundles the full ProfileModel with the owner, the account and an optional move request.
 */
package app.models

import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.AccountProfileMoveRequestModel as AccountProfileMoveRequest

/**
 * The seven access-level fields are plain strings, one for each data area. Every field except
 * connectedAccountProfileMoveRequest is declared non-null, so the JSON is expected to carry each
 * of them. hasAccountProfileMoveRequest is a flag kept apart from that nullable object.
 */
data class ProfileRelationModel(
        @SerializedName("id") val id: Long,
        @SerializedName("status") val status: String,
        @SerializedName("hasAccountProfileMoveRequest") val hasAccountProfileMoveRequest: Boolean,
        @SerializedName("connectedAccountProfileMoveRequest") val connectedAccountProfileMoveRequest: AccountProfileMoveRequest?,
        @SerializedName("owner") val owner: ProfileOwner,
        @SerializedName("profile") val profile: ProfileModel,
        @SerializedName("account") val account: Account,
        @SerializedName("otherProfileRelationsCount") val otherProfileRelationsCount: Int,
        @SerializedName("medicalDataAccessLevel") val medicalDataAccessLevel: String,
        @SerializedName("medicamentsAccessLevel") val medicamentsAccessLevel: String,
        @SerializedName("eventsAccessLevel") val eventsAccessLevel: String,
        @SerializedName("financesAccessLevel") val financesAccessLevel: String,
        @SerializedName("loyaltyAccessLevel") val loyaltyAccessLevel: String,
        @SerializedName("chatAccessLevel") val chatAccessLevel: String,
        @SerializedName("doctorsAndClinicsAccessLevel") val doctorsAndClinicsAccessLevel: String
)
