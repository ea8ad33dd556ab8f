/*
 * Predicate that is true when Alphabet.RUSSIAN.matchAny finds nothing in the string.
 */
package ai.grazie.spell.language

import ai.grazie.nlp.langs.alphabet.Alphabet

internal object RussianIsAlien : (String) -> Boolean {
  override fun invoke(it: String): Boolean = !Alphabet.RUSSIAN.matchAny(it)
}
