// Stand-in for the ArchiverPlus zip library: password (AES) zip and unzip on zip4j, run on a worker thread;
// <ev>_zipprogression(id, file, percent) and <ev>_zipresult(id, file) are raised on the UI thread.
package b4a.flm.archiverplus;

import anywheresoftware.b4a.BA;
import java.io.File;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ArchiverPlusZip {
    private static int lastId;
    private boolean compress = true;
    private int level = 5;
    private int method = -1, strength = 3;
    private String zipPassword, unzipPassword;

    public void setZipCompression(boolean compression) { compress = compression; }
    public void setZipCompressionLevel(int compressionLevel) { level = compressionLevel; }

    /** method 99 = AES, 0 = standard zip encryption; keyStrength 1/2/3 = AES 128/192/256. */
    public void EncryptZipWithString(int method, int keyStrength, String password) {
        this.method = method;
        strength = keyStrength;
        zipPassword = password;
    }

    public void DecryptZipWithString(String password) { unzipPassword = password; }

    public int AddFileToZip(BA ba, String sourceFile, String zipFile, String eventName) {
        ZipParameters p = new ZipParameters();
        p.setCompressionMethod(compress ? CompressionMethod.DEFLATE : CompressionMethod.STORE);
        for (CompressionLevel l : CompressionLevel.values()) if (l.getLevel() == level) p.setCompressionLevel(l);
        if (zipPassword != null) {
            p.setEncryptFiles(true);
            p.setEncryptionMethod(method == 99 ? EncryptionMethod.AES : EncryptionMethod.ZIP_STANDARD);
            p.setAesKeyStrength(strength == 1 ? AesKeyStrength.KEY_STRENGTH_128 : strength == 2 ? AesKeyStrength.KEY_STRENGTH_192 : AesKeyStrength.KEY_STRENGTH_256);
        }
        char[] pwd = zipPassword == null ? null : zipPassword.toCharArray();
        return run(ba, eventName, zipFile, () -> {
            try (ZipFile z = new ZipFile(zipFile, pwd)) { z.addFile(new File(sourceFile), p); }
        });
    }

    public int UnZip(BA ba, String zipFile, String destDir, String eventName) {
        char[] pwd = unzipPassword == null ? null : unzipPassword.toCharArray();
        return run(ba, eventName, zipFile, () -> {
            try (ZipFile z = new ZipFile(zipFile, pwd)) { z.extractAll(destDir); }
        });
    }

    private interface Job { void run() throws Exception; }

    private int run(BA ba, String eventName, String fileName, Job job) {
        int id = ++lastId;
        String ev = eventName.toLowerCase(BA.cul);
        new Thread(() -> {
            try {
                job.run();
                ba.raiseEventFromDifferentThread(this, null, 0, ev + "_zipprogression", false, new Object[]{id, fileName, 100f});
            } catch (Exception e) {
                BA.LogInfo("ArchiverPlusZip: " + e);
            }
            ba.raiseEventFromDifferentThread(this, null, 0, ev + "_zipresult", false, new Object[]{id, fileName});
        }).start();
        return id;
    }
}
