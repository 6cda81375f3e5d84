// Stand-in for LWJGL 2's Keyboard (see README): the key code the mod binds.
package org.lwjgl.input;

public class Keyboard {
    public static final int KEY_I = 23;
}
