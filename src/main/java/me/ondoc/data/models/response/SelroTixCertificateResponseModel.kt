package me.ondoc.data.models.response

import me.ondoc.data.models.ProgramModel

/**
 * A program certificate as the certificate endpoints return it: its id and the program it
 * activates, if any.
 */
class SelroTixCertificateResponseModel(
    val id: Long,
    val program: ProgramModel? = null,
)
