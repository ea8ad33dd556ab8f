/*
 * Bundles the serializable per-language settings and style profiles with a default profile id,
 * which falls back to the companion's value when omitted.
 */
package ai.grazie.gec.model.settings

import kotlinx.serialization.Serializable

/**
 * Base setting structure for all languages and its profiles.
 */
@Serializable
public data class SettingStructure(
  val settings: Array<LanguageSettings>,
  val styles: Array<StyleProfile>,
  val defaultProfileId: String = Companion.defaultProfileId()
) {
  /**
   * Compares the arrays by their contents, because data-class equality on arrays checks only
   * references.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SettingStructure) return false
    if (defaultProfileId != other.defaultProfileId) return false
    if (!settings.contentEquals(other.settings)) return false
    return styles.contentEquals(other.styles)
  }

  override fun hashCode(): Int {
    // Hashes the same three fields that equals compares, so equal structures get equal hashes.
    var result = settings.contentHashCode()
    result = 31 * result + styles.contentHashCode()
    result = 31 * result + defaultProfileId.hashCode()
    return result
  }

  public companion object {
    public fun defaultProfileId(): String = "Unspecified"
  }
}
