package countries

import me.ondoc.data.models.CountryPrefix

/** Loads the countries with their phone prefixes, for picking a phone number's prefix. */
interface FetchCountriesUseCase {
    suspend operator fun invoke(): Result<List<CountryPrefix>>
}
