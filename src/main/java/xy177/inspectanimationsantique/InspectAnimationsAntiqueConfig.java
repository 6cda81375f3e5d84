/*
 * Holds six toggles, one for each animation except NONE, which the client reads when it rebuilds
 * the Inspect key's random choices.
 */
package xy177.inspectanimationsantique;

import net.minecraftforge.common.config.Config;

/**
 * Which animations the Inspect key may choose. JUGGLE and DOMINION also need Weapon Master.
 */
@Config(modid = InspectAnimationsAntique.MODID)
@Config.LangKey("inspect_animations_antique.config.title")
public final class InspectAnimationsAntiqueConfig {
    /**
     * A false toggle leaves that animation out of the choices. If all six are false, the list is
     * empty and every press of the key does nothing.
     */
    @Config.LangKey("inspect_animations_antique.config.turn")
    public static boolean turn = true;

    @Config.LangKey("inspect_animations_antique.config.toss")
    public static boolean toss = true;

    @Config.LangKey("inspect_animations_antique.config.flip")
    public static boolean flip = true;

    @Config.LangKey("inspect_animations_antique.config.flourish")
    public static boolean flourish = true;

    @Config.LangKey("inspect_animations_antique.config.juggle")
    public static boolean juggle = true;

    @Config.LangKey("inspect_animations_antique.config.dominion")
    public static boolean dominion = true;

    private InspectAnimationsAntiqueConfig() {
    }
}
