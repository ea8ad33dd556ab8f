package ai.grazie.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a value as the string that toName gives and reads it back through fromName, so a name
 * it does not know becomes whatever fromName falls back to.
 */
open class EnumValueClassSerializer<T : Enum<T>>(
    serialName: String,
    val values: Array<T>,
    private val fromName: (String) -> T,
    private val toName: (T) -> String
) : KSerializer<T> {
    /**
     * Declared a primitive string, so JSON holds a bare name such as "LOW", not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    /**
     * toName and fromName must be inverse for every value, or a written value reads back as
     * another one.
     */
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(toName(value))

    /**
     * An unknown name does not throw here; what it becomes is left to fromName.
     */
    override fun deserialize(decoder: Decoder): T = fromName(decoder.decodeString())
}
