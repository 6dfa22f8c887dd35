package zalmetec

import me.ondoc.data.models.DirectionModel
import app.mvp.PagedView
import app.search.filter.SelectionModeView

/**
 * Интерфейс управления списком НАПРАВЛЕНИЙ MEDPOMOSCHY
 *
 * @see SelectionModeView
 */
interface DirectionSelectView : PagedView<DirectionModel>,
        SelectionModeView<DirectionModel>
