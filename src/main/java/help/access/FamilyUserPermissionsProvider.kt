/*
 * Builds the signing permissions from the stored family-user record of the logged-in user id.
 */
package help.access

import app.user.UserIdSource
import io.realm.Realm
import me.ondoc.data.models.FamilyUserModel

class FamilyUserPermissionsProvider(
    private val userLoggedIdProvider: UserIdSource,
    private val realm: Realm
) : PermissionsProvider {
    override fun getPermissions(): UserPermissions {
        return FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)?.let {
            UserPermissions(isOwner = it.isOwner, isMy = it.isMy)
        } ?: UserPermissions(isOwner = false, isMy = false)
    }
}
