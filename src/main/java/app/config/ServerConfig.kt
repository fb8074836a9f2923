package app.config

object ServerConfig {
    /**
     * Base address for text requests; a var, so it can be reassigned at runtime.
     */
    var aiTextUrl = "http://aitext.speech.example"
    var aiTextFallbackUrl = "http://aitext.speech.example"

    // 云端配置地址
    var cloudConfigUrl = "https://dictation.cdn.example/cloudfile/ns/nsconfig.json"
        set(value) {
        }
}
