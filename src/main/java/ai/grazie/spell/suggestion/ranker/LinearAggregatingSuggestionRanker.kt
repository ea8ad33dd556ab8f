/*
 * Combines other rankers into one scorer, running each of them once over the whole suggestion set.
 */
package ai.grazie.spell.suggestion.ranker

/**
 * Sums each ranker's score times its weight; the weights are not normalised.
 */
class LinearAggregatingSuggestionRanker(private vararg val rankers: Pair<SuggestionRanker, Double>) : SuggestionRanker {
    override fun score(word: String, suggestions: LinkedHashSet<String>): Map<String, Double> {
        val scores = rankers.map { (ranker, weight) -> ranker.score(word, suggestions) to weight }
        // A suggestion that a ranker leaves out adds 0. Weights 0.6 and 0.4 with scores 1.0 and
        // 0.5 give 0.8.
        return suggestions.associateWith { suggestion ->
            scores.sumOf { (score, weight) -> weight * (score[suggestion] ?: 0.0) }
        }
    }

    override fun toString(): String = "LinearAggregatingSuggestionRanker"
}
