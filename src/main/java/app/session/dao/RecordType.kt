package app.session.dao

/**
 * Scene a recording was made in; stored in Session.recordType by its value, the word the user sees.
 */
enum class RecordType(val value: String) {
    Common("普通"),
    Meeting("会议"),
    Training("培训"),
    Speech("演讲"),
    News("新闻"),
    Music("音乐"),
    Phone("电话"),
    Memo("备忘");

    companion object {
        @JvmStatic
        fun toValue(type: RecordType?): String {
            return (type ?: Common).value
        }

        /**
         * Unknown or null values fall back to Common.
         */
        @JvmStatic
        fun from(value: String?): RecordType {
            return values().firstOrNull { it.value == value || it.name == value } ?: Common
        }
    }
}
