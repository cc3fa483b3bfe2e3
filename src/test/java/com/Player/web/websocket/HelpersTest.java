package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;

/** The helpers an app calls. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void cryptoAndNetworkHelpers() throws Exception {
		assertEquals("", RSAUtils2.encryptRSAForBase64("NoSuchKey", "", "umeye\r\nalice"));

		ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		int port = server.getLocalPort();
		DomainParser parser = new DomainParser();
		parser.parserPort = port;
		assertEquals("127.0.0.1", parser.parser("localhost"));
		assertEquals("127.0.0.1", new DomainParser().parser("127.0.0.1", port));
		assertTrue(NetTool.isHostConnectable("127.0.0.1", port));
		assertEquals("127.0.0.1", NetTool.HostConnectable("localhost", port));
		assertEquals("127.0.0.1", NetTool.getHost("ws://127.0.0.1:8888/ws"));
		server.close();
		assertFalse(NetTool.isHostConnectable("127.0.0.1", port));
		assertNull(NetTool.HostConnectable("localhost", port));
	}

	@Test
	public void dialogPermissionsAndDecoderHelpersOnAnActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] clicked = { 0 };
		AlertDialog dialog = AppDialog.showDialog(activity, "Storage", "Needed for recordings", "OK", "Later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						clicked[0] = which;
					}
				});
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
		assertFalse(dialog.isShowing());

		assertFalse(PermissionUtils.checkCameraPermission(activity));
		PermissionUtils.verifyCameraPermissions(activity, 7);
		assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		assertTrue(PermissionUtils.checkCameraPermission(activity));
		Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
		assertFalse(PermissionUtils.checkGPSIsOpen(activity));
		Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
		assertTrue(PermissionUtils.checkGPSIsOpen(activity));

		// Software (OMX.google) decoders do not count: the HEVC one here is one.
		ShadowMediaCodecList.addCodec(decoder("OMX.google.hevc.decoder", MediaFormat.MIMETYPE_VIDEO_HEVC));
		ShadowMediaCodecList.addCodec(decoder("OMX.vendor.avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC));
		assertTrue(HardDecodeTools.getSupportDecoder(true));
		assertFalse(HardDecodeTools.getSupportDecoder(false));
	}

	static MediaCodecInfo decoder(String name, String mime) {
		return MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
				.setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
						.setMediaFormat(MediaFormat.createVideoFormat(mime, 1280, 720)).setIsEncoder(false)
						.setColorFormats(new int[] { MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar }).build())
				.build();
	}

	@Test
	public void preferencesOptionAndFilesAreKeptAndReadBack() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SharedPrefsUtil.putValue(context, "user", "alice");
		SharedPrefsUtil.putDeviceValue(context, "list", "[1,2]");
		SharedPrefsUtil.clearLoginInfo(context);
		assertEquals("none", SharedPrefsUtil.getValue(context, "user", "none"));
		assertEquals("[1,2]", SharedPrefsUtil.getDeviceValue(context, "list", ""));

		Option.setContext(context);
		Option.setaHost("cloud.example");
		Option.setaPort(8443);
		Option.setUseHttps(true);
		Option.setOptionInfo(Option.getInstance());
		Option read = Option.getOptionInfo();
		assertNotSame(Option.getInstance(), read);
		assertEquals("cloud.example", field(read, "aHost"));
		assertEquals(8443, field(read, "aPort"));
		assertEquals(true, field(read, "useHttps"));

		String path = new File(tmp.getRoot(), "record.txt").getPath();
		assertTrue(FileUtils.writeFile(path, "设备\n列表"));
		assertEquals("设备列表", FileUtils.readFile(path));
		assertTrue(FileUtils.writeFile(path, ""));
		assertFalse(new File(path).exists());
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
