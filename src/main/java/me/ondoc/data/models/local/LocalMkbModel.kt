package me.ondoc.data.models.local

import java.io.Serializable
import me.ondoc.data.models.MkbModel

/** What a save does with a record's disease classification. */
enum class EditingState { EMPTY, UPDATE, DELETE }

/**
 * The disease classification (MKB) picked for a record while it is edited. Picking one marks it
 * for update; clearing it (id -1) marks it for removal; untouched it stays EMPTY.
 */
class LocalMkbModel() : Serializable {

    var state: EditingState = EditingState.EMPTY
        private set

    var mkbId: Long = -1L
        set(value) {
            field = value
            state = if (value == -1L) EditingState.DELETE else EditingState.UPDATE
        }

    var mkbName: String? = null

    constructor(mkb: MkbModel?) : this() {
        if (mkb != null) {
            mkbId = mkb.id
            mkbName = mkb.complexTitle
            state = EditingState.EMPTY
        }
    }
}
