package me.ondoc.data.models.local

/** A link attached to an examination, as the examination request sends it (the local copy of LinkModel). */
class LocalLinkModel : java.io.Serializable {
    var url: String = ""
}
