/*
 * Typed attribute map whose key kinds mirror the value kinds, though the map type does not force a
 * key to match its value's kind.
 */
package ai.grazie.utils.attributes

data class Attributes(val map: Map<Key, Value> = emptyMap()) {
    sealed class Key {
        abstract val name: String

        data class Long(override val name: String) : Key()
        data class Double(override val name: String) : Key()
        data class Text(override val name: String) : Key()
        data class Json(override val name: String) : Key()
        data class Bytes(override val name: String) : Key()
    }

    sealed class Value {
        data class Long(val value: kotlin.Long) : Value()
        data class Double(val value: kotlin.Double) : Value()
        data class Text(val value: String) : Value()
        data class Json(val value: String) : Value()
        /**
         * Bytes is not a data class, so two values holding equal arrays are not equal.
         */
        class Bytes(val value: ByteArray) : Value()
    }
}
