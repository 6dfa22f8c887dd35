/*
 * Lists the row kinds of the signing list. These are section titles, rows wrapping a
 * SignedDocument or a Document, an empty placeholder for each section, and single rows for help,
 * reference requests, a pagination error and a shim. Rows without data are objects with a fixed
 * hashCode and a short toString label. Rows with a document are data classes, so their equality
 * follows the wrapped item.
 */
package app.signing

import document.Document
import document.SignedDocument

sealed class SignListItem {
    object SignedDocumentTitleItem : SignListItem() {
        /**
         * The printed name differs from the class name, so logs show SignedDocumentTitle rather
         * than SignedDocumentTitleItem.
         */
        override fun toString() = "SignedDocumentTitle"

        override fun hashCode() = 2033665387
    }

    data class SignedDocumentItem(val item: SignedDocument) : SignListItem() {
        override fun toString() = "SignedDocumentItem(item=$item)"
    }

    /**
     * Empty placeholders log with the word order reversed: this one as SignedDocumentEmpty, and
     * EmptyDocumentsForSign as DocumentForSignEmpty.
     */
    object EmptySignedDocument : SignListItem() {
        override fun toString() = "SignedDocumentEmpty"

        override fun hashCode() = 2019928160
    }

    object DocumentsForSignTitle : SignListItem() {
        override fun toString() = "DocumentsForSignTitle"

        override fun hashCode() = 1525036372
    }

    data class DocumentForSignItem(val item: Document) : SignListItem() {
        override fun toString() = "DocumentForSign(item=$item)"
    }

    object EmptyDocumentsForSign : SignListItem() {
        override fun toString() = "DocumentForSignEmpty"

        override fun hashCode() = -1671796840
    }

    object HelpItem : SignListItem() {
        override fun toString() = "Help"

        override fun hashCode() = -246799529
    }

    object RequestReferencesRowItem : SignListItem() {
        override fun toString() = "RequestReferencesRow"

        override fun hashCode() = 2056368121
    }

    /**
     * PaginationError and Shim declare toString's String return type explicitly, while the other
     * rows infer it. The result is the same.
     */
    object PaginationErrorItem : SignListItem() {
        override fun toString(): String = "PaginationError"

        override fun hashCode() = -1871987528
    }

    object ShimItem : SignListItem() {
        override fun toString(): String = "Shim"

        override fun hashCode() = -246469041
    }
}
