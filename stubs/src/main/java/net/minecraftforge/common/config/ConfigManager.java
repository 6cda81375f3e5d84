// Stand-in for Forge 1.12.2's ConfigManager (see README): values edited in the config screen wait here until a sync.
package net.minecraftforge.common.config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    private static final List<Object[]> EDITS = new ArrayList<>();

    /** A value changed in the config screen and not yet synced. */
    public static void edit(Class<?> configClass, String field, Object value) {
        EDITS.add(new Object[] {configClass, field, value});
    }

    public static void sync(String modid, Config.Type type) {
        for (Object[] edit : new ArrayList<>(EDITS)) {
            Class<?> configClass = (Class<?>) edit[0];
            if (modid.equals(configClass.getAnnotation(Config.class).modid())) {
                try {
                    Field field = configClass.getField((String) edit[1]);
                    field.set(null, edit[2]);
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException(exception);
                }
                EDITS.remove(edit);
            }
        }
    }
}
