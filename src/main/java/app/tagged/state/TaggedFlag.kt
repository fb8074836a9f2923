/*
 * Pairs a fixed string tag with an enabled flag that can change later.
 */
package app.tagged.state

class TaggedFlag(val tag: String,var enabled: Boolean) {

}
