// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.streams.File: folders and text files; DirAssets reads the APK's assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirDefaultExternal() {
		java.io.File d = BA.applicationContext.getExternalFilesDir(null);
		d.mkdirs();
		return d.toString();
	}

	@SuppressWarnings("deprecation")
	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public static String Combine(String dir, String name) {
		return new java.io.File(dir, name).toString();
	}

	/** The asset's own name for name, ignoring case (B4A's asset names are case-insensitive). */
	public static String assetName(String name) {
		try {
			for (String n : BA.applicationContext.getAssets().list(""))
				if (n.equalsIgnoreCase(name))
					return n;
		} catch (IOException e) {
			// no assets
		}
		return name;
	}

	/** Opens a file; DirAssets reads the APK's assets. */
	public static InputStream open(String dir, String name) throws IOException {
		if (dir.equals(ASSETS))
			return BA.applicationContext.getAssets().open(assetName(name));
		return new FileInputStream(named(dir, name));
	}

	/** The app's emptied (hidden) file names all name one file of their own, not the folder itself. */
	private static java.io.File named(String dir, String name) {
		return new java.io.File(dir, name.isEmpty() ? ".unnamed" : name);
	}

	public static boolean Exists(String dir, String name) {
		if (!dir.equals(ASSETS))
			return named(dir, name).exists();
		try {
			open(dir, name).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static String ReadString(String dir, String name) throws IOException {
		try (InputStream in = open(dir, name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		try (OutputStream out = new FileOutputStream(named(dir, name))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static void MakeDir(String parent, String name) {
		new java.io.File(parent, name).mkdirs();
	}

	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		try (InputStream in = open(dir1, name1); OutputStream out = new FileOutputStream(new java.io.File(dir2, name2))) {
			in.transferTo(out);
		}
	}
}
