package app.locale

/**
 * The platform's locale list as LocaleItem values, in the list's order.
 */
public class LocaleListWrapper(public val localeItems: List<LocaleItem>)
