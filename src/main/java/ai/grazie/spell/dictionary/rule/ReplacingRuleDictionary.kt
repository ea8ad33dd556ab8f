/*
 * Returns the correct forms of each rule that lists the word as incorrect, merged in the rules'
 * iteration order without duplicates.
 */
package ai.grazie.spell.dictionary.rule

import ai.grazie.spell.dictionary.RuleDictionary

class ReplacingRuleDictionary(private val rules: Set<Descriptor>) : RuleDictionary {
    data class Descriptor(val incorrect: List<String>, val correct: List<String>)

    override fun getReplacements(word: String): Set<String> =
        rules.filter { word in it.incorrect }.flatMapTo(LinkedHashSet()) { it.correct }
}
