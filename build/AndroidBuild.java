/*
 * Prepares Android resources, classes and manifest for a plain Maven build, driven from main in
 * one fixed order. The AAR lists are read first, then each AAR is unpacked under target/aar and
 * its jars' classes are copied into the main or test class folder. Next the library manifests are
 * merged into the app's and the resources are linked by an external aapt run. The R classes are
 * then written from aapt's symbol table, and finally the test config properties file. The static
 * base and target paths are set once at the start of main, and every helper resolves its paths
 * against them.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The Android part of the Maven build, run in generate-sources with the project folder as its
 * argument. Maven lists the AARs (target/aars-main.txt, target/aars-test.txt); this unpacks their
 * classes where javac and surefire look, merges their manifests into the app's, links every
 * resource with Debian's aapt into target/resources.ap_, writes the app's R and one R per library
 * package, and points Robolectric at the result through test_config.properties.
 */
public class AndroidBuild {
    /**
     * Given to aapt as the -I include, so references to android: resources and attributes resolve
     * against the platform's own table.
     */
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Packages whose R the first commit holds as top-level R$drawable classes; javac rejects a second one. */
    private static final Set<String> NO_R = Set.of("com.draromex.utillib", "com.draromex.jspagelib",
            "com.draromex.imageselectorlib");

    /**
     * Set at the start of main, before any helper runs, since unpack resolves target/aar against
     * it.
     */
    private static Path base;
    private static Path target;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]).toAbsolutePath();
        target = base.resolve("target");
        List<String> mainAars = readList(target.resolve("aars-main.txt"));
        List<String> testAars = readList(target.resolve("aars-test.txt"));
        // An AAR named in both lists is unpacked only into the main classes, and test-only AARs
        // never join libs, so neither their manifests nor their resources are merged.
        testAars.removeAll(mainAars);

        // Unpacked library folders in the order of aars-main.txt, which sets both the manifest
        // merge order and the order of the -S folders passed to aapt.
        List<Path> libs = new ArrayList<>();
        for (String aar : mainAars) {
            libs.add(unpack(Path.of(aar), target.resolve("classes")));
        }
        for (String aar : testAars) {
            unpack(Path.of(aar), target.resolve("test-classes"));
        }

        Document app = parse(Files.readString(base.resolve("src/main/AndroidManifest.xml")));
        // Used later to fill ${applicationId} in library manifests, to skip the app's own package
        // when writing library R classes, and as Robolectric's custom package.
        String appPackage = app.getDocumentElement().getAttribute("package");
        Path merged = target.resolve("AndroidManifest.xml");
        Files.writeString(merged, mergeManifests(app, libs, appPackage));

        Path gen = target.resolve("generated-sources/r");
        Path symbols = target.resolve("r");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        Path apk = target.resolve("resources.ap_");
        // The app's own res comes first, so with aapt's left-to-right precedence it wins over
        // library resources of the same name, and --auto-add-overlay lets the later -S folders add
        // resources the app lacks; -m makes package folders under the -J output.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", merged.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "--output-text-symbols", symbols.toString(), "-F", apk.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (Files.isDirectory(res)) {
                cmd.add("-S");
                // aapt gets the rewritten copy, not the library's own res folder.
                cmd.add(rewriteResources(res, lib.resolve("res-fixed")).toString());
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // inheritIO passes aapt's messages straight to the build log, and a non-zero exit stops
        // the run before any R class or config file is written.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // R.txt is the text symbol table that --output-text-symbols writes into target/r; it holds
        // the final ids of every linked resource.
        writeLibraryRs(libs, symbols.resolve("R.txt"), gen, appPackage);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Written last, so the config exists only after a successful aapt link; the absolute paths
        // of the merged manifest and the resource APK point Robolectric at this build's output.
        Files.writeString(config, "android_merged_manifest=" + merged + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /**
     * Splits on the platform path separator and drops blank pieces, so "a.aar:b.aar\n" gives
     * [a.aar, b.aar] on Unix and an empty file gives an empty list; the result is a mutable
     * ArrayList, which removeAll in main needs.
     */
    private static List<String> readList(Path file) throws IOException {
        List<String> list = new ArrayList<>();
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) {
            if (!s.isBlank()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /**
     * Unzips an AAR once into target/aar, and its classes.jar and libs/*.jar into classesDir.
     */
    private static Path unpack(Path aar, Path classesDir) throws IOException {
        // The folder under target/aar is named after the AAR file without its .aar suffix.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        // The marker is written only after every copy has finished, so a run that stopped half way
        // unpacks the AAR again; once the marker exists the AAR is skipped entirely, including the
        // copy into classesDir.
        Path done = dir.resolve(".done");
        if (Files.exists(done)) {
            return dir;
        }
        // A null suffix takes every file entry, so res, R.txt, AndroidManifest.xml and the jars
        // all land in the folder.
        unzip(Files.newInputStream(aar), dir, null);
        List<Path> jars = new ArrayList<>();
        jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            if (Files.exists(jar)) {
                // Only .class entries are copied, so any other files inside the jars stay out of
                // the class folders; later jars overwrite classes of the same path.
                unzip(Files.newInputStream(jar), classesDir, ".class");
            }
        }
        Files.writeString(done, "");
        return dir;
    }

    private static void unzip(InputStream in, Path dir, String suffix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory() || (suffix != null && !entry.getName().endsWith(suffix))) {
                    continue;
                }
                // Normalising first and then checking the prefix skips entries such as "../x"
                // whose path would resolve outside dir.
                Path out = dir.resolve(entry.getName()).normalize();
                if (!out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Files.copy reads the ZipInputStream only up to the end of the current entry, so
                // the loop can go on to the next one.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * The three lossless rewrites that aapt v1 needs in the libraries' resources.
     */
    private static Path rewriteResources(Path res, Path fixed) throws IOException {
        // An existing res-fixed folder is reused as it is, so a change to these rewrites only
        // takes effect once that folder is deleted.
        if (Files.isDirectory(fixed)) {
            return fixed;
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).toList();
        }
        for (Path file : files) {
            // Going through the relative path keeps the folder layout, for example
            // res/layout-v21/a.xml becomes res-fixed/layout-v21/a.xml.
            Path out = fixed.resolve(res.relativize(file).toString());
            Files.createDirectories(out.getParent());
            // Files that are not XML, such as images, are copied byte for byte.
            if (!file.toString().endsWith(".xml")) {
                Files.copy(file, out);
                continue;
            }
            String xml = Files.readString(file, StandardCharsets.UTF_8);
            // The folder name is matched by its prefix, so values-v21 and values-zh count as
            // values folders too.
            if (file.getParent().getFileName().toString().startsWith("values")) {
                // Turns a short id declaration such as <id name="foo"/> into <item type="id"
                // name="foo"/>.
                xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Only attr tags that name an android: attribute lose their format, so <attr
                // name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>; quoteReplacement keeps any $ or \ in the tag text
                // literal.
                xml = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(xml)
                        .replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll("\\s*format=\"[^\"]*\"", "")));
            } else {
                // In layouts and other non-values XML, "@id/foo" becomes "@+id/foo", so aapt
                // creates the id instead of requiring an existing definition.
                xml = xml.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(out, xml, StandardCharsets.UTF_8);
        }
        return fixed;
    }

    /**
     * Adds the libraries' permissions and application components to the app's manifest, with
     * ${applicationId} set to the app's package.
     */
    private static String mergeManifests(Document app, List<Path> libs, String appPackage) throws Exception {
        Element root = app.getDocumentElement();
        // Library components are appended to the first application element of the app manifest,
        // whose own attributes stay as they are.
        Element application = (Element) root.getElementsByTagName("application").item(0);
        // Seeded with the app's own permission names, so add returns false for any name already
        // present and each permission appears only once.
        Set<String> permissions = new LinkedHashSet<>();
        NodeList own = root.getElementsByTagName("uses-permission");
        for (int i = 0; i < own.getLength(); i++) {
            permissions.add(((Element) own.item(i)).getAttribute("android:name"));
        }
        for (Path lib : libs) {
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) {
                continue;
            }
            // The placeholder is replaced in the raw text before parsing, so it is filled wherever
            // it appears, in attributes or in text.
            Element libRoot = parse(Files.readString(manifest).replace("${applicationId}", appPackage))
                    .getDocumentElement();
            // Only direct children of the library's root element are looked at; any top-level
            // element other than uses-permission and application is left out of the merge.
            for (Node node = libRoot.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element e && e.getTagName().equals("uses-permission")
                        && permissions.add(e.getAttribute("android:name"))) {
                    // Inserting before the application element keeps every permission above it;
                    // importNode deep-copies the node into the app's document, which appendChild
                    // and insertBefore require.
                    root.insertBefore(app.importNode(e, true), application);
                } else if (node instanceof Element e && e.getTagName().equals("application")) {
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (c instanceof Element) {
                            // Only element children are copied, so the whitespace text and
                            // comments between components are dropped.
                            application.appendChild(app.importNode(c, true));
                        }
                    }
                }
            }
        }
        StringWriter out = new StringWriter();
        var transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(app), new StreamResult(out));
        return out.toString();
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness keeps the android: prefix bound to its namespace, so attributes like
        // android:name survive import and serialisation.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /**
     * One R class per library package, holding the symbols of its own R.txt at aapt's final ids.
     */
    private static void writeLibraryRs(List<Path> libs, Path finalSymbols, Path gen, String appPackage)
            throws Exception {
        // Each R.txt line reads "type class name value", for example "int id title 0x7f0a0012";
        // splitting into at most 4 keeps a styleable array such as "{ 0x7f010000, 0x7f010001 }"
        // whole in the last part. The key "id title" maps to the whole final line.
        Map<String, String> finals = new LinkedHashMap<>();
        for (String line : Files.readAllLines(finalSymbols)) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                finals.put(parts[1] + " " + parts[2], line);
            }
        }
        // Sorted maps give a stable order of packages and of nested classes, so the generated
        // sources come out the same on every run.
        Map<String, Map<String, Set<String>>> packages = new TreeMap<>();
        for (Path lib : libs) {
            Path symbols = lib.resolve("R.txt");
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(symbols) || !Files.exists(manifest)) {
                continue;
            }
            String pkg = parse(Files.readString(manifest)).getDocumentElement().getAttribute("package");
            // The app's R already comes from aapt's -J output.
            if (pkg.equals(appPackage) || NO_R.contains(pkg)) {
                continue;
            }
            // Libraries that share a package fill one common R class.
            Map<String, Set<String>> types = packages.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(symbols)) {
                String[] parts = line.split(" ", 4);
                // Only symbols present in the final table are kept, and the library's own line is
                // replaced by aapt's line, so its old ids never reach the generated class.
                if (parts.length == 4 && finals.containsKey(parts[1] + " " + parts[2])) {
                    types.computeIfAbsent(parts[1], k -> new LinkedHashSet<>())
                            .add(finals.get(parts[1] + " " + parts[2]));
                }
            }
        }
        for (Map.Entry<String, Map<String, Set<String>>> pkg : packages.entrySet()) {
            StringBuilder java = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> type : pkg.getValue().entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String line : type.getValue()) {
                    String[] parts = line.split(" ", 4);
                    // For int[] the braces are stripped and added back, so "{ 0x7f010000,
                    // 0x7f010001 }" stays a valid array initialiser; other types keep their value
                    // as it is.
                    String value = parts[0].equals("int[]") ? "{" + parts[3].replaceAll("[{}]", "") + "}" : parts[3];
                    // The final line "int id title 0x7f0a0012" becomes "public static final int
                    // title = 0x7f0a0012;".
                    java.append("    public static final ").append(parts[0]).append(' ').append(parts[2])
                            .append(" = ").append(value).append(";\n");
                }
                java.append("  }\n");
            }
            java.append("}\n");
            Path file = gen.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java);
        }
    }
}
