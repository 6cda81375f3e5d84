// Stand-in for Mo' Bends' model part (see README): a part turned by an orientation, with an optional lower part.
package goblinbob.mobends.core.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

public class ModelPart extends ModelRenderer {
    public final SmoothOrientation rotation = new SmoothOrientation();
    public ModelPart extension;

    public ModelPart(ModelBase model, String boxName) {
        super(model, boxName);
    }
}
