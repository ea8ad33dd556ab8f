package ai.grazie.utils.mpp

/**
 * Serves the library's data files; the library's caller hands it in.
 */
interface DataLoader {
    data class Path(val path: String)

    /**
     * Suspending, so the tests and the example call it through runBlocking.
     */
    suspend fun text(path: Path): String
}
