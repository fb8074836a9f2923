/*
 * Recognition state that FileTaskDao writes for each file.
 */
package app.session.dao

enum class RecognizeStatus {
    Created,
    Pause,
    Recognizing,
    Recognized
}
