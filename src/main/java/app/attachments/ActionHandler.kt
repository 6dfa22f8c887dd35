/*
 * Lets an implementer receive and handle a PictureAction.
 */
package app.attachments

interface ActionHandler {
    fun handleAction(action: PictureAction)
}
