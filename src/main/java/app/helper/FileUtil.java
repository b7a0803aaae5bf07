/*
 * Static helpers for reading Android assets, copying streams into files, moving, deleting and
 * measuring files and directory trees, and storing text or serialized objects. Most methods report
 * failure through a false, null, 0 or -1 return, or by printing the stack trace, and do not throw.
 * The write methods call ensureParentDir or create parent folders first. moveFile falls back to
 * copyFile, copyFile to writeStreamToFile, and the asset copies go through copyStream. Blank-path
 * checks use StringUtil or TextUtils.
 */
package app.helper;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.prirarel.Ut;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class FileUtil {
	private static final String DOT = ".";

	/**
	 * Copies in 1 KB chunks until end of stream. An IOException stops the copy quietly, and the
	 * returned count then holds only the bytes already written. The caller must close both
	 * streams.
	 */
	public static long copyStream(InputStream is, OutputStream os) {
		final int buff_size = 1024;
		byte[] buffer = new byte[buff_size];
		long count = 0;
		try {
			while (true) {
				int read = is.read(buffer);
				if (read == -1)
					break;
				os.write(buffer, 0, read);
				count += read;
			}
		} catch (IOException e) {
		}
		return count;
	}

	public static String getExternalStoragePath() {
		String sdPath = null;

		// Calls Environment.setUserRequired(false) by reflection when the platform has it. If that
		// lookup or call fails, the stack trace is printed and the path is still returned.
		try {
			Class rClass = Class.forName("android.os.Environment");

			Method sUserRequired = rClass.getMethod("setUserRequired", boolean.class);
			sUserRequired.invoke(null, false);
		} catch (Exception e) {

			e.printStackTrace();
		}
		sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

		return sdPath;

	}

	/**
	 * Decodes the asset bytes as UTF-8. Returns null for a null context, a blank name, or any read
	 * or decode error.
	 */
	public static String readAssetString(Context context, String assetName) {
		if (context == null || StringUtil.isEmpty(assetName)) {
			return null;
		}
		String result = null;
		try {
			byte[] resultbyte = readAssetBytes(context, assetName);
			result = new String(resultbyte, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			Ut.logE("getStringFromAssets error:" + e.getMessage());
		}
		return result;
	}

	/**
	 * The buffer is sized from available() and filled by a single read. A null stream from
	 * openAsset raises an exception that the catch turns into a null result.
	 */
	public static byte[] readAssetBytes(Context context, String assetName) {
		if (context == null || StringUtil.isEmpty(assetName)) {
			return null;
		}
		byte[] bdata = null;
		InputStream is = null;
		try {
			is = openAsset(context, assetName);
			bdata = new byte[is.available()];
			is.read(bdata);
		} catch (Exception e) {
			Ut.logE("getByteDataFromAssets error:" + e.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					Ut.logE("getByteDataFromAssets error:" + e.getMessage());
				}
			}
		}
		return bdata;
	}

	/**
	 * Returns null instead of throwing when the context is null, the name is empty, or the asset
	 * cannot be opened.
	 */
	public static InputStream openAsset(final Context context, final String assetName) {
		InputStream inputStream = null;
		try {
			if (context != null && !TextUtils.isEmpty(assetName)) {
				inputStream = context.getAssets().open(assetName);
			}
		} catch (Exception e) {
			Ut.logE("getInputStreamByAssetsName error:" + e.getMessage());
		}

		return inputStream;
	}

	public static void copyAsset(Context context, String assetName, File target) {
		copyAssetTo(context, assetName, target, false);
	}

	/**
	 * Parent folders are created before the existence check. An existing target is kept unless
	 * overwrite is true, in which case it is deleted and recreated before the copy. Both streams
	 * are closed on success and on IOException.
	 */
	public static void copyAssetTo(Context context, String assetName, File target, boolean overwrite) {
		if (context == null || target == null) {
			return;
		}
		InputStream is = null;
		OutputStream os = null;
		try {
			if (StringUtil.isEmpty(assetName)) {
				return;
			}
			File parentFile = target.getParentFile();
			if (parentFile != null && !parentFile.exists()) {
				parentFile.mkdirs();
			}
			if (target.exists() && !overwrite) {
				return;
			}
			if (target.exists()) {
				target.delete();
				target.createNewFile();
			}

			is = context.getAssets().open(assetName);

			os = new FileOutputStream(target);
			FileUtil.copyStream(is, os);
			closeQuietly(os);
			closeQuietly(is);

		} catch (IOException e) {
			e.printStackTrace();
			closeQuietly(os);
			closeQuietly(is);
		}
	}

	/**
	 * Free bytes on external storage are available blocks times block size, formatted as readable
	 * text for the given context. This is an instance method, unlike getAvailableStorage.
	 */
	public String getAvailableStorageText(Context context) {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return Formatter.formatFileSize(context, availableBlocks * blockSize);
	}

	/**
	 * Null is ignored, and a failing close only prints its stack trace.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * A rename is tried first. If it fails, the file is copied, and the source is deleted only
	 * when the copy reported success, so a failed copy leaves the source in place.
	 */
	public static void moveFile(File spath, File tpath) {
		if (spath != null && tpath != null)
			if (!spath.renameTo(tpath)) {
				if (copyFile(spath.getAbsolutePath(), tpath.getAbsolutePath()))
					deleteFile(spath.getAbsolutePath());
			}
	}

	public static void moveFilePath(String spath, String tpath) {
		if (!StringUtil.isEmpty(spath) && !StringUtil.isEmpty(tpath))
			moveFile(new File(spath), new File(tpath));
	}

	/**
	 * Each element is written with a trailing newline and flushed one at a time. Existing content
	 * is replaced, not appended.
	 */
	public static void writeLines(File f, String[] data) {
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(f));
			for (int i = 0, size = data.length; i < size; i++) {
				writer.write(data[i] + "\n");
				writer.flush();
			}
			closeQuietly(writer);
		} catch (IOException e) {
			e.printStackTrace();
			closeQuietly(writer);
		}
	}

	public static boolean fileExists(File file) {
		return file != null && file.exists() && (file.isFile() || file.isDirectory());
	}

	/**
	 * Streams in 4 KB chunks. Both the input and output streams are closed in every case,
	 * including when the path is empty and false is returned.
	 */
	public static boolean writeStreamToFile(
        InputStream fileInputStream,
        String filePath) {
		if (fileInputStream == null) {
			return false;
		}
		boolean isSuccess = false;
		FileOutputStream fileOutputStream = null;
		try {
			if (!TextUtils.isEmpty(filePath)) {
				fileOutputStream = new FileOutputStream(new File(filePath));
				byte[] temp = new byte[4 * 1024];
				int length = 0;

				while ((length = fileInputStream.read(temp, 0, temp.length)) != -1) {
					fileOutputStream.write(temp, 0, length);
				}

				fileOutputStream.flush();
				isSuccess = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fileOutputStream);
			closeQuietly(fileInputStream);
		}

		return isSuccess;
	}

	/**
	 * The path must pass StringUtil.isValid, so blank paths and the "uk" default value are
	 * rejected. A non-serializable object makes writeObject throw an IOException, and the method
	 * then returns false.
	 */
	public static boolean writeObject(Object object, String file) {
		if (object == null || !StringUtil.isValid(file))
			return false;
		File f = new File(file);
		FileOutputStream out = null;
		ObjectOutputStream ou = null;

		try {
			ensureParentDir(file);
			if (!f.exists()) {
				f.createNewFile();
			}
			out = new FileOutputStream(f);
			ou = new ObjectOutputStream(out);
			ou.writeObject(object);
			ou.flush();
			out.flush();

			ou.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			closeQuietly(ou);
			closeQuietly(out);
			return false;
		}
		return true;

	}

	public static boolean fileExistsPath(String filePath) {
		File file = new File(filePath);
		return fileExists(file);
	}

	/**
	 * Any existing target is deleted before the source is opened. A missing source therefore
	 * returns false after the old target is already gone. writeStreamToFile closes the source
	 * stream.
	 */
	public static boolean copyFile(String sFilePath, String tFilePath) {
		boolean isSuccess = false;
		try {
			if (!TextUtils.isEmpty(sFilePath) && !TextUtils.isEmpty(tFilePath)) {
				File tFile = new File(tFilePath);
				if (tFile.exists()) {
					tFile.delete();
				}
				isSuccess = writeStreamToFile(new FileInputStream(new File(sFilePath)), tFilePath);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * Synchronized on the class, so concurrent calls, even to different files, run one at a time.
	 * Empty content returns false, and any exception is swallowed into false.
	 */
	public static synchronized boolean writeString(String filePath, String content, boolean append) {
		if (TextUtils.isEmpty(content) || TextUtils.isEmpty(filePath))
			return false;

		boolean isSuccess = false;

		FileWriter bfw = null;
		try {
			ensureParentDir(filePath);
			bfw = new FileWriter(filePath, append);
			bfw.write(content);
			bfw.flush();
			isSuccess = true;
		} catch (Exception e) {

		} finally {
			closeQuietly(bfw);
		}
		return isSuccess;
	}

	public static long getAvailableStorage(Context context) {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * Returns null unless the path is an existing regular file. Text is decoded with the platform
	 * default charset, and a read error returns whatever was read before it.
	 */
	public static String readFileText(String fileName) {

		StringBuffer sb = new StringBuffer();
		File file = new File(fileName);
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		if (file != null && file.isFile() && file.exists()) {
			try {
				char[] tmp = new char[1024];
				int count;
				fis = new FileInputStream(file);
				isr = new InputStreamReader(fis);
				br = new BufferedReader(isr);

				while ((count = br.read(tmp)) != -1) {
					sb.append(tmp, 0, count);
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				closeQuietly(br);
				closeQuietly(isr);
			}
			return sb.toString();
		}
		return null;
	}

	/**
	 * Empties the directory but keeps the directory itself. Files are deleted now and also
	 * registered for deletion on exit.
	 */
	public static void clearDirectory(File dir) {
		if (dir != null && dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].exists()) {
						if (files[i].isDirectory()) {
							deleteRecursively(files[i]);
						} else {
							files[i].deleteOnExit();
							files[i].delete();
						}
					}
				}
			}
		}
	}

	/**
	 * Stops at the first child that fails to delete and returns false. It also returns false when
	 * the directory cannot be listed, and removes the directory itself only after every child is
	 * gone.
	 */
	public static boolean deleteDirectory(String filePath) {
		boolean flag = false;
		// 如果filePath不以文件分隔符结尾，自动添加文件分隔符
		if (!filePath.endsWith(File.separator)) {
			filePath = filePath + File.separator;
		}
		File dirFile = new File(filePath);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		flag = true;
		File[] files = dirFile.listFiles();
		if (files == null) {
			return false;
		}
		// 遍历删除文件夹下的所有文件(包括子目录)
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
                // 删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
			} else {
                // 删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
			}
		}
		if (!flag)
			return false;
		// 删除当前空目录
		return dirFile.delete();
	}

	/**
	 * Returns the text after the last dot, without the dot: "dir/x.tar.gz" gives "gz". It returns
	 * "" when there is no dot or the dot sits in a folder name, as in "a.b/c". Null or blank input
	 * is returned unchanged.
	 */
	public static String fileExtension(String fileName) {
		String temp = "";
		if (!StringUtil.isEmpty(fileName)) {
			int dotIndex = fileName.lastIndexOf(DOT);
			int separatorIndex = fileName.lastIndexOf(File.separator);

			if (dotIndex == -1) {
				return temp;
			}

			if (separatorIndex >= dotIndex) {
				return temp;
			}

			temp = fileName.substring(dotIndex + 1);
		} else {
			temp = fileName;
		}
		return temp;
	}

	/**
	 * "a/b/c.txt" gives "a/b", and "c.txt" gives "". A root-level path like "/c" also gives "",
	 * because the separator is at index 0.
	 */
	public static String parentPath(String path) {
		if (!TextUtils.isEmpty(path)) {
			int index = path.lastIndexOf(File.separator);
			if (index == -1) {
				return "";
			} else {
				return path.substring(0, index);
			}
		} else {
			return path;
		}
	}

	/**
	 * Returns false when the path has no parent part or mkdirs fails, and true when the parent
	 * already exists as a directory.
	 */
	public static boolean ensureParentDir(String filePath) {
		String parentPath = parentPath(filePath);
		if (TextUtils.isEmpty(parentPath)) {
			return false;
		}

		File parentFile = new File(parentPath);
		if (!parentFile.exists() || !parentFile.isDirectory()) {
			return parentFile.mkdirs();
		}

		return true;
	}

	/**
	 * 删除文件和目录
	 */
	public static boolean deleteRecursively(File file) {
		if (file == null || !file.exists()) {
			return false;
		} else {
			try {
				if (file.isDirectory()) {
					for (String c : file.list()) {
						if (!deleteRecursively(new File(file, c)))
							return false;
					}
					file.deleteOnExit();
					return file.delete();
				} else {
					file.deleteOnExit();
					return file.delete();
				}
			} catch (Exception e) {
			}
			return false;
		}
	}

	public static boolean deleteRecursivelyPath(String filePath) {
		if (!StringUtil.isEmpty(filePath)) {
			File file = new File(filePath);
			return deleteRecursively(file);
		} else {
			return false;
		}
	}

	/**
	 * Searches a directory tree for a file whose extension equals the given text exactly, without
	 * a dot and case-sensitive. It returns true at the first match.
	 */
	public static boolean hasFileWithExtension(String filePath, String extension) {
		if ((!StringUtil.isEmpty(filePath) && !StringUtil.isEmpty(extension))) {
			File file = new File(filePath);
			if (file.exists()) {
				boolean result = false;
				if (file.isDirectory()) {
					File[] files = file.listFiles();
					for (File child : files) {
						result = hasFileWithExtension(child.getAbsolutePath(), extension);
						if (result)
							return true;
					}
				} else {
					String fileExtension = fileExtension(filePath);
					if (extension.equals(fileExtension))
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * -1 marks a missing file, so it is not mistaken for an empty file of length 0.
	 */
	public static long fileLength(File file) {
		return fileExists(file) ? file.length() : -1;
	}

	/**
	 * Returns false for a file that did not exist, even though nothing remains.
	 */
	public static boolean deleteFile(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return false;
		}
		boolean isSuccess = false;
		try {
			File file = new File(fileName);
			if (file.exists()) {
				isSuccess = file.delete();
				file.deleteOnExit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	// Creates the file, and its parent directory when that is missing
	public static boolean createFile(File file) throws IOException {
		if (file != null && !file.exists()) {
			File parentFile = file.getParentFile();
			if ((!parentFile.exists() && !parentFile.mkdirs()) || !file.createNewFile()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 创建文件夹,并返回成功或者失败
	 */
	public static boolean makeDirs(String dirPath) {
		File file = new File(dirPath);
		if (!file.exists()) {
			return file.mkdirs();
		}
		return false;
	}

	/**
	 * Adds up the lengths of all files beneath the given path. Directories add nothing themselves,
	 * and a missing path gives 0.
	 */
	public static long directorySize(File file) {
		long size = 0;
		if (file == null || !file.exists()) {
			return size;
		}

		if (file.isFile()) {
			size += file.length();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				size += directorySize(files[i]);
			}
		}
		return size;
	}

	/**
	 * 修改文件名称
	 * 
	 * @param filePath
	 *            路径
	 * @param newFileName
	 *            新的文件名
	 */
	public static void renameFile(String filePath, String newFileName) {
		File oldFile = new File(filePath);
		File newFile = new File(oldFile.getParentFile().getAbsolutePath() + File.separator + newFileName);
		if (oldFile.exists()) {
			if (newFile.exists()) {
				LogUtil.warn(newFileName + "已经存在！");
			} else {
				oldFile.renameTo(newFile);
			}
		}
	}

	/**
	 * Uses available() on a fresh stream as the size. It gives 0 when the file is missing or
	 * opening fails.
	 */
	public static long fileSize(String filePath) {
		File file = new File(filePath);
		long size = 0;
		if (file.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				size = fis.available();
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return size;
	}

	/**
	 * Reads back an object stored by writeObject. Returns null for an invalid name, a missing
	 * file, or a deserialization error.
	 */
	public static Object readObject(String fileName) {
		if (!StringUtil.isValid(fileName))
			return null;

		File file = new File(fileName);
		Object result = null;
		FileInputStream f = null;
		ObjectInputStream s = null;
		if (file.exists()) {
			try {
				f = new FileInputStream(file);
				s = new ObjectInputStream(f);
				result = s.readObject();
				s.close();
				f.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				closeQuietly(s);
				closeQuietly(f);
			}
		}

		return result;
	}
}
