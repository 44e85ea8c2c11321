// Build step run by the pom (generate-sources): turns the AAR dependencies into what javac,
// kotlinc, aapt and Robolectric can use. Run as `java -cp <jetifier> buildtools/Prepare.java
// <aar dir> <work dir> <classes dir> <test classes dir>` from the project's root.
// 1. Jetifier rewrites the AARs that still use the old support library to AndroidX.
// 2. Each AAR's classes (classes.jar, libs/*.jar) are unpacked into the classes dir, its res/
//    copied with three rewrites Debian's aapt v1 needs, its package noted for its R class.
// 3. The ids of src/main/java/sellerinfo/coutloot/R$id.java are pinned to their values.
// 4. aapt builds R.java for the app and every AAR package, and the resources .ap_.
// 5. Robolectric's test_config.properties points at the manifest and the .ap_.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** R classes the app's code reads whose package no AAR's manifest names (the Facebook SDK's before its split). */
    static final List<String> EXTRA_R = List.of("com.facebook");

    public static void main(String[] args) throws Exception {
        Path aars = Path.of(args[0]), work = Path.of(args[1]), classes = Path.of(args[2]);
        Path testClasses = Path.of(args[3]);
        Path jetified = work.resolve("jetified"), libRes = work.resolve("res");
        List<Path> inputs;
        try (Stream<Path> s = Files.list(aars)) {
            inputs = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Path stamp = work.resolve("unpacked.stamp");
        String names = inputs.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(names)) {
            deleteTree(jetified);
            deleteTree(libRes);
            Files.createDirectories(jetified);
            Set<FileMapping> mappings = new LinkedHashSet<>();
            for (Path p : inputs) mappings.add(new FileMapping(p.toFile(), jetified.resolve(p.getFileName()).toFile()));
            Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true,
                    false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform2(mappings, true, false);
            for (Path p : inputs) unpack(jetified.resolve(p.getFileName()), classes, libRes);
            Files.writeString(stamp, names);
        }
        Path pins = work.resolve("pins/values");
        writePins(Path.of("src/main/java/sellerinfo/coutloot/R$id.java"), pins);
        runAapt(work, libRes);
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + work.resolve("resources.ap_").toAbsolutePath()
                + "\nandroid_custom_package=sellerinfo.coutloot\n");
    }

    /** Classes into the classes dir; res/ and the manifest's package into work/res/<aar name>. */
    static void unpack(Path aar, Path classes, Path libRes) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path resOut = libRes.resolve(name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                            Path to = classes.resolve(c.getName());
                            Files.createDirectories(to.getParent());
                            Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                    Path to = resOut.resolve(n);
                    Files.createDirectories(to.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.endsWith(".xml") && n.startsWith("res/")) data = fixXml(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Files.write(to, data);
                }
            }
        }
    }

    /** The three rewrites aapt v1 needs in the libraries' res. */
    static String fixXml(String path, String xml) {
        if (path.startsWith("res/values")) {
            xml = xml.replaceAll("<id name=", "<item type=\"id\" name=");
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            return xml;
        }
        return xml.replace("\"@id/", "\"@+id/");
    }

    /** R$id.java's ids, each defined and given its number. */
    static void writePins(Path rId, Path dir) throws IOException {
        Matcher m = Pattern.compile("public static final int (\\w+) = (\\d+);").matcher(Files.readString(rId));
        StringBuilder ids = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        while (m.find()) {
            ids.append("  <item type=\"id\" name=\"").append(m.group(1)).append("\"/>\n");
            pub.append("  <public type=\"id\" name=\"").append(m.group(1)).append("\" id=\"0x")
                    .append(Integer.toHexString(Integer.parseInt(m.group(2)))).append("\"/>\n");
        }
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("ids.xml"), ids.append("</resources>\n"));
        Files.writeString(dir.resolve("public.xml"), pub.append("</resources>\n"));
    }

    static void runAapt(Path work, Path libRes) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK));
        if (Files.isDirectory(Path.of("src/main/res"))) cmd.addAll(List.of("-S", "src/main/res"));
        cmd.addAll(List.of("-S", work.resolve("pins").toString()));
        if (Files.isDirectory(Path.of("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        Set<String> packages = new TreeSet<>(EXTRA_R);
        try (Stream<Path> s = Files.list(libRes)) {
            for (Path lib : s.sorted().collect(Collectors.toList())) {
                if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path gen = work.resolve("r");
        deleteTree(gen);
        Files.createDirectories(gen);
        cmd.addAll(List.of("-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", work.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
