/*
 * Reads every compiled class under target/classes with ASM and follows each superclass chain
 * through the build's own classes. It asks the PackageManager to resolve each concrete Activity
 * that no other class extends. Any that fail to resolve are gathered and reported together, since
 * starting an undeclared activity on a device throws.
 */
package start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/** A device starts only declared screens: every concrete Activity of the build resolves through the PackageManager. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void everyScreenOfTheBuildIsDeclared() throws Exception {
        Map<String, ClassReader> types = new HashMap<>();
        // The path is relative to the working directory, so the test expects to run from the
        // module root after compilation.
        try (Stream<Path> files = Files.walk(Paths.get("target", "classes"))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                try (InputStream in = Files.newInputStream(f)) {
                    ClassReader type = new ClassReader(in);
                    types.put(type.getClassName(), type);
                }
            }
        }
        // Holds the superclass names of all classes; a class in this set has subclasses of its own
        // and is skipped as a base.
        Set<String> bases = new HashSet<>();
        types.values().forEach(t -> bases.add(t.getSuperName()));
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> undeclared = new ArrayList<>();
        for (ClassReader type : types.values()) {
            String up = type.getSuperName();
            while (types.containsKey(up)) up = types.get(up).getSuperName();
            if (!"android/app/Activity".equals(up) || (type.getAccess() & Opcodes.ACC_ABSTRACT) != 0 || bases.contains(type.getClassName())) continue;
            // ASM gives slash-separated internal names and the PackageManager expects dotted ones;
            // nested classes keep their $ as at runtime.
            String name = type.getClassName().replace('/', '.');
            if (pm.resolveActivity(new Intent().setClassName(RuntimeEnvironment.getApplication(), name), 0) == null) {
                undeclared.add(name);
            }
        }
        // Comparing the string form makes a failure print every undeclared name at once.
        assertEquals("[]", undeclared.toString());
    }
}
