package com.bellafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.util.NetUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.Server;
import server.Store;

/**
 * Base of the app's tests: a fresh replacement server on a free port of 127.0.0.1 for each test,
 * which HttpUtil is pointed at through wylj.server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Server server;
	protected String base;
	/** The paths that the app's HttpUtil asked for on the main thread, where Android refuses network. */
	protected final List<String> mainThreadRequests = Collections.synchronizedList(new ArrayList<>());
	private final ProxySelector proxies = ProxySelector.getDefault();

	@Before
	public void startServer() throws Exception {
		server = new Server().start(0);
		base = "http://127.0.0.1:" + server.port();
		System.setProperty("wylj.server", base);
		Name.name = null;
		Name.count = 0;
		Name.audi = 0;
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread() && Arrays.stream(new Throwable().getStackTrace())
						.anyMatch(f -> f.getClassName().equals(HttpUtil.class.getName()))) {
					mainThreadRequests.add(uri.getPath());
				}
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
	}

	@After
	public void stopServer() {
		ProxySelector.setDefault(proxies);
		server.stop();
	}

	/** A registered user, signed in as the login screen leaves it. */
	protected void signIn(String username) {
		Map<String, String> user = new LinkedHashMap<>();
		user.put("password", NetUtil.MD5("secret"));
		user.put("question", "q");
		user.put("answer", "a");
		server.store.users.put(username, user);
		Name.name = username;
		Name.audi = Store.ALLOWANCE;
	}

	/** Calls the server itself, as the app would: a form POST to a path under /Android/. */
	protected String call(String path, String... keysAndValues) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], "utf-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(base + "/Android/" + path).openConnection();
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes("utf-8"));
		}
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			return bytes.toString("utf-8");
		}
	}

	/** Runs the main looper until the condition holds, as the screens load in threads. */
	protected void idleUntil(BooleanSupplier condition) {
		for (int i = 0; i < 750; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition not met within 15 s");
	}

	/** Fails if the app asked the server for anything on the main thread since the last check. */
	protected void assertNoMainThreadRequests() {
		assertEquals("requests on the main thread", Collections.emptyList(), new ArrayList<>(mainThreadRequests));
		mainThreadRequests.clear();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
