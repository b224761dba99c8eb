// Build step run by antrun through Java's single-file source launcher (no compile step):
// Maven puts no AAR on a class path, so this unpacks each AAR that copy-dependencies left in
// target/aar into target/classes, writes each AAR's R class from its R.txt, compiles the app's
// manifest and res/ with Debian's aapt, and tells Robolectric where they are.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * All work happens in one pass of main, in a fixed order: unpack the AARs, write the R classes,
 * run aapt, then write Robolectric's config.
 */
public class AndroidBuild {
  /**
   * A regex over the manifest text, not an XML parser, so only the first package attribute found
   * counts: package="a.b" gives a.b.
   */
  static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    // The project directory is the only argument, and every path below is resolved against it.
    Path base = Paths.get(args[0]), target = base.resolve("target");
    Path classes = target.resolve("classes"), rSources = target.resolve("generated-sources/android-r");
    // A TreeMap of TreeSets, so two AARs with the same package merge their R.txt lines with
    // duplicates dropped, and the packages come out in sorted order.
    Map<String, Set<String>> rLines = new TreeMap<>();
    // Fails if target/aar does not exist, so the dependencies must be copied there first.
    try (DirectoryStream<Path> aars = Files.newDirectoryStream(target.resolve("aar"), "*.aar")) {
      for (Path aar : aars) {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
          String pkg = null;
          for (ZipEntry entry : Collections.list(zip.entries())) {
            String name = entry.getName();
            // classes.jar and every jar under libs/ unpack into the same target/classes, so a
            // class found in two of them ends up as the copy made last.
            if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
              unpackJar(zip.getInputStream(entry), classes);
            } else if (name.equals("AndroidManifest.xml")) {
              Matcher m = PACKAGE.matcher(read(zip.getInputStream(entry)));
              // If the manifest has no package attribute, pkg stays null and this AAR's R.txt is
              // skipped.
              if (m.find()) pkg = m.group(1);
            }
          }
          ZipEntry rTxt = zip.getEntry("R.txt");
          if (pkg != null && rTxt != null) {
            rLines.computeIfAbsent(pkg, k -> new TreeSet<>())
                .addAll(Arrays.asList(read(zip.getInputStream(rTxt)).split("\n")));
          }
        }
      }
    }
    // Runs only after every AAR is read, so each package gets one R.java holding all of its merged
    // lines.
    for (Map.Entry<String, Set<String>> e : rLines.entrySet()) writeR(e.getKey(), e.getValue(), rSources);

    Path manifest = base.resolve("src/main/AndroidManifest.xml"), res = base.resolve("src/main/res");
    Path apk = target.resolve("resources.ap_"), assets = target.resolve("assets");
    // Created empty so that android_merged_assets names a directory that exists.
    Files.createDirectories(assets);
    // Needs aapt on the PATH and the framework resources APK at that path; -f overwrites an older
    // resources.ap_, and inheritIO sends aapt's output to the build log.
    Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.toString(), "-S", res.toString(),
        "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString()).inheritIO().start();
    // A non-zero exit stops the build before any Robolectric config is written.
    if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
    Matcher m = PACKAGE.matcher(Files.readString(manifest));
    // The result of find is not checked; if the app manifest has no package attribute, group(1)
    // below throws IllegalStateException.
    m.find();
    // Written under test-classes so that it is on the test class path, where Robolectric looks up
    // com/android/tools/test_config.properties.
    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_merged_resources=" + res
        + "\nandroid_merged_assets=" + assets + "\nandroid_resource_apk=" + apk
        + "\nandroid_custom_package=" + m.group(1) + "\n");
  }

  static String read(InputStream in) throws IOException {
    // Reads the whole entry as UTF-8 but does not close the stream; closing the ZipFile closes the
    // streams it handed out.
    return new String(in.readAllBytes(), "UTF-8");
  }

  static void unpackJar(InputStream in, Path into) throws IOException {
    ZipInputStream jar = new ZipInputStream(in);
    for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
      String name = entry.getName();
      // Directories are created on demand below, and META-INF files and module-info.class never
      // reach target/classes.
      if (entry.isDirectory() || name.startsWith("META-INF/") || name.endsWith("module-info.class")) continue;
      Path out = into.resolve(name);
      Files.createDirectories(out.getParent());
      // Files.copy reads only to the end of the current entry; REPLACE_EXISTING lets a later jar,
      // or a second run, overwrite a file already there.
      Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  // R.txt lines read "int drawable name 0x7f080001" or "int[] styleable Name { 0x7f04000a, ... }".
  static void writeR(String pkg, Set<String> lines, Path root) throws IOException {
    // For example, package a.b.c gives target/generated-sources/android-r/a/b/c/R.java.
    Path file = root.resolve(pkg.replace('.', '/')).resolve("R.java");
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String line : lines) {
      // The limit of 4 keeps an array value whole: "int[] styleable Name { 0x7f04000a, 0x7f04000b
      // }" splits into int[], styleable, Name and the braced list, which is then a valid Java
      // initializer. trim also drops a trailing \r, and a line with fewer than four words, such as
      // an empty one, is skipped.
      String[] p = line.trim().split(" ", 4);
      if (p.length < 4) continue;
      // Each line becomes a field of the nested class named by its type: "int drawable name
      // 0x7f080001" gives public static int name = 0x7f080001; inside class drawable.
      types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static ").append(p[0]).append(' ')
          .append(p[2]).append(" = ").append(p[3]).append(";\n");
    }
    StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    // Nested classes follow the TreeMap's type order, and their fields follow the TreeSet's string
    // order.
    types.forEach((type, fields) -> java.append("  public static final class ").append(type).append(" {\n")
        .append(fields).append("  }\n"));
    Files.createDirectories(file.getParent());
    Files.writeString(file, java.append("}\n"));
  }
}
