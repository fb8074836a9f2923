package app.config

object ServerConfig {
    /**
     * Base address for text requests; a var, so it can be reassigned at runtime.
     */
    var aiTextUrl = server("http://aitext.speech.example")
    var aiTextFallbackUrl = server("http://aitext.speech.example")

    // 云端配置地址
    var cloudConfigUrl = server("https://dictation.cdn.example/cloudfile/ns/nsconfig.json")
        set(value) {
        }

    /**
     * The one setting for server addresses: the system property "app.server" (e.g. the local
     * stand-in, http://127.0.0.1:PORT) replaces the scheme and host of every address the code names.
     */
    @JvmStatic
    fun server(url: String): String {
        val base = System.getProperty("app.server") ?: return url
        val host = url.indexOf("://").let { if (it < 0) 0 else it + 3 }
        val path = url.indexOf('/', host)
        return base + if (path < 0) "" else url.substring(path)
    }
}
