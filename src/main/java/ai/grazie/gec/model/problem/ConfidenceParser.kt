package ai.grazie.gec.model.problem

import ai.grazie.gec.model.problem.Problem.Confidence

// Unknown names fall back to HIGH
internal object ConfidenceParser: (String) -> Confidence {
    override fun invoke(value: String): Confidence {
        // Matches enum names exactly and case-sensitively; an empty or unknown string gives HIGH
        // rather than throwing.
        return Confidence.entries.firstOrNull { it.name == value } ?: Confidence.HIGH
    }
}
