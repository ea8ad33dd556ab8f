/*
 * Predicate that is true when Alphabet.ENGLISH.matchAny finds nothing in the string.
 */
package ai.grazie.spell.language

import ai.grazie.nlp.langs.alphabet.Alphabet

internal object EnglishIsAlien : (String) -> Boolean {
  override fun invoke(it: String): Boolean = !Alphabet.ENGLISH.matchAny(it)
}
