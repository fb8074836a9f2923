/*
 * Stand-in for the privacy compliance monitor SDK's property keys (not served; the names are the
 * ones the calling code uses).
 */
package g.k.g.b.c.b;

public enum c {
    APP_RDM_UUID
}
