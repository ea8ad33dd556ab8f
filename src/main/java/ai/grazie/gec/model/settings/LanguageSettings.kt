/*
 * Serialisable pairing of a language with the settings it offers.
 */
package ai.grazie.gec.model.settings

import ai.grazie.nlp.langs.Language
import kotlinx.serialization.Serializable

@Serializable
data class LanguageSettings(val language: Language, val settings: List<Setting>)
