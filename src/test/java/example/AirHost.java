/*
 * Hosts one AIR native extension inside Robolectric, both for the tests and for a command-line
 * run. start builds the activity and the extension's context and keeps them in static fields, so
 * every later call, run, await and events works on the context of the latest start. Services added
 * with declareService are created at once. AirActivity forwards their starts onto the main looper,
 * which only run and await advance.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: does AIR's part, and Android's where Robolectric does not, for one extension.
 * It starts an activity, loads the extension, creates its context, hands it the activity, calls
 * each function by its key in turn, prints each return value, runs the main looper and prints
 * every status event in order.
 *
 * mvn -B test -Dtest=AirHost -Dextension=com.ixlarel.device.DeviceExtension -Dcalls="os|toast,hi,0"
 * Optional, for what the app's manifest grants and declares: -Dgrant=<permission,...>,
 * -Dservices=<Service class,...>; -Dwait=<seconds> to wait for later events.
 * Args: whole numbers are ints, true/false booleans, null null, anything else, or text in single
 * quotes, a string. The tests use the same steps.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {

	/**
	 * Set by start; tests read it for shadows and system services.
	 */
	public static Activity activity;
	private static FREContext context;
	/**
	 * The context's function table. It is public so a test can reach a function object and call
	 * its listener methods directly.
	 */
	public static Map<String, FREFunction> functions;
	/**
	 * Static and shared with AirActivity. start clears it so that services declared in one test do
	 * not reach the next.
	 */
	private static final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();

	@Test
	public void host() throws Exception {
		String grant = System.getProperty("grant", "");
		// Splitting an empty grant property would give one empty name, so an empty property
		// becomes no grants.
		start(System.getProperty("extension"), grant.isEmpty() ? new String[0] : grant.split(","));
		// Prints the extension's Android log lines to the console along with the results.
		ShadowLog.stream = System.out;
		for (String service : System.getProperty("services", "").split(",")) {
			if (!service.isEmpty())
				declareService(service);
		}
		for (String call : System.getProperty("calls", "").split("\\|")) {
			// Splits only on commas outside single quotes: the lookahead accepts a comma when an
			// even number of quotes follows it. So "toast,'a,b',0" gives toast, 'a,b' and 0. The
			// -1 limit keeps empty trailing args.
			String[] parts = call.split(",(?=(?:[^']*'[^']*')*[^']*$)", -1);
			Object[] args = new Object[parts.length - 1];
			for (int i = 1; i < parts.length; i++) {
				String p = parts[i];
				// "-12" becomes an Integer, "true" a Boolean and "null" null. "'7'" becomes the
				// string 7 once its outer quotes are stripped.
				args[i - 1] = p.matches("-?\\d+") ? (Object) Integer.valueOf(p)
						: p.equals("true") || p.equals("false") ? (Object) Boolean.valueOf(p)
						: p.equals("null") ? null : p.replaceAll("^'(.*)'$", "$1");
			}
			System.out.println(parts[0] + " returned " + call(parts[0], args));
		}
		// -Dwait is given in seconds, while run takes milliseconds of looper time.
		run(Long.parseLong(System.getProperty("wait", "0")) * 1000);
		for (String event : events()) {
			System.out.println("event " + event);
		}
	}

	/** Loads the extension and creates its context as AIR does. */
	public static void start(String extensionClass, String... grants) throws Exception {
		// setup takes the activity through create, start and resume, so the extension sees a
		// running activity.
		activity = Robolectric.buildActivity(AirActivity.class).setup().get();
		// Only these permissions count as granted; tests grant more later through the same shadow.
		shadowOf(activity.getApplication()).grantPermissions(grants);
		FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		// The table is taken once per start, so function objects keep their state across calls
		// within one test.
		functions = context.getFunctions();
		services.clear();
	}

	/** Calls a function as ActionScript does: Integer, Boolean and String args, null as null. */
	public static FREObject call(String key, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			// Any type other than Integer, Boolean or String fails the String cast. A null arg
			// passes through as a null FREObject.
			objects[i] = a == null ? null : a instanceof Integer ? FREObject.newObject((Integer) a)
					: a instanceof Boolean ? FREObject.newObject((Boolean) a) : FREObject.newObject((String) a);
		}
		// An unknown key gives a null function and a NullPointerException.
		return functions.get(key).call(context, objects);
	}

	/**
	 * Android's part that Robolectric leaves out for a service the app's manifest declares: it is
	 * created up front, so that a bind finds its binder, and AirActivity passes each start on to it.
	 */
	public static void declareService(String className) throws Exception {
		ComponentName name = new ComponentName(activity, className);
		// The service is created now rather than on bind, so onBind can supply the binder that
		// Robolectric hands to bindService for this component.
		ServiceController<? extends Service> service = Robolectric.buildService(Class.forName(className).asSubclass(Service.class)).create();
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(name, service.get().onBind(null));
		services.put(name, service);
	}

	/** The activity AIR runs the application in. */
	public static class AirActivity extends Activity {
		@Override
		public ComponentName startService(final Intent intent) {
			// Starts for components that were not declared take the normal path.
			if (!services.containsKey(intent.getComponent()))
				return super.startService(intent);
			// Posting makes onStartCommand run only when the main looper is advanced, as a real
			// start arrives later. It runs with flags 0 and start id 1.
			new Handler(getMainLooper()).post(() -> services.get(intent.getComponent()).withIntent(intent).startCommand(0, 1));
			return intent.getComponent();
		}
	}

	/** Runs the main looper for ms of its clock, giving background threads a tenth of that. */
	public static void run(long ms) throws Exception {
		// Runs the tasks already due before any time passes; this is all that run(0) does.
		shadowOf(Looper.getMainLooper()).idle();
		// Time advances in steps of 100 ms, rounding up: run(150) advances 200 ms in two steps.
		for (long t = 0; t < ms; t += 100) {
			// The real 10 ms sleep in each step gives background threads time to post their
			// results.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** Runs the main looper until an event with this code arrives, at most ten seconds. */
	public static void await(String code) throws Exception {
		// Tries up to 1000 rounds of 10 ms. On timeout it returns quietly, and the caller's next
		// assertion fails. The code is matched as a substring of the whole list's text.
		for (int t = 0; t < 1000 && !events().toString().contains(code); t++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The status events so far, each as "CODE level". */
	public static List<String> events() {
		List<String> events = new ArrayList<>();
		for (String[] e : context.getStatusEvents()) {
			// An empty level still leaves the space, which is why tests expect codes such as
			// "CONNECTED ".
			events.add(e[0] + " " + e[1]);
		}
		return events;
	}

	/** The latest status event, as "CODE level". */
	public static String lastEvent() {
		List<String> events = events();
		// Throws if no event has arrived.
		return events.get(events.size() - 1);
	}
}
