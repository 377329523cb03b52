// Stand-in for launchwrapper's class loader: defines the game's and the mods' classes itself,
// passing their bytes through every registered transformer. Used as the JVM's system class loader
// (-Djava.system.class.loader), it registers the transformers of the coremods named in the
// system property fml.coreMods.load, as FML does for coremods that are not in a jar.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

public class LaunchClassLoader extends ClassLoader {
    private static final String[] parentPackages = {
            "java.", "javax.", "sun.", "jdk.", "org.objectweb.asm.", "org.apache.logging.", "com.google.",
            "org.junit.", "junit.", "org.hamcrest.", "org.apache.maven.", "net.minecraft.launchwrapper."
    };

    private final List<IClassTransformer> transformers = new ArrayList<>();

    public LaunchClassLoader(ClassLoader parent) {
        super(parent);
        String coreMods = System.getProperty("fml.coreMods.load", "");
        try {
            for (String pluginName : coreMods.split(",")) {
                if (pluginName.isEmpty())
                    continue;
                IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) Class.forName(pluginName, true, parent).newInstance();
                for (String transformerName : plugin.getASMTransformerClass())
                    transformers.add((IClassTransformer) loadClass(transformerName).newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not load the coremods " + coreMods, e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : parentPackages) {
            if (name.startsWith(prefix))
                return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null)
                return loaded;
            byte[] bytes = readClass(name);
            if (bytes == null)
                return super.loadClass(name, resolve);
            for (IClassTransformer transformer : transformers)
                bytes = transformer.transform(name, name, bytes);
            // Defined with no code source here, while launchwrapper's loader passes one built from
            // the class's source URL.
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    private byte[] readClass(String name) throws ClassNotFoundException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null)
                return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
