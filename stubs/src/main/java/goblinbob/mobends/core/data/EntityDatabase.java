// Stand-in for Mo' Bends' entity database (see README): each entity's animation data.
package goblinbob.mobends.core.data;

import java.util.HashMap;
import java.util.Map;

import goblinbob.mobends.standard.data.BipedEntityData;
import net.minecraft.entity.EntityLivingBase;

public class EntityDatabase {
    public static EntityDatabase instance = new EntityDatabase();
    private final Map<EntityLivingBase, BipedEntityData> data = new HashMap<>();

    public BipedEntityData get(EntityLivingBase entity) {
        return data.computeIfAbsent(entity, key -> new BipedEntityData());
    }
}
