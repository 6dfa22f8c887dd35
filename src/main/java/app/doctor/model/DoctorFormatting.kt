package app.doctor.model

/**
 * Форматирование ФИО доктора в виде "Фамилия И. О.".
 * @return строка ФИО
 */
fun DoctorModel.fullName(): String {
    val firstName = this.surname.lowercase().replaceFirstChar { it.uppercase() }
    val name = this.name.first().uppercase()
    val patronymicInitial = if (!this.patronymic.isNullOrBlank()) "${this.patronymic.first().uppercase()}." else ""
    // "IVANOV", "petr", "sergeevich" gives "Ivanov P. S.". Without a patronymic, a trailing space
    // remains.
    return firstName.plus(" $name.").plus(" $patronymicInitial")
}
