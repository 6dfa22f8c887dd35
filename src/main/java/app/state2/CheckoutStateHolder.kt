/*
 * Keeps six LiveData streams of checkout state, each seeded with its state's empty or initial
 * value, so observers never start from null. Writers go through update() or the single setters,
 * which call setValue and return the holder for chaining. Readers observe the read-only views. As
 * LiveData requires, setValue must run on the main thread.
 */
package app.state2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class CheckoutStateHolder {

    @JvmField val generalStateData: MutableLiveData<GeneralState> = MutableLiveData(GeneralState.empty())
    @JvmField val userCardsData: MutableLiveData<UserCardsState> = MutableLiveData(UserCardsState.empty())
    @JvmField val authorizationData: MutableLiveData<AuthorizationState> = MutableLiveData(AuthorizationState.initial())
    @JvmField val orderDetailsData: MutableLiveData<OrderDetailsState> = MutableLiveData(OrderDetailsState.empty())
    @JvmField val checkoutStateData: MutableLiveData<CheckoutState> = MutableLiveData(CheckoutState.empty())
    @JvmField val cardBindingStateData: MutableLiveData<CardBindingState> = MutableLiveData(CardBindingState.empty())

    /**
     * Read-only views of the same objects: each getter returns the mutable stream typed as
     * LiveData.
     */
    val generalState: LiveData<GeneralState> get() = generalStateData
    val userCards: LiveData<UserCardsState> get() = userCardsData
    val authorization: LiveData<AuthorizationState> get() = authorizationData
    val orderDetails: LiveData<OrderDetailsState> get() = orderDetailsData
    val checkoutState: LiveData<CheckoutState> get() = checkoutStateData
    val cardBindingState: LiveData<CardBindingState> get() = cardBindingStateData

    /**
     * A null argument leaves that stream untouched, so update() can never set a stream to null. An
     * update with only authorization changes just that stream.
     */
    fun update(
        generalState: GeneralState? = null,
        userCards: UserCardsState? = null,
        authorization: AuthorizationState? = null,
        orderDetails: OrderDetailsState? = null,
        checkoutState: CheckoutState? = null,
        cardBindingState: CardBindingState? = null,
    ) = apply {
        // Streams are handed to setValue in this fixed order, general first.
        generalState?.let(generalStateData::setValue)
        userCards?.let(userCardsData::setValue)
        authorization?.let(authorizationData::setValue)
        orderDetails?.let(orderDetailsData::setValue)
        checkoutState?.let(checkoutStateData::setValue)
        cardBindingState?.let(cardBindingStateData::setValue)
    }

    /**
     * There is no single setter for generalState, so it changes only through update() or
     * generalStateData.
     */
    fun setAuthorization(value: AuthorizationState) = apply { authorizationData.setValue(value) }
    fun setCardBindingState(value: CardBindingState) = apply { cardBindingStateData.setValue(value) }
    fun setCheckoutState(value: CheckoutState) = apply { checkoutStateData.setValue(value) }
    fun setOrderDetails(value: OrderDetailsState) = apply { orderDetailsData.setValue(value) }
    fun setUserCards(value: UserCardsState) = apply { userCardsData.setValue(value) }
}
