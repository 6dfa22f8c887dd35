/*
 * Overwrites the signed flag, error message and file link of the stored DigitalSignatureModel for
 * the incoming model's id.
 */
package app.cache

import io.realm.Realm

import me.ondoc.data.models.DigitalSignatureModel

fun Realm.copyDigitalSignature(model: DigitalSignatureModel) =
        DigitalSignatureModel.findOrCreate(this, model.id).apply {
                    isSigned = model.isSigned
                    errorMessage = model.errorMessage
                    file = cacheOrNullIn(model.file)
        }
