package zalmetec

import app.bootstrap.DependencyAccess.getPatientEndpoints
import me.ondoc.data.models.DirectionModel
import app.mvp.CaptchaView
import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import app.search.filter.SearchableListPresenter
import app.widgets.SelectionMode

/**
 * Список НАПРАВЛЕНИЙ MEDPOMOSCHY
 *
 * Преобразователь [DirectionSelectView]
 *
 * @property stateKey      ключ состояния поискового запроса
 * @property endpoints     entry-point сервера
 * @property directions    список направлений Medpomoschy
 * @property selectionMode режим выбора
 *
 * @param processor менджер подписок
 *
 * @see Loadable
 * @see SearchableListPresenter
 * @see FlowablePagedPresenter
 */
class DirectionSearchPresenter<View : DirectionSelectView>(processor: SubscriptionManager) :
		FlowablePagedPresenter<DirectionModel, View>(processor),
		Loadable<DirectionModel, View>,
		SearchableListPresenter<DirectionModel, View> {

	/**
	 * The same key must be used in getState and restoreState for the query to survive a restore.
	 */
	private val stateKey = "QUERY_OUT_STATE"
	val selectionMode = SelectionMode.SINGLE
	private var searchQuery: String? = null

	private val endpoints = getPatientEndpoints()
	private var directions = emptyList<DirectionModel>()

	// -- Loading

	/**
	 * Построить запрос на заполнение списка направлений
	 *
	 * @return поток с размером списка
	 *
	 * @param withOffset признак необходимости добавить отступ
	 */
	override fun buildLoadRequest(withOffset: Boolean) = endpoints
			.getClinicDirections(
					if (withOffset) directions.size else 0,
					searchQuery
			)
			.map(OffsetMapper(withOffset, this))

	/**
	 * Метод, вызываемый при удачном завершении запроса данных.
	 * Submit view.
	 */
	override fun onLoadFinished() {
		super.onLoadFinished()
		// The items and the empty view are updated only after the base handling finishes.
		view?.setItems(directions)
		view?.showEmptyView(directions.isEmpty())
	}

	override fun getItems() = directions

	// -- Presenter

	override fun bind(view: View) {
		super.bind(view)

		// The SINGLE selection mode is pushed to the view on every bind.
		this.view?.setSelectionMode(selectionMode)
	}

	// -- StateAdapter

	override fun getState() = super.getState().apply {
		put(stateKey, searchQuery)
	}

	override fun restoreState(state: Map<String, Any?>?) {
		super.restoreState(state)

		// A null state leaves the current query; a missing key sets it to null.
		state?.let { searchQuery = it[stateKey] as String? }
	}

	// -- SearchableListPresenter

	/**
	 * Обработка поиска
	 *
	 * @param query поисковый запрос
	 */
	override fun onSearch(query: String) {
		// Paging is reset before the query changes; loadData(false) then fetches from offset 0
		// with the new query.
		processor.clearId(observableId)
		// An empty query is stored as null, so the request is sent without a search string.
		searchQuery = query.takeIf { it.isNotEmpty() }

		loadData(false)
	}

	// -- MAIN CLASSES

	/**
	 * Класс маппинга данных
	 *
	 * @param withOffset признак необходимости добавить отступ
	 * @param presenter  текущий преобразователь
	 */
	private class OffsetMapper(
			private val withOffset: Boolean,
			private val presenter: DirectionSearchPresenter<*>
	) : (List<DirectionModel>) -> Int {

		/**
		 * The page size is returned while the list is updated: withOffset appends, otherwise it
		 * replaces. For example, 20 loaded plus 15 more requested at offset 20 gives 35.
		 */
		override fun invoke(data: List<DirectionModel>) = data.size
				.also {
					when {
						withOffset -> presenter.directions = presenter.directions.plus(data)

						else -> presenter.directions = data
					}
				}

	}

}
