/*
 * Marker for strategies kept in the dependency registry; it adds no methods.
 */
package com.ixtatix.star.strategy;

import com.ixtatix.star.shellapi.IDependency;

public interface Strategy extends IDependency {

}
