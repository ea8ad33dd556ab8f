/*
 * Builds the message for ignoring a value that is not among the parameter's possible values,
 * listing their ids separated by commas.
 */
package ai.grazie.gec.model.settings

internal class StyleProfileIsValidParamValueClosure(
  private val value: StyleProfile.ParamValue,
  private val param: Setting.Parameter
) : () -> String {

  override fun invoke(): String {
    return "Ignore $value because it is not in possible values: " +
        param.possibleValues.joinToString { it.id }
  }
}
