/*
 * Builds, when invoked, the message saying that an unknown language rule is ignored.
 */
package ai.grazie.gec.model.settings

internal class StyleProfileIsDefaultOrUnknownRuleClosure(
  private val ruleId: String
) : () -> String {

  override fun invoke(): String {
    return "Ignore unknown language rule $ruleId"
  }
}
