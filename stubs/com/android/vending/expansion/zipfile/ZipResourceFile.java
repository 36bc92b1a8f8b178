/*
 * Stand-in for the APK expansion zip library (not served by any registry reached here): reads a
 * zip file's directory and entries through java.util.zip.ZipFile.
 */
package com.android.vending.expansion.zipfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

	private final String mZipFileName;
	private final ZipFile mZipFile;

	public ZipResourceFile(String zipFileName) throws IOException {
		mZipFileName = zipFileName;
		mZipFile = new ZipFile(zipFileName);
	}

	public ZipEntryRO[] getAllEntries() {
		List<ZipEntryRO> entries = new ArrayList<ZipEntryRO>();
		for (Enumeration<? extends ZipEntry> e = mZipFile.entries(); e.hasMoreElements();) {
			entries.add(new ZipEntryRO(mZipFileName, e.nextElement()));
		}
		return entries.toArray(new ZipEntryRO[0]);
	}

	public InputStream getInputStream(String assetPath) throws IOException {
		ZipEntry entry = mZipFile.getEntry(assetPath);
		// A missing entry throws here, whereas the library's ZipResourceFile returns null for a
		// path it does not hold.
		if (entry == null) {
			throw new IOException("no entry " + assetPath + " in " + mZipFileName);
		}
		return mZipFile.getInputStream(entry);
	}

	/** One entry, as the zip's directory describes it; mCRC32 is -1 when the directory has none. */
	public static final class ZipEntryRO {
		private final String mZipFileName;
		public final String mFileName;
		public final long mCRC32;
		public final long mCompressedLength;
		public final long mUncompressedLength;

		ZipEntryRO(String zipFileName, ZipEntry entry) {
			mZipFileName = zipFileName;
			mFileName = entry.getName();
			mCRC32 = entry.getCrc();
			mCompressedLength = entry.getCompressedSize();
			mUncompressedLength = entry.getSize();
		}

		public String getZipFileName() {
			return mZipFileName;
		}
	}
}
