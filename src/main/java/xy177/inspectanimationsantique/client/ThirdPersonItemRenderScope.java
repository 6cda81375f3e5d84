/*
 * Decides whether a third-person item render is the entity's held-item layer, drawing either hand's
 * item, as opposed to a Weapon Master captured item render.
 */
package xy177.inspectanimationsantique.client;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

import xy177.inspectanimationsantique.client.compat.WeaponMasterInspectionCompatibility;

/**
 * 判断第三人称渲染是否属于「手持物品层」（与 Weapon Master 捕获的物品渲染区分）。
 */
public final class ThirdPersonItemRenderScope {
    private ThirdPersonItemRenderScope() {
    }

    /**
     * 当前渲染栈与实体主手或副手物品相等（{@code ItemStack} 比较），且当前不是 Weapon Master 的物品层渲染。
     * The off-hand item has to pass too, or the caller could never hide it during a two-handed animation.
     */
    public static boolean isHeldItemLayerRender(EntityLivingBase entity, ItemStack stack) {
        // The stack comparison runs first, and a mismatch returns false without querying Weapon
        // Master state.
        if (!ItemStack.func_77989_b(stack, entity.func_184614_ca())
                && !ItemStack.func_77989_b(stack, entity.func_184592_cb())) {
            return false;
        }
        return !WeaponMasterInspectionCompatibility.isWeaponMasterLayerRender();
    }
}
