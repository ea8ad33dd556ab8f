package ai.grazie.gec.model.settings

/**
 * Selects an enabled rule for dropDefaults to drop if it is predefined as enabled,
 * or not predefined at all and enabled by default (or unknown).
 */
internal class StyleProfileDropDefaultsPureEnabledRulesClosure(
  private val predefinedEnabledRules: Set<String>,
  private val predefinedDisabledRules: Set<String>,
  private val profile: StyleProfile,
  private val languageSettings: Map<String, Setting>
) : (String) -> Boolean {

  /**
   * Example from the tests: r2, predefined as enabled, is dropped; r4 is kept because it defaults
   * to disabled; an unknown rule is logged and dropped.
   */
  override fun invoke(it: String): Boolean {
    // A rule that is predefined as disabled is never selected; otherwise it is selected when
    // predefined as enabled or enabled by default.
    return it in predefinedEnabledRules ||
        (it !in predefinedEnabledRules
            && it !in predefinedDisabledRules
            && profile.isDefaultOrUnknownRule(languageSettings, it, "enabled"))
  }
}
