package help.access

/**
 * Plain value pair; equality and copy come from the data class.
 */
data class UserPermissions(
    val isOwner: Boolean,
    val isMy: Boolean
)
