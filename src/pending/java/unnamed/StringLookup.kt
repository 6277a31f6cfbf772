package unnamed

interface StringLookup {
    suspend fun load(): Any?

    suspend fun store(): Any?

    fun getValue(): Any? {
        return null
    }

    companion object {
        // Returns the first group that LookupPatterns.pattern captures in the value, if any.
        suspend fun resolveString(lookup: StringLookup): String? {
            // A null value returns null before the pattern runs.
            val str = lookup.getValue() as String? ?: return null

            val matchResult = LookupPatterns.pattern.find(str)

            // Null when the pattern finds no match.
            return matchResult?.groupValues?.get(1)
        }
    }
}
