package model

import app.clinic5.ClinicBranch

/**
 * A clinic branch as the privacy lists name it.
 */
data class ClinicRef(val id: Long, val name: String?)

/**
 * Null when the server sent no id.
 */
fun ClinicBranch.toClinicRef(): ClinicRef? = id?.let { ClinicRef(it, name) }
