/*
 * Contract that narrows a suggestion-to-score map to the entries worth keeping.
 */
package ai.grazie.spell.suggestion.filter

interface SuggestionFilter {
    fun filter(scored: Map<String, Double>): Map<String, Double>
}
