/*
 * Compares phonetic keys from the given encoder, such as RussianMetaphone. The word's key is
 * computed once, and each suggestion's key is compared against it.
 */
package ai.grazie.spell.suggestion.ranker

class PhoneticSuggestionRanker(private val encoder: (String) -> String) : SuggestionRanker {
    // 1.0 where the suggestion sounds like the word, else 0.0.
    override fun score(word: String, suggestions: LinkedHashSet<String>): Map<String, Double> {
        val key = encoder(word)
        return suggestions.associateWith { if (encoder(it) == key) 1.0 else 0.0 }
    }

    override fun toString(): String = "PhoneticSuggestionRanker"
}
