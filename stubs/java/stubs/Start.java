/*
 * The start of the README: starts the cloud stand-in (CloudServer) on 127.0.0.1:8888, lets
 * Robolectric boot com.UmeyeApplication from AndroidManifest.xml (its onCreate initialises
 * ClientCore), and does an app's part against it, printing each result: setupHost, best server,
 * register, log in, add a device, list devices. Run:
 *     mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * It is a Robolectric-run JUnit class not named *Test, so a plain `mvn test` leaves it out.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseServer;
import com.Player.web.websocket.ClientCore;
import com.UmeyeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Start {
	private final List<Message> replies = new ArrayList<Message>();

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

			// ---- CAMERA PART (to be added by the lead): play devices.get(0) live into an
			// ImageView, take a snapshot, record a few seconds, stop; print each result. ----
		} finally {
			cloud.stop();
		}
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
