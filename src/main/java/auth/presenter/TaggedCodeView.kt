package auth.presenter

/**
 * Интерфейс, определяющий общие свойства интерфейсов, определяющих методы окон с кодом телефона или email
 *
 */
interface TaggedCodeView<View : LoginCodeRequestView> : TwoFactorCodeView<View>
