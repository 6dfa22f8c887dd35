// Stands in for the edna chat's entry point (app.edna.EdnaChat, the wrapper over the im.threads chat SDK,
// which is not served). There is no edna chat here, so its config answers "not enabled" and "not forced".
package app.edna

class EdnaChat private constructor() {

    class Config(val isEnabled: Boolean, val isForced: Boolean)

    fun config(): Config = Config(isEnabled = false, isForced = false)

    companion object {
        val instance = EdnaChat()
    }
}
