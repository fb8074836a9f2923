/*
 * Builds the feedback endpoint URL once, from the configured text-service server address.
 */
package app.feedback

import app.config.ServerConfig

object FeedbackApi {
    val feedbackUrl: String = ServerConfig.server(ServerConfig.aiTextUrl) + "/parrot/apis/user/v2/feedback"
}
