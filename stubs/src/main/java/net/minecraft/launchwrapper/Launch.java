// Stand-in for LaunchWrapper's Launch with FML's coremod loading (see README): each coremod named by an
// FMLCorePlugin manifest entry on the class path is constructed before any game class loads, then the main class runs.
package net.minecraft.launchwrapper;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.jar.Manifest;

public class Launch {
    public static void main(String[] args) throws Exception {
        loadCoreMods();
        Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    public static void loadCoreMods() throws Exception {
        Enumeration<URL> manifests = Launch.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
        while (manifests.hasMoreElements()) {
            try (InputStream in = manifests.nextElement().openStream()) {
                String coreMod = new Manifest(in).getMainAttributes().getValue("FMLCorePlugin");
                if (coreMod != null) {
                    Class.forName(coreMod).newInstance();
                }
            }
        }
    }
}
