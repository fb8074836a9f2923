/*
 * Empty settings type taken by the DependencyRegistry constructor, which ignores it.
 */
package com.ixtatix.star.registry;

public class RegistryConfig {

}
