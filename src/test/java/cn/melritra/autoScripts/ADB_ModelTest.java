/*
 * Tests ADB_Model and Cmd_Ctrl against a device whose files the tests expect to find on local
 * disk, under the directory named by the ADB_DEVICE environment variable. Input calls are checked
 * by reading back the commands logged in input.log, and the screenshot by comparing the pulled
 * bytes with a file placed there first.
 */
package cn.melritra.autoScripts;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

class ADB_ModelTest {

    ADB_Model adb = new ADB_Model();
    /**
     * Path.of throws NullPointerException when ADB_DEVICE is unset, so every test in the class
     * fails at construction.
     */
    Path device = Path.of(System.getenv("ADB_DEVICE"));

    @Test
    void connectAndStart() {
        assertEquals("connected to 127.0.0.1:5555\n", adb.connect_WIFI_ROOT("127.0.0.1"));
        assertTrue(adb.start().startsWith("Android Debug Bridge"));
    }

    @Test
    void inputReachesDevice() throws Exception {
        // Deleting the log first means the assertion sees only the lines these calls write, in
        // call order.
        Files.deleteIfExists(device.resolve("input.log"));
        adb.touch(new point(1, 2));
        adb.touch(3, 4);
        adb.swipe(new point(1, 2), new point(3, 4), 500);
        adb.swipe(5, 6, 7, 8, 9);
        adb.home();
        adb.back();
        adb.turnLeft();
        adb.turnRight();
        adb.input_string("a b&c");
        // The last expected line shows that the space becomes %s and the ampersand is escaped with
        // a backslash.
        assertEquals(List.of("input tap 1 2", "input tap 3 4", "input swipe 1 2 3 4 500", "input swipe 5 6 7 8 9",
                "input keyevent 3", "input keyevent 4", "input keyevent 21", "input keyevent 22", "input text a%sb\\&c"),
                Files.readAllLines(device.resolve("input.log")));
    }

    @Test
    void screenShotPullsScreen() throws Exception {
        byte[] screen = {1, 2, 3};
        Files.createDirectories(device);
        Files.write(device.resolve("screen.png"), screen);
        adb.Screen_Shot("target/shot.png");
        assertArrayEquals(screen, Files.readAllBytes(Path.of("target/shot.png")));
    }

    @Test
    void failedCommandAnswersNull() {
        assertNull(new Cmd_Ctrl().order("no-such-program"));
    }
}
