package ads;

import java.io.IOException;

/**
 * Opens pages in the system's browser. init chooses the command that hands a URL to the browser
 * for this platform; openUrl runs it with the page.
 */
public class WebBrowser {
	private static String[] command = null;

	public static void init() {
		String os = System.getProperty("os.name");
		if (os.startsWith("Windows")) {
			command = new String[] { "rundll32", "url.dll,FileProtocolHandler" };
		} else if (os.startsWith("Mac")) {
			command = new String[] { "open" };
		} else {
			command = new String[] { "xdg-open" };
		}
	}

	public static void openUrl(String url) throws IOException {
		String[] args = new String[command.length + 1];
		System.arraycopy(command, 0, args, 0, command.length);
		args[command.length] = url;
		Runtime.getRuntime().exec(args);
	}
}
