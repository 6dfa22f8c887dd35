package me.ondoc.data.models

/**
 * Null parts are left out of every pattern, with no placeholder.
 */
enum class NameFormat {
    /**
     * "Surname Name Patronymic"
     */
    FullName,

    /**
     * "Surname P. N."
     */
    FullNameInitials,

    /**
     * "Name Surname"
     */
    NameSurname,

    /**
     * "Name Patronymic"
     */
    NamePatronymic,

    /**
     * "Name Patronymic S."
     */
    NamePatronymicSurnameSort
}
