/*
 * Copies a jar entry by entry into a new jar and passes every .class entry through ASM, so that
 * each type name starting with a prefix in NAMES gets the paired prefix instead. All other entries
 * are copied byte for byte. The input path is args[0] and the output path is args[1], and both
 * streams close when the loop ends or fails.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: rewrites the support-library class names in a jar to their androidx names, as
 * Android's Jetifier does for libraries built against the support library (the refresh layout
 * AARs). Usage: java -cp asm:asm-commons Jetify.java in.jar out.jar
 */
public class Jetify {
    /**
     * Order matters because map takes the first matching prefix. The ViewPager pair must come
     * before the general v4/view pair, or android/support/v4/view/ViewPager would become
     * androidx/core/view/ViewPager.
     */
    private static final String[][] NAMES = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] pair : NAMES) {
                    // Only the prefix is replaced, so nested classes follow it:
                    // android/support/v4/view/ViewPager$1 becomes
                    // androidx/viewpager/widget/ViewPager$1.
                    if (name.startsWith(pair[0])) return pair[1] + name.substring(pair[0].length());
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // No compute flags are set: only names change, so the stored stack sizes,
                    // locals and frames go through the remapper unchanged.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry carries only the name, so sizes recorded for the input entry need
                // not match the rewritten class bytes.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
            }
        }
    }
}
