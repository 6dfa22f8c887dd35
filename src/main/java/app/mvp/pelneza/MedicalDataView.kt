package app.mvp.pelneza

import me.ondoc.data.models.StringStringMapEntry
import app.mvp.PagedView

/**
 * A paged view whose items are string-to-string map entries.
 */
interface MedicalDataView : PagedView<StringStringMapEntry>
