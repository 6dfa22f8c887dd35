package app.ui.screens

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.FragmentCardsListBinding
import app.di.CoreComponent
import app.di.CoreComponentHolder
import app.pay.R
import app.ui.indicator.IndicatorListPresenter
import app.ui.util.unsafeLazy
import app.viewmodels.CardsListViewModel

/**
 * Экран для отображения списка карт, доступных пользователю.
 */
internal class CardsListFragment : BaseFragment<CardsListViewModel>(R.layout.telnotia_cards_list_fragment) {

    private val component: CoreComponent by unsafeLazy(CoreComponentHolder::get)

    /**
     * The factory is only built on first access, which needs an attached activity. It is given the
     * activity-scoped view model shared with the host.
     */
    override val viewModel: CardsListViewModel by viewModels(
        factoryProducer = {
            CardsListViewModel.Factory(
                    application = requireActivity().application,
                    activityViewModel = activityViewModel,
                    metrica = component.metrica
            )
        }
    )

    /**
     * View binding фрагмента.
     */
    private val requireBinding get() = requireNotNull(_binding)

    /**
     * Вью-обертка над списком карт.
     */
    private val cardsPresenter get() = requireNotNull(_cardsPresenter)

    /**
     * View binding фрагмента.
     */
    private var _binding: FragmentCardsListBinding? = null

    /**
     * Вью-обертка над списком карт.
     */
    private var _cardsPresenter: IndicatorListPresenter? = null

    override fun onDestroyView() {
        _binding = null
        // The presenter wraps the list view, so it is released together with the binding.
        _cardsPresenter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCardsListBinding.bind(view)
        // The presenter must exist before the observer and updateCards below, because both go
        // through requireNotNull.
        _cardsPresenter = IndicatorListPresenter(requireBinding.telnotiaCardsList)
        viewModel.selectedIndex.observe(viewLifecycleOwner, ::onCardsUpdated)
        bindHeader()
        // This binds the list once now. The observer rebinds it whenever the selected index
        // changes.
        updateCards()
    }

    /**
     * Обновляет выбранную карту.
     *
     * @param int индекс выбранной карты.
     */
    private fun onCardsUpdated(int: Int?) {
        updateCards()
    }

    /**
     * Дает указание вью модели привязать данные о картах к списку.
     */
    private fun updateCards() {
        viewModel.bindView(cardsPresenter)
    }

    /**
     * Привязывает заголовок экрана к обработчику действий по нему.
     */
    private fun bindHeader() {
        viewModel.onHeaderAction(requireBinding.telnotiaHeaderView)
    }

    companion object {
        /**
         * Получить новый экземпляр фрагмента.
         */
        fun newInstance(): CardsListFragment {
            return CardsListFragment()
        }
    }
}
