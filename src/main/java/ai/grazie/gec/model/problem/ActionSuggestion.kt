/*
 * Models the actions a problem can suggest as a sealed serializable hierarchy: change a parameter,
 * optionally to a given value, or shorten.
 */
package ai.grazie.gec.model.problem

import ai.grazie.gec.model.settings.Setting
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ActionSuggestion {
    /**
     * Each SerialName is the type discriminator in polymorphic encoding, so renaming one changes
     * the encoded form.
     */
    @Serializable
    @SerialName("ChangeParameter")
    data class ChangeParameter(
        val parameterId: String,

        val parameterDisplayName: String,

        val suggestedValue: Setting.Value? = null,

        /**
         * Short description of the change to conveniently display to the user
         */
        val quickFixText: String? = null,
    ) : ActionSuggestion() {
        companion object {
            const val VARIANT = "variant"
        }
    }

    /**
     * As an object, Shorten has no fields; only its discriminator is encoded.
     */
    @Serializable
    @SerialName("Shorten")
    object Shorten : ActionSuggestion()
}
