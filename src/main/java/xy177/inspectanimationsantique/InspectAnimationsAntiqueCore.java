package xy177.inspectanimationsantique;

import java.util.Map;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * The coremod, named in the jar's manifest. FML constructs it before any game class loads, so the mixins are in
 * place when the classes they change are first used.
 */
@IFMLLoadingPlugin.Name("InspectAnimationsAntique")
@IFMLLoadingPlugin.MCVersion("1.12.2")
public class InspectAnimationsAntiqueCore implements IFMLLoadingPlugin {
    public InspectAnimationsAntiqueCore() {
        MixinBootstrap.init();
        Mixins.addConfiguration("mixins.inspect_animations_antique.json");
    }

    @Override
    public String[] getASMTransformerClass() {
        return new String[0];
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
