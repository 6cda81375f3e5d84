package xy177.inspectanimationsantique;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.vecmath.Matrix4f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.simple.SimpleLogger;
import org.apache.logging.log4j.util.PropertiesUtil;
import org.lwjgl.input.Keyboard;
import standin.StandInGame;
import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.IAnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;

/** The stand-in game as each test starts it, and what the tests do in it as a player would. */
abstract class GameTest {
    final ItemStack sword = new ItemStack(new Item());
    Minecraft minecraft;
    EntityPlayerSP player;

    void launch(String... otherMods) throws ReflectiveOperationException {
        minecraft = StandInGame.launch(InspectAnimationsAntique.class, otherMods);
        player = minecraft.field_71439_g;
        player.func_184201_a(EntityEquipmentSlot.MAINHAND, sword);
        // The config is static: each test starts from its defaults.
        only(InspectAnimation.values());
        // The game has drawn a frame before the player does anything.
        frame(0);
    }

    /** Leaves only these animations on in the config screen, which then posts its event. */
    static void only(InspectAnimation... animations) {
        for (InspectAnimation animation : InspectAnimation.values()) {
            if (animation != InspectAnimation.NONE) {
                ConfigManager.edit(InspectAnimationsAntiqueConfig.class, animation.name().toLowerCase(Locale.ROOT),
                        Arrays.asList(animations).contains(animation));
            }
        }
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(InspectAnimationsAntique.MODID));
    }

    void press() {
        KeyBinding.onTick(Keyboard.KEY_I);
        minecraft.runTick();
    }

    static AnimationState state(Entity player) {
        return ((IAnimationState) player).inspectAnimationsAntique$getAnimationState();
    }

    /** A frame the given time after the last; every push of the frame is popped again. */
    List<ItemRenderer.Drawn> frame(long millis) throws ReflectiveOperationException {
        StandInGame.frame(minecraft, millis);
        assertEquals(0, GlStateManager.depth());
        for (Field field : ItemRenderer.class.getDeclaredFields()) {
            if (field.getName().startsWith("inspectAnimationsAntique$")) {
                field.setAccessible(true);
                assertTrue(((Collection<?>) field.get(minecraft.func_175597_ag())).isEmpty(), field.getName());
            }
        }
        return minecraft.func_175597_ag().drawn;
    }

    /** The matrix that the stack was drawn with under one of the given transforms (null for a map). */
    static Matrix4f drawn(List<ItemRenderer.Drawn> drawn, ItemStack stack, TransformType... transforms) {
        return drawn.stream().filter(draw -> draw.stack == stack && Arrays.asList(transforms).contains(draw.transform))
                .findFirst().orElseThrow(AssertionError::new).matrix;
    }

    static void assertMoved(Matrix4f rest, Matrix4f matrix, boolean moved) {
        assertEquals(moved, !rest.epsilonEquals(matrix, 1.0E-4F), () -> rest + " vs " + matrix);
    }

    /** Replaces the mod's log with one whose output the test reads. */
    static ByteArrayOutputStream captureLog() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        InspectAnimationsAntique.LOGGER = new SimpleLogger("test", Level.ALL, false, false, false, false, null, null,
                new PropertiesUtil(new Properties()), new PrintStream(log, true));
        return log;
    }

    static int count(ByteArrayOutputStream log, String text) {
        return log.toString().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
