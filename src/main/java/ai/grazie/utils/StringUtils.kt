/*
 * String helpers for casing and for collecting sequences into insertion-ordered sets.
 */
package ai.grazie.utils

fun String.capitalize(): String = replaceFirstChar { it.titlecase() }

fun String.isLowercase(): Boolean = this == lowercase()

fun <T> Sequence<T>.toLinkedSet(): LinkedHashSet<T> = toCollection(LinkedHashSet())
