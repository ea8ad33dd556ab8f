/*
 * Scores each suggestion by its Jaro-Winkler similarity to the word, computed by
 * java-string-similarity; identical strings score 1.0.
 */
package ai.grazie.spell.suggestion.ranker

import info.debatty.java.stringsimilarity.JaroWinkler

class JaroWinklerSuggestionRanker : SuggestionRanker {
    private val similarity = JaroWinkler()

    override fun score(word: String, suggestions: LinkedHashSet<String>): Map<String, Double> =
        suggestions.associateWith { similarity.similarity(word, it) }

    override fun toString(): String = "JaroWinklerSuggestionRanker"
}
