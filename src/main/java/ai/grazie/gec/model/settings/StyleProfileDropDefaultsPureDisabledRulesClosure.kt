package ai.grazie.gec.model.settings

/**
 * Selects a disabled rule for dropDefaults to drop if it is predefined as disabled, purely enabled,
 * or not predefined at all and disabled by default (or unknown).
 */
internal class StyleProfileDropDefaultsPureDisabledRulesClosure(
  private val predefinedDisabledRules: Set<String>,
  private val pureEnabledRules: Set<String>,
  private val predefinedEnabledRules: Set<String>,
  private val profile: StyleProfile,
  private val languageSettings: Map<String, Setting>
) : (String) -> Boolean {

  /**
   * The set checks run first, so the logging default lookup runs only for rules that no set
   * decides. A rule in both profile sets stays only on the enabled side.
   */
  override fun invoke(it: String): Boolean {
    // Predefined disabled rules and purely enabled rules are always selected; any other rule is
    // selected only when it is predefined in neither set and is disabled by default or unknown.
    return it in predefinedDisabledRules ||
        it in pureEnabledRules ||
        it !in predefinedEnabledRules &&
        it !in predefinedDisabledRules &&
        profile.isDefaultOrUnknownRule(languageSettings, it, "disabled")
  }
}
