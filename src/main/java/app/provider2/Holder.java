/*
 * Abstract generic base giving subclasses one publicly assignable Provider reference.
 */
package app.provider2;

public abstract class Holder<T> {

    public Provider provider;

}
