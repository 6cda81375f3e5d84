package xy177.inspectanimationsantique;

import java.lang.management.ManagementFactory;

import net.minecraft.launchwrapper.Launch;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Constructs the coremod as FML does, before JUnit loads a test class and with it the game's classes. */
public class CoreModSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Surefire also opens a session in Maven's own JVM to list the test classes; only the test JVM runs
        // under the Mixin agent.
        if (!ManagementFactory.getRuntimeMXBean().getInputArguments().toString().contains("-javaagent")) {
            return;
        }
        try {
            Launch.loadCoreMods();
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }
}
