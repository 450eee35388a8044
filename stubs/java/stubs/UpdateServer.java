// Stand-in for the program's update server, because this machine lacks access to the vendor's web
// site. It serves one version file (line 1 latest version, line 2 what's new) for every request
// path, on 127.0.0.1. The program reaches it through the JVM's standard proxy settings:
//   java -cp target/classes stubs.UpdateServer PORT VERSION_FILE
//   ... -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
// PORT 0 picks a free port. It prints "listening on 127.0.0.1:PORT" when ready and one
// "served URL" line per request. The file is re-read on every request; when it is missing the
// answer is 404.
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UpdateServer {
	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: UpdateServer PORT VERSION_FILE");
			System.exit(2);
		}
		int port = Integer.parseInt(args[0]);
		Path versionFile = Paths.get(args[1]).toAbsolutePath();
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> serve(exchange, versionFile));
		server.start();
		System.out.println("listening on 127.0.0.1:" + server.getAddress().getPort());
		System.out.flush();
	}

	private static void serve(HttpExchange exchange, Path versionFile) throws IOException {
		try (exchange) {
			exchange.getRequestBody().readAllBytes();
			byte[] body;
			int status = 200;
			try {
				body = Files.readAllBytes(versionFile);
			} catch (NoSuchFileException e) {
				body = ("no such file: " + versionFile + "\n").getBytes("UTF-8");
				status = 404;
			}
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
			String host = exchange.getRequestHeaders().getFirst("Host");
			String uri = exchange.getRequestURI().toString();
			if (!uri.startsWith("http") && host != null) uri = "http://" + host + uri;
			System.out.println((status == 200 ? "served " : "not found ") + uri + " <- " + versionFile);
			System.out.flush();
		}
	}
}
