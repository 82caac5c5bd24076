// Stand-in for the phone's part (see Phone): reads the user's commands one a line from standard
// input and runs them on the Device, printing the screen after each.
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhoneSession {

    @Test
    public void run() throws Exception {
        Device device = new Device().start();
        device.print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                if (device.command(line)) {
                    device.settle(line.equals("wait") ? Duration.ofSeconds(10) : Duration.ofSeconds(3));
                    device.print();
                } else {
                    System.out.println("? commands: show, tap ID[#N] | tap \"TEXT\", type ID[#N] TEXT, back, wait, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
                device.settle(Duration.ofSeconds(1));
            }
        }
    }
}
