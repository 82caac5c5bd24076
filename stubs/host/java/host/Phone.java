// Stand-in for the phone: starts the backend stand-in, launches the app from its launcher screen in
// Robolectric and plays the user's part from standard input (show, tap, type, back, wait, quit).
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

public class Phone {

    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start(backendPort());
        Result result = new JUnitCore().run(PhoneSession.class);
        server.stop();
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The port of the app's one base URL setting (res/values/config.xml, base_url). */
    public static int backendPort() throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), "UTF-8");
        Matcher m = Pattern.compile("name=\"base_url\"[^>]*>([^<]+)<").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("no base_url in src/main/res/values/config.xml");
        }
        return URI.create(m.group(1).trim()).getPort();
    }
}
