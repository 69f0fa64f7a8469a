/*
 * Holds the C2D message permission name as a constant that code can reference.
 */
package com.dalbevia.iphone_ringtones_remix;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalbevia.ringtones_top_hit.permission.C2D_MESSAGE";
    }
}
