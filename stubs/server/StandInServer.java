// Stand-in for the game platform's server and the wallet's server, which can't be had here: one small HTTP
// server on loopback (the JDK's com.sun.net.httpserver) on a free port. Each API registers the paths it answers;
// an answer is computed from what the request carries (the body, or the query when the body is empty).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StandInServer {
	public interface Answer {
		String reply(String path, String request) throws Exception;
	}

	private final HttpServer http;

	private StandInServer(HttpServer http) {
		this.http = http;
	}

	/** Starts the server on a free loopback port. */
	public static StandInServer start() throws IOException {
		StandInServer server = new StandInServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
		server.http.start();
		WalletApi.register(server);
		PlatformApi.register(server);
		return server;
	}

	/** The scheme, host and port to point the clients at, e.g. http://127.0.0.1:41234 */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** Answers every request whose path starts with the given one. */
	public void answer(String path, Answer answer) {
		http.createContext(path, exchange -> {
			byte[] reply;
			int status = 200;
			try {
				String request = read(exchange.getRequestBody());
				if (request.isEmpty() && exchange.getRequestURI().getRawQuery() != null) {
					request = exchange.getRequestURI().getRawQuery();
				}
				reply = answer.reply(exchange.getRequestURI().getPath(), request).getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				status = 500;
				reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(status, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
	}

	public void stop() {
		http.stop(0);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		return bytes.toString(StandardCharsets.UTF_8);
	}
}
