package ai.grazie.spell.suggestion.ranker

/**
 * Scores each suggestion for the word from 0 to 1.
 */
interface SuggestionRanker {
    /**
     * LinearAggregatingSuggestionRanker treats a suggestion missing from the map as 0.
     */
    fun score(word: String, suggestions: LinkedHashSet<String>): Map<String, Double>
}
