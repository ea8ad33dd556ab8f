package ai.grazie.spell.language

import ai.grazie.nlp.langs.alphabet.Alphabet

/**
 * True when the string contains no letter of the Ukrainian alphabet, so a caller can reject it.
 */
internal object UkrainianIsAlien : (String) -> Boolean {
  /**
   * The alphabet lacks ы, so "ы" is alien here, as the tests expect.
   */
  override fun invoke(it: String): Boolean = !Alphabet.UKRANIAN.matchAny(it)
}
