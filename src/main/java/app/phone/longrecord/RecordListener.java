/*
 * Declares an empty interface; RecordService's constructor takes one as its last argument.
 */
package app.phone.longrecord;

public interface RecordListener {
}
