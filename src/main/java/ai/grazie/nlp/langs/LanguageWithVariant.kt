/*
 * Pairs a base language with an optional variant, null when none.
 */
package ai.grazie.nlp.langs

data class LanguageWithVariant(val base: Language, val variant: String? = null)
