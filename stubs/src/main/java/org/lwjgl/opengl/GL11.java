// Stand-in for LWJGL 2's GL11 (see README): keeps which capabilities are on, with no GL context.
package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

public final class GL11 {
    public static final int GL_CLIP_PLANE0 = 0x3000;
    private static final Set<Integer> ENABLED = new HashSet<>();

    public static boolean glIsEnabled(int cap) {
        return ENABLED.contains(cap);
    }

    public static void glEnable(int cap) {
        ENABLED.add(cap);
    }

    public static void glDisable(int cap) {
        ENABLED.remove(cap);
    }
}
