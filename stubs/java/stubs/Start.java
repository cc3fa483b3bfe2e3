/*
 * The start of the README: starts the cloud stand-in (CloudServer) on 127.0.0.1:8888, lets
 * Robolectric boot com.UmeyeApplication from AndroidManifest.xml (its onCreate initialises
 * ClientCore), and does an app's part against it, printing each result: setupHost, best server,
 * register, log in, add a device, list devices; then plays that device from the camera stand-in
 * live into an ImageView, takes a snapshot, records a few seconds and stops. Run:
 *     mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * It is a Robolectric-run JUnit class not named *Test, so a plain `mvn test` leaves it out.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.Player.Core.PlayerCore;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseServer;
import com.Player.web.websocket.ClientCore;
import com.UmeyeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Start {
	private final List<Message> replies = new ArrayList<Message>();
	private final long started = System.currentTimeMillis();

	@Test
	public void run() throws Exception {
		CloudServer cloud = CloudServer.start(8888); // the port DomainParser probes
		try {
			UmeyeApplication app = (UmeyeApplication) RuntimeEnvironment.getApplication();
			ClientCore core = ClientCore.getInstance();
			print("host created " + app.getClass().getName() + ", ClientCore initialised: " + (core.getContext() != null));
			Handler handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					replies.add(Message.obtain(msg));
				}
			};

			core.setupHost("127.0.0.1", cloud.getPort(), "start-phone", 1, "umeye", "6.2", "", "127.0.0.1");
			print("setupHost 127.0.0.1:" + cloud.getPort());
			core.authUstServerAtUserId("", "", handler);
			ResponseServer server = await("best server");
			print("  auth " + server.b.auth_ip + ":" + server.b.http_port + ", ust " + server.b.ust_ip + ":" + server.b.ust_port
					+ ", P2P client handle " + core.CLTStartClient(server));

			core.registeredUser("demo", "demo-pw", "demo@mail.test", "Demo", "", "", handler);
			await("register demo");
			core.loginServerAtUserId("", "demo", "demo-pw", handler);
			await("log in demo");
			print("  session " + ClientCore.SESSION_ID);
			core.addNodeInfo("Front door", "0", 1, 2, 1009, "cam1", "", 0, "admin", "123456", 1, 0, 1, 0, 0, handler);
			ResponseAddNode added = await("add device cam1");
			print("  node_id " + added.b.node_id);
			core.getNodeList("0", 0, 0, handler);
			List<DevItemInfo> devices = this.<ResponseDevList>await("list devices").b.nodes;
			for (DevItemInfo d : devices) {
				print("  " + d.node_name + ": node " + d.node_id + ", umid " + d.umid + ", channels " + d.dev_ch_num
						+ ", conn_params " + d.conn_params);
			}

			// The camera part: play the listed device live into an ImageView, take a snapshot,
			// record a few seconds, stop.
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			ImageView view = new ImageView(activity);
			PlayerCore player = new PlayerCore(activity);
			File dir = new File(System.getProperty("java.io.tmpdir"), "pelviRen-start-" + System.currentTimeMillis());
			player.InitParam(devices.get(0).conn_params, view);
			player.SetAlbumPath(dir + "/snap", "snap.jpeg");
			player.SetVideoPath(dir + "/video");
			player.Play();
			while (!(view.getDrawable() instanceof BitmapDrawable) && loop())
				;
			Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
			print("play live: player state " + player.GetPlayerState() + ", picture " + shown.getWidth() + "x" + shown.getHeight());
			player.SetSnapPicture(true);
			while (player.GetIsSnapPicture() && loop())
				;
			File snap = new File(dir, "snap/snap.jpeg");
			print("snapshot " + snap + ": " + snap.length() + " bytes");
			player.SetSnapVideo(true);
			long until = System.currentTimeMillis() + 3000;
			while (System.currentTimeMillis() < until && loop())
				;
			player.SetSnapVideo(false);
			File mp4 = null;
			while (mp4 == null && loop()) {
				File[] files = new File(dir, "video").listFiles();
				for (int i = 0; files != null && i < files.length; i++)
					if (files[i].getName().endsWith(".mp4"))
						mp4 = files[i];
			}
			print("recording " + mp4 + ": " + mp4.length() + " bytes");
			player.Stop();
			print("stop: player state " + player.GetPlayerState());
		} finally {
			cloud.stop();
		}
	}

	/** Runs the main looper a little; false after a minute, so no step waits for ever. */
	private boolean loop() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(20);
		return System.currentTimeMillis() - started < 60000;
	}

	/** Waits (running the main looper) for the handler's next reply and prints its code. */
	@SuppressWarnings("unchecked")
	private <T extends ResponseCommon> T await(String step) throws InterruptedException {
		long until = System.currentTimeMillis() + 30000;
		while (replies.isEmpty() && System.currentTimeMillis() < until) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		if (replies.isEmpty()) {
			throw new AssertionError(step + ": no reply within 30 s");
		}
		Message m = replies.remove(0);
		T r = (T) m.obj;
		int e = r == null || r.h == null ? -1 : r.h.e;
		print(step + ": what " + m.what + ", h.e " + e + (e == 200 ? " (success)" : ""));
		if (e != 200) {
			throw new AssertionError(step + " failed");
		}
		return r;
	}

	private static void print(String line) {
		System.out.println("[start] " + line);
	}
}
