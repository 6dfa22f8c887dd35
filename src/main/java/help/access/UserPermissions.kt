package help.access

/**
 * Plain value pair; equality and copy come from the data class.
 */
data class UserPermissions(
    val isOwner: Boolean,
    val isMy: Boolean
) {
    /** The account owner signs the documents of the profiles they hold. */
    fun canSign(): Boolean = isOwner

    /** One's own profile's documents can be signed through ESIA. */
    fun canSignByEsia(): Boolean = isMy
}
