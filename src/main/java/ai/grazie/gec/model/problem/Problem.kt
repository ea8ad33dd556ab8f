/*
 * Nests Confidence, LOW or HIGH, serialised as a string through EnumValueClassSerializer using
 * ConfidenceParser and ConfidenceName.
 */
package ai.grazie.gec.model.problem

import ai.grazie.utils.EnumValueClassSerializer
import kotlinx.serialization.Serializable

class Problem {
    @Serializable(with = Confidence.Serializer::class)
    enum class Confidence {
        LOW, HIGH;

        internal object Serializer : EnumValueClassSerializer<Confidence>("Confidence", entries.toTypedArray(), ConfidenceParser, ConfidenceName)
    }
}
