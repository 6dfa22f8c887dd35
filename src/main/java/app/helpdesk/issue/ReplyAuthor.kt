/*
 * Describes who wrote a reply. Every kind has a nullable id and avatar URL; Administrator holds
 * fioAndClinic where the others hold fio.
 */
package app.helpdesk.issue

sealed interface ReplyAuthor {
    val id: Long?
    val avatarUrl: String?

    data class Patient(
        override val id: Long?,
        override val avatarUrl: String?,
        val fio: String,
    ) : ReplyAuthor

    data class Manager(
        override val id: Long?,
        override val avatarUrl: String?,
        val fio: String,
    ) : ReplyAuthor

    data class Administrator(
        override val id: Long?,
        override val avatarUrl: String?,
        val fioAndClinic: String,
    ) : ReplyAuthor
}
