package doctor

fun Doctor.fullName(): String {
    // Surname first; the outer trim removes edge spaces left by empty parts.
    return listOf(
            surname.orEmpty().trim(),
            name.orEmpty().trim(),
            patronymic.orEmpty().trim()
    ).joinToString(" ").trim()
}
