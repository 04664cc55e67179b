/*
 * Unpacks each .aar, copies the .class files of its jars into target/classes and gathers its res
 * directory and package into a single aapt command, which runs last. A non-zero exit from aapt
 * throws. jars lists an unpacked library's jars, and unzip extracts the entries a predicate
 * accepts.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step: unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their
 * classes into target/classes and links the app's and the libraries' resources with aapt, which
 * writes R.java for every package and target/resources.ap_ for Robolectric.
 * Arguments: the build directory and the framework-res.apk to link against.
 */
public class AarPrep {
  public static void main(String[] args) throws Exception {
    Path target = Paths.get(args[0]);
    String framework = args[1];
    Path classes = Files.createDirectories(target.resolve("classes"));
    List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
    List<String> packages = new ArrayList<>();
    File[] aars = target.resolve("aar-files").toFile().listFiles((dir, name) -> name.endsWith(".aar"));
    // Sorting by name keeps the order of the -S arguments the same on every run. It also fixes
    // which jar's class wins when two jars hold a class file of the same name.
    Arrays.sort(aars);
    for (File aar : aars) {
      // Only a trailing .aar is removed, so lib-1.0.aar unpacks to aars/lib-1.0.
      Path dir = target.resolve("aars").resolve(aar.getName().replaceAll("\\.aar$", ""));
      unzip(aar.toPath(), dir, name -> true);
      for (Path jar : jars(dir)) {
        // Entries under META-INF, such as META-INF/versions/9/module-info.class, are skipped.
        // Because of REPLACE_EXISTING, a class from a later jar overwrites an earlier one of the
        // same name.
        unzip(jar, classes, name -> name.endsWith(".class") && !name.startsWith("META-INF"));
      }
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
        command.add("-S");
        command.add(res.toString());
      }
      Path rTxt = dir.resolve("R.txt");
      // A library gets an R class only if its R.txt is non-empty. The first package attribute in
      // its manifest names that class, and each name is added once.
      if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
            .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
      }
    }
    Path rDir = Files.createDirectories(target.resolve("generated-sources/r"));
    command.addAll(List.of("-I", framework, "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
    if (!packages.isEmpty()) {
      command.add("--extra-packages");
      // aapt takes the package names joined by colons, e.g. a.b:c.d.
      command.add(String.join(":", packages));
    }
    int rc = new ProcessBuilder(command).inheritIO().start().waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
  }

  private static List<Path> jars(Path dir) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    Path libs = dir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (DirectoryStream<Path> stream = Files.newDirectoryStream(libs, "*.jar")) {
        stream.forEach(jars::add);
      }
    }
    return jars;
  }

  private static void unzip(Path zip, Path to, java.util.function.Predicate<String> wanted) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
        if (entry.isDirectory() || !wanted.test(entry.getName())) continue;
        Path out = to.resolve(entry.getName()).normalize();
        // normalize turns an entry such as ../x.class into a path outside to, and that entry is
        // then skipped.
        if (!out.startsWith(to)) continue;
        // Directory entries are skipped, so any missing parent directories are created here.
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
