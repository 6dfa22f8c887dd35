package me.ondoc.patient.delegates.selrotix.search

/** Which doctors the telemed doctor search lists: online doctors of the program groups, or the program's own doctors. */
enum class TelemedSearchType {
    DOCTORS_ONLINE,
    PROGRAM_DOCTORS,
}
