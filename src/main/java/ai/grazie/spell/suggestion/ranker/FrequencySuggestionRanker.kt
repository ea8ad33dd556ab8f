/*
 * Scores each suggestion by its frequency over maxFrequency, using defaultFrequency for unknown
 * words; a frequency of 90 with a maximum of 100 gives 0.9.
 */
package ai.grazie.spell.suggestion.ranker

import ai.grazie.spell.lists.WordListWithFrequency

class FrequencySuggestionRanker(private val words: WordListWithFrequency) : SuggestionRanker {
    override fun score(word: String, suggestions: LinkedHashSet<String>): Map<String, Double> =
        suggestions.associateWith {
            (words.getFrequency(it) ?: words.defaultFrequency).toDouble() / words.maxFrequency
        }

    override fun toString(): String = "FrequencySuggestionRanker"
}
