/*
 * Name-to-dependency lookup used by the info and strategy classes. The map is static, so every
 * instance, not only the lazily created singleton, shares the same entries.
 */
package com.ixtatix.star.registry;

import com.ixtatix.star.shellapi.IDependency;

import java.util.HashMap;

public class DependencyRegistry {
    public static final HashMap<String, IDependency> dependencies = new HashMap<>();

    public DependencyRegistry(RegistryConfig config) {

    }

    @SuppressWarnings("unused")
    public static final class Holder {
        public static final DependencyRegistry instance = new DependencyRegistry(null);
    }

    public static DependencyRegistry getInstance() {
        return Holder.instance;
    }

    public void register(String name, IDependency star) {
        // Registering an existing name replaces the earlier dependency; get returns null for
        // unknown names.
        dependencies.put(name, star);
    }

    public IDependency get(String name) {
        return dependencies.get(name);
    }


}
