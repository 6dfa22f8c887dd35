/*
 * Pushes the profile avatar and the payment cards from loaders into the TelnoTiaSdk singleton's
 * user data and into the current-card holder, and reports each update and button event to the
 * analytics handler. observePayloads and observeCards start callback-based loads, while
 * updateStoreFromLoader copies a card image synchronously. updateButtonStyle and requestRefresh
 * only log events. No state is kept between calls beyond the injected collaborators.
 */
package yandex.pay

import analytics.events.AnalyticsEvent.PayButtonShownEvent
import analytics.events.AnalyticsEvent.PayButtonUserAvatarUpdatedEvent
import analytics.events.AnalyticsEvent.PayButtonUserCardsUpdatedEvent
import analytics.events.AnalyticsEvent.PayClassicButtonClickEvent
import analytics.events.EventHandler
import paybutton.ButtonSize
import com.yandex.pay.core.ui.YandexPayButton
import loaders.UserInfoLoader
import app.ui.theme.ButtonSizeMapper
import app.ui.theme.ButtonThemeMapper
import app.payment6.PaymentOption
import profiles.ProfileEvents.ProfileState
import app.resources3.DimensionProvider
import payment.session.PaymentConfig
import payment.session.PaymentMethodsLoader
import payment.session.ProfileLoader
import sdk.TelnoTiaSdk
import selection.CurrentCardChanger

class PaymentCardsPresenter(
    private val resourceProvider: DimensionProvider,
    private val metrica: EventHandler,
    private val userInfoRepository: ProfileLoader,
    private val userCardsRepository: PaymentMethodsLoader,
    private val cashbackRepository: PaymentConfig,
    private val userInfoLoader: UserInfoLoader,
    private val currentCardChanger: CurrentCardChanger,
) {

    fun updateStoreFromLoader() {
        val telnoTiaCardInfo = userInfoLoader.cardInfo()

        // Only drawable payment options carry an image to copy; any other option leaves the stored
        // card image unchanged.
        if (telnoTiaCardInfo is PaymentOption.DrawablePaymentOption) {
            provideStore().userData().setCardImage(telnoTiaCardInfo.visibleImage)
        }
    }

    fun onStop() {

    }

    /**
     * The SDK instance is fetched on every use instead of being held in a field.
     */
    private fun provideStore() = TelnoTiaSdk.getInstance()

    fun observePayloads() {
        userInfoRepository.load { data ->
            when (data) {
                is ProfileState.ProfileData -> {
                    // profileExist reflects whether the avatar is non-null, not whether a profile
                    // loaded; an EmptyState sends no event and leaves the stored avatar as it is.
                    metrica.handleEvent(PayButtonUserAvatarUpdatedEvent(profileExist = (data.profile.avatar != null)))
                    provideStore().userData().setAvatar(data.profile.avatar)
                }
                is ProfileState.EmptyState -> Unit
            }
        }
    }

    fun observeCards() {
        userCardsRepository.loadPaymentMethods { result ->
            result
                .also { cards ->
                    cards.getOrNull()?.let {
                        metrica.handleEvent(PayButtonUserCardsUpdatedEvent(error = null))
                        currentCardChanger.update(it)

                    }
                }
                .exceptionOrNull()?.let {
                    metrica.handleEvent(PayButtonUserCardsUpdatedEvent(error = it))
                }
        }
    }

    fun updateButtonStyle(
        colorScheme: YandexPayButton.a_2,
        sizeRange: ButtonSize,
    ) {
        // Maps the color scheme, using dimension resources, and the size into analytics values;
        // the button itself is not restyled here.
        metrica.handleEvent(
            PayButtonShownEvent(
                theme = ButtonThemeMapper.toButtonTheme(colorScheme, resourceProvider),
                size = ButtonSizeMapper.toButtonSize(sizeRange),
            )
        )
    }

    fun requestRefresh() {
        // Despite its name, this only records a classic-button click event.
        metrica.handleEvent(PayClassicButtonClickEvent.instance)
    }
}
