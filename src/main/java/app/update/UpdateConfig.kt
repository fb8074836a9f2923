/*
 * Builds the update-check endpoint from the shared server base URL.
 */
package app.update

import app.config.ServerConfig

class UpdateConfig {

    companion object {
        var updateUrl: String = ServerConfig.aiTextUrl + "/parrot/apis/update/v1/get"
    }
}
