// Stand-in for Forge 1.12.2's Loader (see README): the mod list, and the mod's construction and pre-init.
package net.minecraftforge.fml.common;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final Set<String> MODS = new HashSet<>();

    public static boolean isModLoaded(String modname) {
        return MODS.contains(modname);
    }

    /** Constructs the @Mod class and posts pre-init to its @Mod.EventHandler methods; otherMods are loaded beside it. */
    public static void loadMods(Side side, Class<?> modClass, String... otherMods) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).modid();
        MODS.clear();
        MODS.add(modId);
        MODS.addAll(Arrays.asList(otherMods));
        Object mod = modClass.newInstance();
        FMLPreInitializationEvent event = new FMLPreInitializationEvent(modId, side);
        for (Method method : modClass.getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }
}
