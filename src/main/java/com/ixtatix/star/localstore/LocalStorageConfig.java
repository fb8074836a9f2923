/*
 * Empty settings type handed to the LocalStorage constructor, which ignores it.
 */
package com.ixtatix.star.localstore;

public class LocalStorageConfig {
}
