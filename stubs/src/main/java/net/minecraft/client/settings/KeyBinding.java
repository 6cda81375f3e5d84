// Stand-in for Minecraft 1.12.2's KeyBinding (see README): presses are counted by key code and consumed by isPressed.
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;

public class KeyBinding {
    private static final Map<Integer, KeyBinding> BY_KEY_CODE = new HashMap<>();
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        BY_KEY_CODE.put(keyCode, this);
    }

    /** A key press, as the game's input loop reports it. */
    public static void onTick(int keyCode) {
        KeyBinding binding = BY_KEY_CODE.get(keyCode);
        if (binding != null) {
            binding.pressTime++;
        }
    }

    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }
}
