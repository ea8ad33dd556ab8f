/*
 * Builds per-language spelling models that bundle a frequency word list, rule dictionaries, a
 * suggestion ranker, a suggestion filter and an alien-word predicate. Every load overload ends in
 * the one taking WordListWithFrequency, which switches on the language to pick the rule resource
 * path, filter radius and alien predicate. The ranker comes from getRanker through the constructor
 * default and scores frequency with the same word list. Only English, Russian, German and
 * Ukrainian are handled; any other language fails with an error. strippingAccents derives a copy
 * with an accent-stripping normalizer and works only once per model.
 */
package ai.grazie.spell.language

import ai.grazie.nlp.langs.Language
import ai.grazie.nlp.langs.utils.getEnglishName
import ai.grazie.nlp.phonetics.metaphone.DoubleMetaphone
import ai.grazie.nlp.phonetics.metaphone.RussianMetaphone
import ai.grazie.nlp.utils.normalization.Normalizer
import ai.grazie.nlp.utils.normalization.StripAccentsNormalizer
import ai.grazie.spell.dictionary.RuleDictionary
import ai.grazie.spell.dictionary.rule.IgnoreRuleDictionary
import ai.grazie.spell.lists.WordListWithFrequency
import ai.grazie.spell.lists.hunspell.HunspellWordList
import ai.grazie.spell.suggestion.filter.SuggestionFilter
import ai.grazie.spell.suggestion.filter.feature.RadiusSuggestionFilter
import ai.grazie.spell.suggestion.ranker.CasingSuggestionRanker
import ai.grazie.spell.suggestion.ranker.DamerauLevenshteinSuggestionRanker
import ai.grazie.spell.suggestion.ranker.FrequencySuggestionRanker
import ai.grazie.spell.suggestion.ranker.JaroWinklerSuggestionRanker
import ai.grazie.spell.suggestion.ranker.LinearAggregatingSuggestionRanker
import ai.grazie.spell.suggestion.ranker.PhoneticSuggestionRanker
import ai.grazie.spell.suggestion.ranker.SuggestionRanker
import ai.grazie.spell.utils.DictionaryResources
import ai.grazie.utils.mpp.DataLoader

/**
 * The ranker default is computed from language and words only when no ranker is passed, so
 * supplying one explicitly skips getRanker and its error for unhandled languages; copy() keeps the
 * current ranker.
 */
data class LanguageModel(
    val language: Language,
    val words: WordListWithFrequency,
    val rules: RuleDictionary,
    val ranker: SuggestionRanker = getRanker(language, words),
    val filter: SuggestionFilter,
    val normalizer: Normalizer? = null,
    val disableFiltering: Boolean = false,
    val isAlien: (String) -> Boolean
) {
    companion object {
        /**
         * The `as` cast picks the `WordListWithFrequency` overload over the deprecated one.
         */
        suspend fun load(language: Language, loader: DataLoader): LanguageModel =
            load(language, DictionaryResources.getHunspellDict(language, loader) as WordListWithFrequency, loader)
        
        @Deprecated("Use an overload without a map argument")
        suspend fun load(
            language: Language,
            loader: DataLoader,
            config: Map<String, Any> = emptyMap(),
        ): LanguageModel {
            val hunspell = DictionaryResources.getHunspellDict(language, loader) as WordListWithFrequency

            // Only the Boolean true enables this, so a string such as "true" leaves filtering on.
            val disableFiltering = (config["disableFiltering"] == true)
            // A missing or non-Int value falls back to 2, so "3" given as a string yields 2.
            val tooShortLength = (config["tooShortLength"] as? Int) ?: 2

            return load(language, hunspell, loader, tooShortLength, disableFiltering)
        }

        /**
         * Upcasts and delegates, so both overloads share one implementation.
         */
        @Deprecated("Use the overload with WordListWithFrequency")
        suspend fun load(
            language: Language,
            hunspell: HunspellWordList,
            loader: DataLoader,
            tooShortLength: Int = 2,
            disableFiltering: Boolean = false
        ): LanguageModel = load(language, hunspell as WordListWithFrequency, loader, tooShortLength, disableFiltering)
        
        suspend fun load(
            language: Language,
            hunspell: WordListWithFrequency,
            loader: DataLoader,
            tooShortLength: Int = 2,
            disableFiltering: Boolean = false
        ): LanguageModel {
            // Each branch aggregates an IgnoreRuleDictionary ahead of replacing rules loaded from
            // a language-specific resource path.
            return when (language) {
                Language.ENGLISH -> {

                    // Only English honours tooShortLength; the other languages pass minLength = 2,
                    // so a caller's value has no effect on them.
                    val ignoreRules = IgnoreRuleDictionary.standard(tooShortLength)
                    val replacingRules = DictionaryResources.getReplacingRules("/rule/en", loader)

                    LanguageModel(
                        language,
                        hunspell,
                        RuleDictionary.Aggregated(arrayOf(ignoreRules, replacingRules)),
                        filter = RadiusSuggestionFilter(0.05),
                        disableFiltering = disableFiltering,
                        isAlien = EnglishIsAlien
                    )
                }

                // Russian gets the widest filter radius here, 0.15, against 0.05 for English and
                // Ukrainian.
                Language.RUSSIAN -> {

                    val ignoreRules = IgnoreRuleDictionary.standard(minLength = 2)
                    val replacingRules = DictionaryResources.getReplacingRules("/rule/ru", loader)

                    LanguageModel(
                        language,
                        hunspell,
                        RuleDictionary.Aggregated(arrayOf(ignoreRules, replacingRules)),
                        filter = RadiusSuggestionFilter(0.15),
                        disableFiltering = disableFiltering,
                        isAlien = RussianIsAlien
                    )
                }

                // The caller's disableFiltering argument is ignored for German and the model
                // always carries true, even though a 0.03 radius filter is still set.
                Language.GERMAN -> {

                    val ignoreRules = IgnoreRuleDictionary.standard(minLength = 2)
                    val replacingRules = DictionaryResources.getReplacingRules("/rule/de", loader)

                    LanguageModel(
                        language,
                        hunspell,
                        RuleDictionary.Aggregated(arrayOf(ignoreRules, replacingRules)),
                        filter = RadiusSuggestionFilter(0.03),
                        disableFiltering = true,
                        isAlien = GermanIsAlien
                    )
                }

                Language.UKRAINIAN -> {

                    val ignoreRules = IgnoreRuleDictionary.standard(minLength = 2)
                    val replacingRules = DictionaryResources.getReplacingRules("/rule/uk", loader)

                    LanguageModel(
                        language,
                        hunspell,
                        RuleDictionary.Aggregated(arrayOf(ignoreRules, replacingRules)),
                        filter = RadiusSuggestionFilter(0.05),
                        disableFiltering = disableFiltering,
                        isAlien = UkrainianIsAlien
                    )
                }

                else -> error("Language ${language.getEnglishName()} does not have predefined language model")
            }
        }
        
        /**
         * Each ranker mixes scorers with fixed weights that are not normalized here: English sums
         * to 1.02, Russian to 1.03, German to 1.20 and Ukrainian to 0.63.
         */
        fun getRanker(language: Language, hunspell: WordListWithFrequency): SuggestionRanker = when (language) {
            Language.ENGLISH -> LinearAggregatingSuggestionRanker(
                JaroWinklerSuggestionRanker() to 0.43,
                DamerauLevenshteinSuggestionRanker() to 0.20,
                PhoneticSuggestionRanker(DoubleMetaphone()) to 0.11,
                FrequencySuggestionRanker(hunspell) to 0.23,
                CasingSuggestionRanker() to 0.05
            )
            
            // RussianMetaphone is used as a shared instance, while DoubleMetaphone is constructed
            // anew for each ranker; phonetics carries the largest Russian weight, 0.35.
            Language.RUSSIAN -> LinearAggregatingSuggestionRanker(
                JaroWinklerSuggestionRanker() to 0.19,
                DamerauLevenshteinSuggestionRanker() to 0.31,
                PhoneticSuggestionRanker(RussianMetaphone) to 0.35,
                FrequencySuggestionRanker(hunspell) to 0.13,
                CasingSuggestionRanker() to 0.05
            )
            
            // German drops Jaro-Winkler and leans on phonetic similarity at 0.6, well above edit
            // distance at 0.25.
            Language.GERMAN -> LinearAggregatingSuggestionRanker(
                DamerauLevenshteinSuggestionRanker() to 0.25,
                PhoneticSuggestionRanker(DoubleMetaphone()) to 0.6,
                FrequencySuggestionRanker(hunspell) to 0.30,
                CasingSuggestionRanker() to 0.05
            )

            // Ukrainian ranks by frequency and casing only, so candidates are not scored by edit
            // distance or sound.
            Language.UKRAINIAN -> LinearAggregatingSuggestionRanker(
                FrequencySuggestionRanker(hunspell) to 0.58,
                CasingSuggestionRanker() to 0.05
            )
            
            else -> error("Language ${language.getEnglishName()} has no ranker")
        }
    }

    /**
     * require throws IllegalArgumentException when a normalizer is already present, so a second
     * call on the returned model fails; copy keeps every other field, including the ranker.
     */
    fun strippingAccents(): LanguageModel {
        require(normalizer == null) { "The normalizer is already set to $normalizer" }
        return copy(normalizer = StripAccentsNormalizer())
    }
}
