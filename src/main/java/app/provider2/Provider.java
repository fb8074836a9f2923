/*
 * Class offering a provide operation typed to return a Component.
 */
package app.provider2;

import app.core.Component;

public class Provider {

    public Component provide() {
        throw null;
    }
}
