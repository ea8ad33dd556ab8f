/*
 * Names a language in English by resolving its iso code through Locale.
 */
package ai.grazie.nlp.langs.utils

import ai.grazie.nlp.langs.Language
import java.util.Locale

fun Language.getEnglishName(): String = Locale(iso).getDisplayLanguage(Locale.ENGLISH)
