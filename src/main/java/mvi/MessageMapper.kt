package mvi

import app.network2.toReadableMessage

/** Turns a failure into the text a screen shows for it. */
class MessageMapper {

    fun map(error: Throwable): String = error.toReadableMessage()
}
