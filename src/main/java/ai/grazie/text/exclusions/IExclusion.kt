/*
 * Declares a marker at a text offset that can be shifted and clipped to a range.
 */
package ai.grazie.text.exclusions

interface IExclusion {
    val offset: Int

    fun isUnknown(): Boolean

    fun withOffset(offset: Int): IExclusion

    fun restrictToRange(start: Int, end: Int): IExclusion? {
        // Both bounds are inclusive: with start 5, offset 7 becomes 2.
        return if (start <= offset && offset <= end) withOffset(offset - start) else null
    }
}
