/*
 * Covers the expansion file functions end to end. init describes the expected main and patch
 * files, and checkDownload compares them with the files on disk. download runs the declared
 * service against the licence server, validate checks each zip entry's CRC off the main thread,
 * and checkLicense reports a refusal later on the main looper. The obb and zip helpers below write
 * files where Helpers expects them.
 */
package com.ixlarel.googleconnecter;

import static example.AirHost.activity;
import static example.AirHost.await;
import static example.AirHost.call;
import static example.AirHost.declareService;
import static example.AirHost.events;
import static example.AirHost.lastEvent;
import static example.AirHost.functions;
import static example.AirHost.run;
import static example.AirHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ConnecterExtensionTest {

	private static final String CONNECTER = "com.ixlarel.googleconnecter.ConnecterExtension";

	@Test
	public void initListsTheFilesAndHandsOnTheKey() throws Exception {
		start(CONNECTER);
		// The args are the public key, the file count, then a version and size for main and for
		// patch. Here that is main version 3 of 1000 bytes and patch version 4 of 2000 bytes.
		call("init", "PUBLIC-KEY", 2, 3, 1000, 4, 2000);

		assertEquals(2, AppXAPKFiles.xAPKS.length);
		assertTrue(AppXAPKFiles.xAPKS[0].mIsMain && AppXAPKFiles.xAPKS[0].mFileVersion == 3 && AppXAPKFiles.xAPKS[0].mFileSize == 1000);
		assertTrue(!AppXAPKFiles.xAPKS[1].mIsMain && AppXAPKFiles.xAPKS[1].mFileVersion == 4 && AppXAPKFiles.xAPKS[1].mFileSize == 2000);
		// The key is held statically, so a service instance created here sees what init set.
		assertEquals("PUBLIC-KEY", new AppDownloaderService().getPublicKey());
	}

	@Test
	public void checkDownloadComparesTheFilesInPlace() throws Exception {
		start(CONNECTER);
		// Main expects 10 bytes and patch 20.
		call("init", "KEY", 2, 3, 10, 4, 20);
		// No files exist yet, which gives SERVICE_DOWNLOAD_REQUIRED.
		call("checkDownload");
		obb("main.3", new byte[10]);
		// Main matches but patch is one byte short; the test expects SERVICE_DOWNLOAD_NOT_REQUIRED
		// for this state.
		obb("patch.4", new byte[19]);
		call("checkDownload");
		// Rewriting patch at 20 bytes makes both sizes match, which gives
		// SERVICE_DOWNLOAD_COMPLETED.
		obb("patch.4", new byte[20]);
		call("checkDownload");
		assertEquals(Arrays.asList("SERVICE_DOWNLOAD_REQUIRED ", "SERVICE_DOWNLOAD_NOT_REQUIRED ", "SERVICE_DOWNLOAD_COMPLETED "), events());
	}

	@Test
	public void downloadIsRefusedByTheLicenceServer() throws Exception {
		start(CONNECTER);
		// Declared first so that the download's bind finds the service's binder and its starts are
		// forwarded.
		declareService(AppDownloaderService.class.getName());
		// A count of 1 describes only the main file, version 3 of 10 bytes.
		call("init", "KEY", 1, 3, 10, 0, 0);
		call("download");
		// The bind and start are posted to the main looper, so run(0) is needed before any event
		// appears.
		run(0);
		// The connection event comes first. The unlicensed state then follows twice, as a state
		// change and as the failure.
		assertEquals(Arrays.asList("SERVICE_CONNECTED ",
				"SERVICE_DOWNLOAD_STATE_CHANGED " + Strings.STATE_FAILED_UNLICENSED,
				"SERVICE_DOWNLOAD_FAILED " + Strings.STATE_FAILED_UNLICENSED), events());

		// Given any intent, the alarm receiver starts the download service by its class name.
		new AppAlarmReceiver().onReceive(activity.getApplication(), new Intent());
		assertEquals(AppDownloaderService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	/** Behind the licence check: the service's states and progress as a licensed download gives them. */
	@Test
	public void downloadForwardsStateAndProgress() throws Exception {
		start(CONNECTER);
		declareService(AppDownloaderService.class.getName());
		// There is no init here. The listener methods are called directly below to feed in the
		// states a licensed download would give.
		call("download");
		run(0);
		// The function instance in the context table is the one bound to the service, so its
		// listener methods can be called on it.
		AppDownloader downloader = (AppDownloader) functions.get("download");
		int before = events().size();
		downloader.onDownloadStateChanged(IDownloaderClient.STATE_DOWNLOADING);
		// Total 10000, progress 5000, 30000 ms remaining and speed 120.5. The event joins
		// speed;progress;total;percent;remaining, where percent is 5000 * 100 / 10000 = 50.
		downloader.onDownloadProgress(new DownloadProgressInfo(10000, 5000, 30000, 120.5f));
		downloader.onDownloadStateChanged(IDownloaderClient.STATE_COMPLETED);
		// STATE_DOWNLOADING also sends SERVICE_DOWNLOAD_STARTED, and STATE_COMPLETED also sends
		// SERVICE_DOWNLOAD_COMPLETED, each right after its state change.
		assertEquals(Arrays.asList("SERVICE_DOWNLOAD_STATE_CHANGED " + Strings.STATE_DOWNLOADING, "SERVICE_DOWNLOAD_STARTED ",
				"SERVICE_DOWNLOAD_PROGRESS 120.5;5000;10000;50;30000",
				"SERVICE_DOWNLOAD_STATE_CHANGED " + Strings.STATE_COMPLETED, "SERVICE_DOWNLOAD_COMPLETED "),
				events().subList(before, events().size()));
	}

	@Test
	public void validateChecksEveryEntry() throws Exception {
		start(CONNECTER);
		File main = zip("main.3", "level1.dat", "first level");
		File patch = zip("patch.4", "level2.dat", "second level");
		// The sizes come from the zip files as written, so the size check passes and only the CRC
		// check decides the result.
		call("init", "KEY", 2, 3, (int) main.length(), 4, (int) patch.length());
		call("validate");
		// Validation runs off the main thread, so the test waits for the event instead of
		// asserting at once.
		await("VALIDATION_COMPLETED");
		// The level lists each file as a file URL followed by ';', main first.
		assertEquals("VALIDATION_COMPLETED file://" + main + ";file://" + patch + ";", lastEvent());
	}

	@Test
	public void aSlotLeftEmptyByInitHoldsNoFile() throws Exception {
		start(CONNECTER);
		File main = zip("main.3", "level1.dat", "first level");
		// A patch size of 0 leaves the patch slot empty, so both checkDownload and validate look
		// only at the main file.
		call("init", "KEY", 2, 3, (int) main.length(), 4, 0);
		call("checkDownload");
		call("validate");
		await("VALIDATION_COMPLETED");
		assertEquals(Arrays.asList("SERVICE_DOWNLOAD_COMPLETED ", "VALIDATION_COMPLETED file://" + main + ";"), events());
	}

	@Test
	public void validateFailsOnABadCrcOrAMissingFile() throws Exception {
		start(CONNECTER);
		File main = zip("main.3", "level1.dat", "first level");
		try (RandomAccessFile file = new RandomAccessFile(main, "rw")) {
			// The CRC of the zip's only entry in its central directory, 16 bytes after "PK\1\2".
			byte[] bytes = new byte[(int) file.length()];
			file.readFully(bytes);
			// ISO-8859-1 maps each byte to exactly one char, so the string index is also the byte
			// offset.
			int central = new String(bytes, "ISO-8859-1").lastIndexOf("PK\1\2");
			file.seek(central + 16);
			// XOR with 0xff flips every bit of that CRC byte, so the stored CRC can no longer
			// match the data.
			file.write(bytes[central + 16] ^ 0xff);
		}
		call("init", "KEY", 1, 3, (int) main.length(), 0, 0);
		call("validate");
		await("VALIDATION_FAILED");
		assertEquals("VALIDATION_FAILED CRC does not match for entry: level1.dat in file: " + main, lastEvent());

		// Version 5 was never written, so validation stops at the missing file.
		call("init", "KEY", 1, 5, 10, 0, 0);
		call("validate");
		// Waiting on "VALIDATION_FAILED file" passes over the earlier CRC failure, whose text does
		// not contain that phrase.
		await("VALIDATION_FAILED file");
		assertEquals("VALIDATION_FAILED file doesn't exist : main.5." + activity.getPackageName() + ".obb", lastEvent());
	}

	@Test
	public void checkLicenseIsRefusedAfterTheCall() throws Exception {
		start(CONNECTER);
		// The call itself returns null and sends nothing; the refusal arrives only once the main
		// looper runs.
		assertNull(call("checkLicense"));
		assertEquals(0, events().size());
		run(0);
		assertEquals(Arrays.asList("LICENSE_NOT_ALLOWED 561"), events());
	}

	/**
	 * Writes the content under the name Helpers expects for an expansion file, name.package.obb.
	 * The folder is created first, and an existing file is overwritten.
	 */
	private static File obb(String name, byte[] content) throws Exception {
		File file = new File(Helpers.generateSaveFileName(activity, name + "." + activity.getPackageName() + ".obb"));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(content);
		}
		return file;
	}

	private static File zip(String name, String entry, String content) throws Exception {
		// obb creates the folder and an empty file, which the zip stream then overwrites with a
		// single entry.
		File file = obb(name, new byte[0]);
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.putNextEntry(new ZipEntry(entry));
			zip.write(content.getBytes("UTF-8"));
		}
		return file;
	}
}
