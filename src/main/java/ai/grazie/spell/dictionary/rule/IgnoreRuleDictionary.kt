/*
 * Ignores words by length alone: with minLength 2, "a" is ignored and "an" is not. standard only
 * forwards minLength.
 */
package ai.grazie.spell.dictionary.rule

import ai.grazie.spell.dictionary.RuleDictionary

/**
 * Ignores the words shorter than minLength.
 */
class IgnoreRuleDictionary(private val minLength: Int) : RuleDictionary {
    companion object {
        fun standard(minLength: Int) = IgnoreRuleDictionary(minLength)
    }

    override fun isIgnored(word: String): Boolean = word.length < minLength
}
