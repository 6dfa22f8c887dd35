package app.models

import com.google.gson.annotations.SerializedName as ApiField
import me.ondoc.data.models.AccountProfileMoveRequestModel as AccountProfileMoveRequest

/**
 * The access levels and status are plain Strings rather than enums, so any server value is kept
 * unchecked. owner, profile and account are non-null and must be present. Only
 * connectedAccountProfileMoveRequest is optional, alongside its Boolean flag.
 */
data class ProfileRelationModel(
        @ApiField("id") val id: Long,
        @ApiField("status") val status: String,
        @ApiField("hasAccountProfileMoveRequest") val hasAccountProfileMoveRequest: Boolean,
        @ApiField("connectedAccountProfileMoveRequest") val connectedAccountProfileMoveRequest: AccountProfileMoveRequest?,
        @ApiField("owner") val owner: ProfileOwner,
        @ApiField("profile") val profile: ProfileModel,
        @ApiField("account") val account: Account,
        @ApiField("otherProfileRelationsCount") val otherProfileRelationsCount: Int,
        @ApiField("medicalDataAccessLevel") val medicalDataAccessLevel: String,
        @ApiField("medicamentsAccessLevel") val medicamentsAccessLevel: String,
        @ApiField("eventsAccessLevel") val eventsAccessLevel: String,
        @ApiField("financesAccessLevel") val financesAccessLevel: String,
        @ApiField("loyaltyAccessLevel") val loyaltyAccessLevel: String,
        @ApiField("chatAccessLevel") val chatAccessLevel: String,
        @ApiField("doctorsAndClinicsAccessLevel") val doctorsAndClinicsAccessLevel: String
)
