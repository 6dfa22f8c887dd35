/*
 * Plain mutable holder for a loyalty offer's texts, image, attached files and optional button; the
 * id defaults to 1.
 */
package me.ondoc.data.models

class LoyaltyOfferModel(var id: Long = 1,
                        var title: String? = null,
                        var description: String? = null,
                        var terms: String? = null,
                        var image: FileModel? = null,
                        var files: List<FileModel>? = null,
                        var button: LoyaltyOfferButtonModel? = null)
