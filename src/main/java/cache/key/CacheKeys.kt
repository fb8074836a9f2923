/*
 * Builds a cache key by joining host and path with a slash.
 */
package cache.key

import net.milevio.RequestKeyParts

internal fun RequestKeyParts.getKey(): String {
    return "$host/$path"
}
