/*
 * Produces, when invoked, the message saying that a value with an unknown parameter id is ignored.
 */
package ai.grazie.gec.model.settings

internal class StyleProfileIsValidParamClosure(
  private val value: StyleProfile.ParamValue
) : () -> String {

  override fun invoke(): String {
    return "Ignore unknown language parameter '${value.parameterId}'"
  }
}
