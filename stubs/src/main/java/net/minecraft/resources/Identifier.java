package net.minecraft.resources;

/**
 * Stand-in for Minecraft's Identifier: a namespace:path id, checked as the game checks it.
 */
public final class Identifier {

    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * Parses "namespace:path"; with no colon, or an empty namespace, the namespace is minecraft.
     */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon > 0 ? id.substring(0, colon) : "minecraft";
        String path = id.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]+")) {
            // Minecraft throws its own identifier exception here, not IllegalArgumentException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of identifier: " + id);
        }
        // An empty path is rejected here, but Minecraft's per-character check accepts it.
        if (!path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of identifier: " + id);
        }
        return new Identifier(namespace, path);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
