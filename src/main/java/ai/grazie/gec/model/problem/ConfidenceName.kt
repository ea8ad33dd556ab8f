/*
 * Maps a Confidence to its enum constant name, reversing ConfidenceParser.
 */
package ai.grazie.gec.model.problem

import ai.grazie.gec.model.problem.Problem.Confidence

internal object ConfidenceName : (Confidence) -> String {
    override fun invoke(it: Confidence) = it.name
}
