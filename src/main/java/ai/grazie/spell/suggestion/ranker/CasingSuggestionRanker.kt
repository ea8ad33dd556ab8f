/*
 * Scores each suggestion 1.0 if it matches the word ignoring case, else 0.0, returning a map keyed
 * by suggestion.
 */
package ai.grazie.spell.suggestion.ranker

class CasingSuggestionRanker : SuggestionRanker {
    override fun score(word: String, suggestions: LinkedHashSet<String>): Map<String, Double> {
        val map = mutableMapOf<String, Double>()
        suggestions.forEach { map[it] = if (word.lowercase() == it.lowercase()) 1.0 else 0.0 }
        return map
    }

    override fun toString(): String = "CasingSuggestionRanker"
}
