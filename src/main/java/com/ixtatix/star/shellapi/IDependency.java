package com.ixtatix.star.shellapi;

/**
 * Anything the SDK shell can register by name in DependencyRegistry.
 */
public interface IDependency {
}
