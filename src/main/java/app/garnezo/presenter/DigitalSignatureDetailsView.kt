/*
 * Lets a view be given a digital signature model, possibly null.
 */
package app.garnezo.presenter

import me.ondoc.data.models.DigitalSignatureModel

interface DigitalSignatureDetailsView {
    fun setDigitalSignature(digitalSignatureModel: DigitalSignatureModel?)
}
