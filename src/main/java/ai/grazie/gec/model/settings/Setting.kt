/*
 * Models a language's settings as a closed, serialisable hierarchy of values, parameters and
 * rules, told apart in JSON by their SerialName.
 */
package ai.grazie.gec.model.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Setting {
  abstract val id: String

  @Serializable
  @SerialName("Value")
  data class Value(override val id: String) : Setting()

  /**
   * Only values whose id appears in possibleValues pass StyleProfile.isValidParam.
   */
  @Serializable
  @SerialName("Parameter")
  data class Parameter(override val id: String, val possibleValues: List<Value>) : Setting()

  /**
   * A rule whose default value id is "enabled" or "disabled".
   */
  @Serializable
  @SerialName("Rule")
  data class Rule(override val id: String, val defaultValue: Value) : Setting()
}
