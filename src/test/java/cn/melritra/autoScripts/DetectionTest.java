/*
 * Tests native template matching on a seeded random 200x150 picture saved as the primary image,
 * with a 40x30 crop taken at (37, 54) as the template, so the expected match position is known
 * exactly. Test methods run in @Order sequence, which puts notLoaded first, before any
 * FeatureDetection loads target/libtalk.so. The later tests use that library for matching,
 * rectangle cutting and window display.
 */
package cn.melritra.autoScripts;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Random;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DetectionTest {

    static final String LIB = new File("target/libtalk.so").getAbsolutePath();
    static final String PRIMARY = "target/primary.png", MATCH = "target/match.png";
    static BufferedImage picture = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);

    @BeforeAll
    static void pictures() throws Exception {
        // Seed 7 gives the same pixels on every run, and random colours make a repeat of the 40x30
        // block elsewhere very unlikely.
        picture.setRGB(0, 0, 200, 150, new Random(7).ints(200 * 150).toArray(), 0, 200);
        ImageIO.write(picture, "png", new File(PRIMARY));
        ImageIO.write(picture.getSubimage(37, 54, 40, 30), "png", new File(MATCH));
    }

    @Test
    @Order(1)
    void notLoaded() {
        // This runs first because of its Order value, so no earlier test has loaded the library
        // yet.
        assertNull(Detection.getInstance());
        assertThrows(UnsatisfiedLinkError.class, () -> Detection.set_TALK_DLL_PATH("target/none.so"));
    }

    @Test
    void findsCrop() throws Exception {
        FeatureDetection found = new FeatureDetection(LIB, PRIMARY, MATCH);
        assertEquals(37, found.x);
        assertEquals(54, found.y);
        // 0.93 is the same threshold Example uses to decide that the template is on screen.
        assertTrue(found.sample >= 0.93f);
        assertThrows(FileNotFoundException.class, () -> new FeatureDetection(LIB, "target/missing.png", MATCH));
    }

    @Test
    void imageCapCutsRectangle() throws Exception {
        FeatureDetection found = new FeatureDetection(LIB, PRIMARY, MATCH);
        found.Image_Cap(10, 20, 30, 40, PRIMARY, "target/cap.png");
        // A scan size of 30 packs the 30x40 rectangle at (10, 20) row by row, the same layout as
        // the whole cap file read from (0, 0).
        assertArrayEquals(picture.getRGB(10, 20, 30, 40, null, 0, 30),
                ImageIO.read(new File("target/cap.png")).getRGB(0, 0, 30, 40, null, 0, 30));
        // An x of 190 plus a width of 30 passes the 200-pixel edge, so the cut must throw.
        assertThrows(RuntimeException.class, () -> found.Image_Cap(190, 0, 30, 40, PRIMARY, "target/cap.png"));
    }

    @Test
    void showImageClosesOnKey() throws Exception {
        FeatureDetection found = new FeatureDetection(LIB, PRIMARY, MATCH);
        Thread show = new Thread(found::showImage);
        show.start();
        // xdotool waits up to 20 seconds for a visible window whose name matches talk, and prints
        // its id on the first line.
        Process search = new ProcessBuilder("timeout", "20", "xdotool", "search", "--sync", "--onlyvisible", "--name", "talk").start();
        String window = new String(search.getInputStream().readAllBytes()).split("\n")[0];
        assertEquals(0, search.waitFor());
        // Pressing q in that window should end showImage and let the thread finish within the join
        // timeout.
        new ProcessBuilder("xdotool", "key", "--window", window, "q").start().waitFor();
        show.join(20000);
        assertFalse(show.isAlive());
    }
}
