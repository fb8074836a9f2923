/*
 * Supplies a brand-new RecordApiClient on every call, acting as a factory.
 */
package app.doc.format

/** 创建 RecordApiClient 的工厂函数 */
object ClientFactory : () -> RecordApiClient {
    override fun invoke(): RecordApiClient = RecordApiClient()
}
