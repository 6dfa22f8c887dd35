/*
 * Abstracts where the current user's permissions come from.
 */
package help.access

interface PermissionsProvider {
    fun getPermissions(): UserPermissions
}
