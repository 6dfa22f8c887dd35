package me.ondoc.patient.ui.screens.chats.video

/** The endpoints of a call as the call presenter names them. */
internal object VideoEndpoints {

    /** The key VideoCallPresenter gives the local video stream. */
    private const val SELF = "self"

    /** Whether [endpointId] is the own camera's, whose view goes into the self container. */
    fun hasVideo(endpointId: String): Boolean = endpointId == SELF
}
