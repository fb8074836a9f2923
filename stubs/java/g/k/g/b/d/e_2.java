/*
 * Stand-in for the privacy compliance monitor SDK's run mode (not served; the names are the ones
 * the calling code uses).
 */
package g.k.g.b.d;

public enum e_2 {
    COMPLIANCE_TEST, COMPLIANCE_RELEASE
}
