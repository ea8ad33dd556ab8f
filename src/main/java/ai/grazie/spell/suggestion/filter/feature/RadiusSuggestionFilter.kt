package ai.grazie.spell.suggestion.filter.feature

import ai.grazie.spell.suggestion.filter.SuggestionFilter

/**
 * Keeps the suggestions whose score lies within radius of the best one.
 */
class RadiusSuggestionFilter(private val radius: Double) : SuggestionFilter {
    override fun filter(scored: Map<String, Double>): Map<String, Double> {
        // An empty map has no best score and is returned unchanged.
        val best = scored.values.maxOrNull() ?: return scored
        // Example: with radius 0.1 and a best score of 0.9, 0.8 stays and 0.7 is dropped.
        return scored.filterValues { best - it <= radius }
    }

    override fun toString(): String = "RadiusSuggestionFilter($radius)"
}
