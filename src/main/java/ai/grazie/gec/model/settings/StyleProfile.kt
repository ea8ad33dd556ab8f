/*
 * Holds a style profile's parameter values and its explicitly enabled and disabled rule ids,
 * checked against a language's settings keyed by id. dropDefaults strips what repeats the
 * predefined profile or the defaults, and keeps only the parameter values that isValidParam
 * accepts. Unknown ids are logged as warnings and never thrown.
 */
package ai.grazie.gec.model.settings

import java.util.function.Supplier
import java.util.logging.Logger
import kotlinx.serialization.Serializable

@Serializable
data class StyleProfile(
  val id: String,
  val params: List<ParamValue> = emptyList(),
  val enabledRules: Set<String> = emptySet(),
  val disabledRules: Set<String> = emptySet()
) {
  @Serializable
  data class ParamValue(val parameterId: String, val valueId: String)

  /**
   * A rule that the settings do not know is logged and counts as default.
   */
  fun isDefaultOrUnknownRule(languageSettings: Map<String, Setting>, ruleId: String, valueId: String): Boolean {
    /**
     * A missing id, or one mapped to a Value or Parameter, counts as unknown.
     */
    val rule = languageSettings[ruleId] as? Setting.Rule
    if (rule == null) {
      // The Supplier builds the message only if the warning level is enabled.
      logger.warning(Supplier(StyleProfileIsDefaultOrUnknownRuleClosure(ruleId)))
      return true
    }
    return rule.defaultValue.id == valueId
  }

  fun isValidParam(value: ParamValue, languageSettings: Map<String, Setting>): Boolean {
    val param = languageSettings[value.parameterId] as? Setting.Parameter
    if (param == null) {
      logger.warning(Supplier(StyleProfileIsValidParamClosure(value)))
      return false
    }
    // For example, tone with the values formal and casual rejects loud.
    if (param.possibleValues.none { it.id == value.valueId }) {
      logger.warning(Supplier(StyleProfileIsValidParamValueClosure(value, param)))
      return false
    }
    return true
  }

  /**
   * A copy without the rules that merely repeat the predefined profile or the defaults, and
   * without the parameter values that the settings reject.
   */
  fun dropDefaults(predefined: StyleProfile?, languageSettings: Map<String, Setting>): StyleProfile {
    val predefinedEnabledRules = predefined?.enabledRules.orEmpty()
    val predefinedDisabledRules = predefined?.disabledRules.orEmpty()
    // Enabled rules go first, because the disabled filter receives pureEnabledRules.
    val pureEnabledRules = enabledRules.filterNot(
      StyleProfileDropDefaultsPureEnabledRulesClosure(predefinedEnabledRules, predefinedDisabledRules, this, languageSettings)
    ).toSet()
    val pureDisabledRules = disabledRules.filterNot(
      StyleProfileDropDefaultsPureDisabledRulesClosure(
        predefinedDisabledRules, pureEnabledRules, predefinedEnabledRules, this, languageSettings
      )
    ).toSet()
    // copy keeps the id, and params keep their order and any duplicates.
    return copy(
      params = params.filter { isValidParam(it, languageSettings) },
      enabledRules = pureEnabledRules,
      disabledRules = pureDisabledRules
    )
  }

  private companion object {
    val logger: Logger = Logger.getLogger(StyleProfile::class.java.name)
  }
}
