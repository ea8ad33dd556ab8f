/*
 * Scores suggestions by their edit distance to the word, scaled by the longer of the two lengths.
 */
package ai.grazie.spell.suggestion.ranker

import info.debatty.java.stringsimilarity.Damerau

class DamerauLevenshteinSuggestionRanker : SuggestionRanker {
    private val distance = Damerau()

    // 1 - distance / the longer length; an adjacent swap counts as one edit.
    override fun score(word: String, suggestions: LinkedHashSet<String>): Map<String, Double> =
        suggestions.associateWith {
            val longer = maxOf(word.length, it.length)
            // Two empty strings would otherwise divide zero by zero. "teh" against "the" is one
            // swap over a length of 3, giving 2/3.
            if (longer == 0) 1.0 else 1.0 - distance.distance(word, it) / longer
        }

    override fun toString(): String = "DamerauLevenshteinSuggestionRanker"
}
