/*
 * Exposes RenderLivingBase's private layerRenderers list through a Mixin accessor, so code can
 * cast a renderer to this interface and read its layers.
 */
package xy177.inspectanimationsantique.mixin;

import java.util.List;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Access to living-entity render layers. */
@Mixin(RenderLivingBase.class)
public interface RenderLivingBaseAccessor
{
    @Accessor("layerRenderers")
    List<LayerRenderer<?>> inspectAnimationsAntique$getLayerRenderers();
}
