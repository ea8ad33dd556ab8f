package ai.grazie.spell

import ai.grazie.utils.mpp.DataLoader

/**
 * Serves the dictionary and rule files under src/test/resources, for the tests and the example.
 */
object ResourceDataLoader : DataLoader {
    /**
     * Paths are absolute on the classpath, such as "/dictionary/en.dic"; a missing one throws
     * IllegalArgumentException.
     */
    override suspend fun text(path: DataLoader.Path): String =
        requireNotNull(javaClass.getResource(path.path)) { "No resource ${path.path}" }.readText()
}
