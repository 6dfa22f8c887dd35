/*
 * Drives a paged list of analysis orders. Pages are fetched in viewModelScope, and their results
 * come back as events that a reducer turns into list states. Loading starts at construction from
 * offset 0, alongside a subscription that merges externally changed orders into the list.
 * OnBackClicked fetches the next page, using the count of real order rows as the offset and
 * marking the pending page with a placeholder row. OnRefresh reloads from offset 0.
 */
package analyzes.orders

import androidx.lifecycle.viewModelScope
import app.analyzes.destination.Destination
import orders.domain.OrdersPagedUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import logging.logUnexpectedState
import app.order.model.AnalyzesOrder
import mvi.addOrReplace
import app.navigation8.NavigationCommands

internal class AnalyzesOrdersViewModelImpl(
  private val getOrdersUseCase: OrdersPagedUseCase,
  private val orderStateChangesSource: AnalyzesOrderChangesSource,
  private val requestLimit: Int,
  private val navigation: NavigationCommands<Destination>
) : OrderDetailsBaseViewModel(placeholderState), Loggable by LoggerFactory.create() {

  // Set once a page shorter than requestLimit has arrived; blocks further paging.
  private var loadingInProgress = false

  override val reducer: (State, Event) -> State = Reducer()

  /**
   * Inner class, so it can reach navigation, loadingInProgress and startLoadingOrders; some
   * branches launch loads as a side effect.
   */
  private inner class Reducer : (State, Event) -> State {

    override fun invoke(state: State, event: Event): State {
      return when (event) {
        OnCancelClicked -> {
          navigation.navigateBack()
          state
        }
        is OpenOrderDetails -> {
          navigation.forwardTo(
            Destination.AnalyzesOrderDetails(data = event.order, showPreparationInfo = false),
            sharedElement = event.sharedElement
          )
          state
        }
        OnRefresh -> {
          when (state) {
            is State.OrdersList -> {
              // Clearing the flag lets paging resume once the fresh first page arrives, which
              // replaces the whole list with loading = false.
              loadingInProgress = false
              startLoadingOrders(0, true)
              state.copy(loading = true)
            }
            State.Empty, State.Loading -> state
          }
        }

        OnBackClicked -> {
          if (!loadingInProgress) {
            when (state) {
              is State.OrdersList -> {
                val currentOrders = state.orders
                // A placeholder row means a page request is already pending, so a second request
                // is not started.
                when (currentOrders.any { it is OrderListItem.PlaceholderItem }) {
                  true -> {
                    state
                  }
                  false -> {
                    // Only real orders count, so 20 orders plus a trailing LoadingItem give offset
                    // 20.
                    val ordersToSkip = currentOrders.count { it is OrderListItem.OrderItem }
                    startLoadingOrders(ordersToSkip, false)
                    state.copy(
                      orders = state.orders + OrderListItem.PlaceholderItem
                    )
                  }
                }
              }
              State.Empty, State.Loading -> return logUnexpectedState(state, event)
            }
          } else {
            state
          }
        }

        is Event.OnOrdersLoaded -> {
          val newOrders = event.orders.map { OrderListItem.OrderItem(it) }

          // With requestLimit 20, a page of 7 orders stops paging, while a full page of 20 keeps
          // it open.
          loadingInProgress = newOrders.isEmpty() || newOrders.size < requestLimit

          when (event.replace) {
            true -> {
              State.OrdersList(newOrders, loading = false)
            }
            false -> {
              // Placeholder and loading rows are dropped before the new page is appended, which
              // removes the pending row.
              val currentOrders = (state as? State.OrdersList)?.orders?.filterIsInstance<OrderListItem.OrderItem>().orEmpty()
              val combined = currentOrders + newOrders
              // The first page from init uses replace = false, so a first page with no orders ends
              // in State.Empty.
              when (combined.isNotEmpty()) {
                true -> when (state) {
                  is State.OrdersList -> state.copy(orders = combined)
                  else -> State.OrdersList(combined, loading = false)
                }
                false -> State.Empty
              }
            }
          }
        }

        Event.OnRetry -> {
          when (state) {
            is State.OrdersList -> {
              // If orders are already shown, the placeholder becomes a LoadingItem row; if there
              // are none, the screen falls back to State.Loading.
              when (state.orders.any { it is OrderListItem.OrderItem }) {
                true -> state.copy(
                  orders = state.orders.filter { it != OrderListItem.PlaceholderItem } + OrderListItem.LoadingItem
                )
                false -> State.Loading
              }
            }
            else -> state
          }
        }

        OnDismiss -> {
          when (state) {
            is State.OrdersList -> {
              // From a list, this requests the page after the loaded orders again. From Loading,
              // it restarts at offset 0 with the placeholder screen.
              val orders = state.orders.filterIsInstance<OrderListItem.OrderItem>()
              startLoadingOrders(orders.size, false)
              state.copy(orders = orders + OrderListItem.PlaceholderItem)
            }
            State.Loading -> {
              loadingInProgress = false
              startLoadingOrders(0, true)
              placeholderState
            }
            State.Empty -> {
              Logger2.warn(loggerTag, "Unexpected event $event for state $state")
              state
            }
          }
        }

        is Event.OnOrderStateUpdated -> {
          // Updates that arrive before any list exists are logged, and the state is left
          // unchanged.
          when (state) {
            is State.OrdersList -> state.copy(orders = state.orders.addOrReplace(OrderListItem.OrderItem(event.order)))
            State.Empty, State.Loading -> return logUnexpectedState(state, event)
          }
        }
      }
    }
  }

  /**
   * The result never touches state directly: success dispatches OnOrdersLoaded, and failure is
   * logged and dispatched as OnRetry.
   */
  private fun startLoadingOrders(offset: Int, replace: Boolean) = viewModelScope.launch {
    val result = getOrdersUseCase.load(offset, requestLimit)
    result
      .onSuccess {
        dispatch(Event.OnOrdersLoaded(it, replace))
      }
      .onFailure {
        Logger2.error(loggerTag, it, "Failed to load orders")
        dispatch(Event.OnRetry)
      }
  }

  /**
   * The reducer and flag are declared above this block, so they are initialized before the first
   * load can dispatch.
   */
  init {
    startLoadingOrders(0, false)
    listenOrderStateChanges()
  }

  /**
   * Collection lasts as long as viewModelScope, and orders emitted before it starts are not
   * replayed.
   */
  private fun listenOrderStateChanges() {
    orderStateChangesSource.ordersFlow
      .onEach { order: AnalyzesOrder -> dispatch(Event.OnOrderStateUpdated(order)) }
      .launchIn(viewModelScope)
  }
}
