/*
 * Holds the C2D_MESSAGE permission name declared for this package.
 */
package net.cynoro.gcmTW;

/** Permissions classes */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "net.cynoro.gcmTW.permission.C2D_MESSAGE";
    }
}
