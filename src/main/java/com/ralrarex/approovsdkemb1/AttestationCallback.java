/*
 * Supplies a native layer with device, package and runtime facts through a set of callback
 * methods, which report failure as a negative int or null. The constructor checks whether Google
 * Play Services is present and, only when it reports SUCCESS, creates the AttestationClient that
 * the integrity-token methods use. ajc_asf and ajc_ass add scan rules to two lists. ajc_sia then
 * walks the installed-app list cached by getInstalledApps and tests each app's zip against those
 * rules. ajc_css clears only the rules, while ajc_nce also drops the cached list and its error, so
 * the next scan queries the package manager again.
 */
package com.ralrarex.approovsdkemb1;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AttestationCallback {

  /**
   * Every method that queries packages or files dereferences this without a null check, so those
   * methods need a non-null context.
   */
  private android.content.Context context;

  /**
   * Set through setListener; while it is unset, ajc_gam returns null.
   */
  private AppMonitor listener;
  /**
   * Non-null only when the constructor found Play Services reporting SUCCESS; otherwise ajc_gse
   * returns -19, ajc_gst returns null and ajc_ssn does nothing.
   */
  private AttestationClient safetyNet;
  /**
   * Filled lazily by getInstalledApps and left null when that query throws; ajc_nce clears it so
   * the next call queries again.
   */
  private List                       installedApps;
  /**
   * Holds the exception text from the last failed installed-app query; ajc_ipl returns it and
   * ajc_sia reports it when the list is null.
   */
  private String                     scanError;

  // checksums of zip entries to look for in installed apps
  private List<FileChecksum>  fileChecksums;

  /**
   * Each rule is applied to every scanned app after all checksum rules, in the order the rules
   * were added.
   */
  private List<FileContentRule>  fileContentRules;

  /**
   * An entry matches this rule only when both its uncompressed size and its CRC-32 equal the
   * expected values.
   */
  public class FileChecksum {
    public String entryName;
    public int expectedSize;
    public long expectedCrc;

    public FileChecksum(String entryName, int expectedSize, long expectedCrc) {
      this.entryName = entryName;
      this.expectedSize = expectedSize;
      this.expectedCrc = expectedCrc;
    }
  }

  /**
   * The named entry is read only when its declared size is at most maxSize, and it matches if the
   * pattern bytes occur anywhere in what was read.
   */
  public class FileContentRule {
    public String entryName;
    public int maxSize;
    public byte[] pattern;

    public FileContentRule(String entryName, int maxSize, String pattern) {
      this.entryName = entryName;
      this.maxSize = maxSize;
      // The pattern is stored as UTF-8 bytes so the search compares raw entry bytes, not decoded
      // text.
      this.pattern = pattern.getBytes(StandardCharsets.UTF_8);
    }
  }


  /**
   * All caches and rule lists start empty; with a null context, no attestation client is created
   * and nothing is logged.
   */
  public AttestationCallback(android.content.Context context) {
    this.context = context;
    listener = null;
    safetyNet = null;
    installedApps = null;
    scanError = null;

    fileChecksums = new java.util.ArrayList();
    fileContentRules = new java.util.ArrayList();

    if (context != null) {
      try {
        // Check Google Play Services availability
        Class.forName("com.google.android.gms.common.GoogleApiAvailability");
        // Reached only when the class loaded. A missing library surfaces as the
        // ClassNotFoundException caught below, so construction still succeeds, just without a
        // client.
        com.google.android.gms.common.GoogleApiAvailability gApi =
          com.google.android.gms.common.GoogleApiAvailability.getInstance();
        if ((gApi != null) &&
              (gApi.isGooglePlayServicesAvailable(context) ==
                com.google.android.gms.common.ConnectionResult.SUCCESS)) {

          this.safetyNet = new AttestationClient(context);
        } else {
          android.util.Log.i("Approov", "Google SafetyNet not available");
        }
      } catch (ClassNotFoundException e) {
        android.util.Log.i("Approov", "Google GMS services not available");
      }
    }
  }


  public void setListener(AppMonitor listener) {
    this.listener = listener;
  }

  /**
   * The size is parsed as decimal and the CRC as hex: ("a.dex", "1024", "1f2e") adds a rule
   * expecting size 1024 and CRC 0x1f2e. If either value fails to parse, it returns -7 and adds
   * nothing. A repeated entry name becomes a second, separate rule.
   */
  public int ajc_asf(String entryName, String expectedSizeStr, String expectedCrcStr) {

    // extract from string args
    int expectedSize;
    long expectedCrc;
    try {
      expectedSize = Integer.parseInt(expectedSizeStr);
      expectedCrc = Long.parseLong(expectedCrcStr, 16);
    } catch(NumberFormatException ex) {
      return -7;  // invalid argument
    }

    FileChecksum checksum = new FileChecksum(entryName, expectedSize, expectedCrc);

    fileChecksums.add(checksum);

    return 0;
  }

  /**
   * maxSize is parsed as decimal and a parse failure returns -7 with nothing added; the pattern
   * string is stored as given.
   */
  public int ajc_ass(String entryName, String maxSizeStr, String pattern) {

    // extract from string args
    int maxSize;
    try {
      maxSize = Integer.parseInt(maxSizeStr);
    } catch(NumberFormatException ex) {
      return -7;  // invalid argument
    }

    FileContentRule fileContentRule = new FileContentRule(entryName, maxSize, pattern);

    fileContentRules.add(fileContentRule);

    return 0;
  }

  /**
   * Drops every scan rule but keeps the cached app list and scan error, unlike ajc_nce.
   */
  public void ajc_css() {
    fileChecksums = new java.util.ArrayList();
    fileContentRules = new java.util.ArrayList();
  }

  /**
   * Returns 1 when a debugger is attached or the process is waiting for one, otherwise 0.
   */
  public final int ajc_dc() {
    if (android.os.Debug.isDebuggerConnected() ||
        android.os.Debug.waitingForDebugger()) {
      return 1;
    }
    return 0;
  }


  /**
   * Returns the path of this app's base APK, or null if the package manager cannot resolve the
   * app's own package name.
   */
  public final String ajc_eap() {
    String pkg = this.context.getPackageName();
    android.content.pm.PackageManager pshim = this.context.getPackageManager();
    try {
      android.content.pm.ApplicationInfo app = pshim.getApplicationInfo(pkg, 0);
      return app.sourceDir;
    } catch(android.content.pm.PackageManager.NameNotFoundException ex) {
    }
    return null;
  }

  /**
   * Returns the same path as ajc_eap with two NUL characters appended, or null when the lookup
   * fails.
   */
  public final String ajc_esp() {
    String pkg = this.context.getPackageName();
    android.content.pm.PackageManager pshim = this.context.getPackageManager();
    try {
      android.content.pm.ApplicationInfo app = pshim.getApplicationInfo(pkg, 0);

      return (app.sourceDir + "\0\0");
    } catch(android.content.pm.PackageManager.NameNotFoundException ex) {
    }
    return null;
  }

  /**
   * Passes through whatever the listener's attest returns.
   */
  public String ajc_gam() {
    String listenerString = null;
    if (this.listener != null) {
      listenerString = this.listener.attest();
    }
    return listenerString;
  }

  /**
   * Names must match exactly, including case, and an unknown name returns null. For example,
   * "Version.SDK_Int" yields the API level as decimal text, such as "30".
   */
  public String ajc_gdp(String property) {
    switch(property) {
      case "Brand":
        return android.os.Build.BRAND;
      case "Manufacturer":
        return android.os.Build.MANUFACTURER;
      case "Model":
        return android.os.Build.MODEL;
      case "Hardware":
        return android.os.Build.HARDWARE;
      case "Device":
        return android.os.Build.DEVICE;
      case "Board":
        return android.os.Build.BOARD;
      case "Tags":
        return android.os.Build.TAGS;
      case "Type":
        return android.os.Build.TYPE;
      case "Fingerprint":
        return android.os.Build.FINGERPRINT;
      case "Display":
        return android.os.Build.DISPLAY;
      case "Host":
        return android.os.Build.HOST;
      case "Bootloader":
        return android.os.Build.BOOTLOADER;
      case "User":
        return android.os.Build.USER;
      case "Product":
        return android.os.Build.PRODUCT;
      case "Serial":
        return android.os.Build.SERIAL;
      case "ID":
        return android.os.Build.ID;
      case "Version.SDK_Int":
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    // BASE_OS, SECURITY_PATCH and PREVIEW_SDK_INT exist only from API 23, so on older devices
    // every name in this group returns null.
    if (android.os.Build.VERSION.SDK_INT >= 23) {
      switch(property) {
        case "Version.Incremental":
          return android.os.Build.VERSION.INCREMENTAL;
        case "Version.Release":
          return android.os.Build.VERSION.RELEASE;
        case "Version.Codename":
          return android.os.Build.VERSION.CODENAME;
        case "Version.Base_OS":
          return android.os.Build.VERSION.BASE_OS;
        case "Version.Security_Patch":
          return android.os.Build.VERSION.SECURITY_PATCH;
        case "Version.Preview_SDK_Int":
          return String.valueOf(android.os.Build.VERSION.PREVIEW_SDK_INT);
      }
    }
    return null;
  }

  /**
   * Absolute path of the app's private files directory.
   */
  public String ajc_gfd() {
    return this.context.getFilesDir().getAbsolutePath();
  }

  /**
   * Returns the package's display label, or null when the package manager cannot find that
   * package.
   */
  public  String ajc_gpl(String packageName) {
    String appLabel = null;
    android.content.pm.PackageManager pshim = this.context.getPackageManager();
    try {
      appLabel = pshim.getApplicationLabel(pshim.getApplicationInfo(packageName, 0)).
          toString();
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
    }

    return appLabel;
  }

  public final int ajc_gse() {
    if (this.safetyNet != null) {
      return this.safetyNet.getStatus();
    }
    return -19;  // framework not available
  }

  /**
   * Returns null for every input.
   */
  public byte[] ajc_gsi(String packageName, int offset) {
    return null;
  }

  public final String ajc_gst() {
    if (this.safetyNet != null) {
      return this.safetyNet.getToken();
    }

    return null;
  }

  /**
   * For every live thread, writes its name and state and then one indented line per stack frame,
   * with a blank line after each thread; thread order follows the map's iteration order.
   */
  public String ajc_gti() {
       
    Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
    StringBuilder traceMessage = new StringBuilder();

    for (Map.Entry<Thread, StackTraceElement[]> entry : threadMap.entrySet()) {
       
      Thread thread = entry.getKey();
      StackTraceElement[] stackTrace = entry.getValue();
      traceMessage.append("Thread Name: ");
      traceMessage.append(thread.getName());
      traceMessage.append(", State: ");
      traceMessage.append(thread.getState());
      traceMessage.append(System.lineSeparator());
      for (StackTraceElement element : stackTrace) {
        traceMessage.append("  ");
        traceMessage.append(element);
        traceMessage.append(System.lineSeparator());
      }
      traceMessage.append(System.lineSeparator());
    }

    return traceMessage.toString();
  }

  /**
   * Returns one package name per line, each followed by "\n", so an empty list gives "". If the
   * query failed, it returns the stored error text instead.
   */
  public String ajc_ipl() {
    List<android.content.pm.ApplicationInfo> packages = getInstalledApps();
    if (packages == null) {
        return this.scanError;
    }

    StringBuffer buf = new StringBuffer();
    for (android.content.pm.ApplicationInfo pkg : packages) {
        buf.append(pkg.packageName);
        buf.append("\n");
    }
    return buf.toString();
  }

  /**
   * Lists the declared methods of className whose access flags share any bit with accessFlags. An
   * empty string means 0, which matches every method. For example, "9" (bits 1 and 8) matches a
   * method with flags 1, because 1 & 9 = 1. getAccessFlags is looked up by reflection, and any
   * parse, lookup or invoke failure returns null.
   */
  public String ajc_mml(String accessFlags, String className) {
    int flags = 0;
    if (!"".equals(accessFlags)) {
        try {
            flags = Integer.parseInt(accessFlags);
        } catch(NumberFormatException ex) {
            return null;
        }
    }

    java.lang.reflect.Method getAccessFlagsMethod;
    try {
       Class<?> clazz = Class.forName("java.lang.reflect.Method");
       getAccessFlagsMethod = clazz.getMethod("getAccessFlags");
    }
    catch (ClassNotFoundException e) { return null; }
    catch (NoSuchMethodException e) { return null; }

    Class<?> clazz;
    try {
        clazz = Class.forName(className);
    }
    catch (ClassNotFoundException e) { return null; }

    try {
        java.lang.reflect.Method[] methods = clazz.getDeclaredMethods();
        int matches = 0;
        StringBuffer buf = new StringBuffer();
        for (java.lang.reflect.Method method : methods) {
          int methodFlags = (Integer) getAccessFlagsMethod.invoke(method);
          // The flags == 0 test makes a zero filter match every method.
          if ((methodFlags & flags) != 0 || flags == 0) {
            matches++;
            buf.append(method.getName());
            buf.append("\n");
          }
        }
        // The "Matched N" line is added only when at least one method matched; with no match, the
        // result is "".
        if (matches != 0) {
          buf.append("Matched " + matches + "\n");
        }
        return buf.toString();
    }
    catch (java.lang.reflect.InvocationTargetException e) { return null; }
    catch (IllegalAccessException e) { return null; }
  }

  /**
   * Full reset: the next getInstalledApps call queries the package manager again, and all scan
   * rules are gone.
   */
  public final void ajc_nce() {
    installedApps = null;
    scanError = null;
    fileChecksums = new java.util.ArrayList();
    fileContentRules = new java.util.ArrayList();
  }

  /**
   * Returns 1 when the package manager can resolve the package, otherwise 0.
   */
  public int ajc_pc(String packageName) {
    android.content.pm.PackageManager pkgManager = this.context.getPackageManager();
    try {
      pkgManager.getPackageInfo(packageName, 0);
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {

      return 0;
    }
    return 1;
  }

  /**
   * Without a client, this does nothing.
   */
  public final void ajc_ssn(String cloudProjectNumber, String nonce) {
      if (this.safetyNet != null) {
        this.safetyNet.attest2(cloudProjectNumber, nonce);
      }
  }

  /**
   * Queries the package manager only while the cache is null. Success caches the list and clears
   * scanError. A failure leaves the cache null and stores the exception text, so every later call
   * tries again.
   */
  public List getInstalledApps() {
    if (installedApps == null) {
      android.content.pm.PackageManager pkgManager = this.context.getPackageManager();
      try {
        this.installedApps = pkgManager.getInstalledApplications(
            android.content.pm.PackageManager.GET_META_DATA);
        this.scanError = null;
      } catch (Exception e) {
        this.scanError = "Exception: "  + e.toString();
      }
    }
    return this.installedApps;
  }

  /**
   * Opens the file read-only, locates its zip sections and signing block, and returns the offset
   * chosen by field ("sb", "cd" or "ed") cast to int; any other field returns -19. Codes: -2 file
   * not found, -3 other I/O while opening; -28, -27 and -29 when zip sections cannot be found;
   * -30, -31 and -32 when signing-block lookup fails; -7 for anything else.
   */
  public int ajc_gao(String field, String filePath) {
    RandomAccessFile f = null;
    long sb;
    long cd;
    long ed;
    try {
      try {
        f = new RandomAccessFile(filePath, "r");
        com.ralrarex.approovsdkemb1.zip.FileRegion fc =
          com.ralrarex.approovsdkemb1.zip.ZipUtils.fromFile(f, 0, f.length());
        try {
          com.ralrarex.approovsdkemb1.zip.ZipUtils.ZipSections zi =
            com.ralrarex.approovsdkemb1.zip.ZipUtils.findZipSections(fc);
          try {
            sb = com.ralrarex.approovsdkemb1.zip.ZipUtils.findSigningBlockOffset(fc, zi);
            cd = zi.getCentralDirectoryOffset();
            ed = zi.getEndOfCentralDirectoryOffset();
            // The file is closed here and nulled, so the finally block does not close it a second
            // time.
            f.close();
            f = null;
          } catch (IOException ex) {
            return -31;
          } catch (com.ralrarex.approovsdkemb1.zip.ZipUtils.SigningBlockNotFoundException ex) {
            return -30;
          } catch (Exception ex) {
            return -32;
          }
        } catch (com.ralrarex.approovsdkemb1.zip.ZipUtils.ZipFormatException ex) {
          return -28;
        } catch (IOException ex) {
          return -27;
        } catch (Exception ex) {
          return -29;
        }
      } catch (java.io.FileNotFoundException ex) {
          return -2;
      } catch (IOException ex) {
          return -3;
      }
    } catch (Exception ex) {
      // unexpected failure
      return -7;
    } finally {
      // The finally block runs on every error return too, so the file is closed on all paths.
      if (null != f) {
        try {
          f.close();
        } catch (IOException ex) {
          ; // we ignore this exception as nothing we can do about it
        }
      }
    }
    switch (field) {
      case "sb":
        return (int)sb;
      case "cd":
        return (int)cd;
      case "ed":
        return (int)ed;
    }
    return -19;
  }

  /**
   * Returns null when the regexp or the time limit does not parse. Each non-excluded app gets a
   * "name:path" line, then one line per checksum rule whose entry exists and one per content rule
   * that was applied. A match is tagged SCAN-APP-MATCHED. If any app's zip cannot be opened or
   * read, the scan stops and returns the partial report ending in SCAN-APP_ERROR.
   */
  public String ajc_sia(String regexp, String maxTimeMillisStr) {
    // compile the regexp to check the package names against
    Pattern pattern;
    int maxTimeMillis;
    try {
        pattern = Pattern.compile(regexp);
    } catch(java.util.regex.PatternSyntaxException ex) {
        return null;
    }

    try {
        maxTimeMillis = Integer.parseInt(maxTimeMillisStr);
    } catch(NumberFormatException ex) {
        return null;
    }

    long startTime = System.currentTimeMillis();

    StringBuilder contents = new StringBuilder();

    android.content.pm.PackageManager pm = context.getPackageManager();
    List<android.content.pm.ApplicationInfo> packages = getInstalledApps();
    if (packages != null) {
        contents.append("get-installed-apps-time=" +
            (System.currentTimeMillis() - startTime) + "ms");
        contents.append(System.lineSeparator());

        for (android.content.pm.ApplicationInfo packageInfo : packages) {
            // skip packages matching the regexp pattern
            if (pattern.matcher(packageInfo.packageName).matches()) {
                continue;
            }
            contents.append(packageInfo.packageName);
            contents.append(":");
            contents.append(packageInfo.sourceDir);
            contents.append(System.lineSeparator());

            try (java.util.zip.ZipFile zipFile = new java.util.zip.ZipFile(packageInfo.sourceDir)) {

                for (FileChecksum chksum : fileChecksums) {
                    java.util.zip.ZipEntry entry = zipFile.getEntry(chksum.entryName);
                    if(entry != null) {
                        contents.append("  ");
                        contents.append(entry.getName());
                        contents.append(", size=");
                        contents.append(entry.getSize());
                        String crcHexStr = Long.toHexString(entry.getCrc());
                        contents.append(", crc=");
                        contents.append(crcHexStr);
                        // Both values must agree. For example, a rule (1024, 0x1f2e) against an
                        // entry of size 1024 with CRC 0x1f2f is printed without the tag.
                        if (entry.getSize() == chksum.expectedSize &&
                              entry.getCrc() == chksum.expectedCrc) {
                          contents.append(", SCAN-APP-MATCHED");
                        }
                        contents.append(System.lineSeparator());
                    }
                }

                for (FileContentRule fileContentRule : fileContentRules) {

                  java.util.zip.ZipEntry entry = zipFile.getEntry(fileContentRule.entryName);
                  // The size guard keeps entries larger than maxSize from being read into memory;
                  // those entries produce no line at all.
                  if ((entry != null) && (entry.getSize() <= fileContentRule.maxSize)) {
                    contents.append("  uncompressing ");
                    contents.append(entry.getName());
                    InputStream inputStream = zipFile.getInputStream(entry);
                    // The buffer is sized from available() and filled by one read, and the search
                    // below runs over that many bytes.
                    int fileSize = inputStream.available();
                    byte[] fileBytes = new byte[fileSize];
                    inputStream.read(fileBytes);
                    contents.append(", read=" + fileSize);

                    // Naive search trying each start offset: with 10 bytes read and a 3-byte
                    // pattern it tries offsets 0 to 7. A pattern longer than the data is never
                    // found, and an empty pattern matches at offset 0.
                    boolean found = false;

                    // Search for the pattern
                    for (int i = 0; i <= fileSize - fileContentRule.pattern.length; i++) {

                      boolean match = true;
                      for (int j = 0; j < fileContentRule.pattern.length; j++) {

                        if (fileBytes[i + j] != fileContentRule.pattern[j]) {

                          match = false;
                          break;
                        }
                      }

                      // If a match is found update flag and exit.
                      if (match) {

                        found = true;
                        break;
                      }
                    }
                    if (found) {
                      contents.append(", SCAN-APP-MATCHED");
                    }
                    contents.append(System.lineSeparator());
                  }
                }
            } catch (Exception e) {
                // One failing app ends the whole scan; apps after it are not examined.
                contents.append("SCAN-APP_ERROR: " + e.toString());
                contents.append(System.lineSeparator());
                return contents.toString();
            }

            // check if the maximum time has expired
            long elapsedTimeMillis = System.currentTimeMillis() - startTime;
            // The time is checked only after an app finishes, so one slow app can overrun. With a
            // limit of 500, an elapsed 620 after the third app ends the report with
            // "EXCEEDED-TIME=620ms" and skips the rest.
            if (elapsedTimeMillis > maxTimeMillis) {
              contents.append("EXCEEDED-TIME=" + elapsedTimeMillis+ "ms");
              contents.append(System.lineSeparator());
              return contents.toString();
            }
        }
    } else if (this.scanError != null) {
       contents.append("SCAN-APP_ERROR: " + this.scanError);
       contents.append(System.lineSeparator());
       return contents.toString();
    } else {
       return null;
    }
    // Written only when every app was processed within the time limit.
    contents.append("  elapsed-time=" +
          (System.currentTimeMillis() - startTime) + "ms" );
    contents.append(System.lineSeparator());
    return contents.toString();
  }
}
