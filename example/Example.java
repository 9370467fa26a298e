import cn.melritra.autoScripts.ADB_Model;
import cn.melritra.autoScripts.FeatureDetection;

// Finds a button on the phone's screen and taps it.
// java -cp target/classes example/Example.java PHONE_IP LIBTALK_PATH TEMPLATE
public class Example {
    /**
     * Arguments are the phone's address, the native library path and the template image.
     */
    public static void main(String[] args) throws Exception {
        ADB_Model adb = new ADB_Model();
        adb.connect_WIFI_ROOT(args[0]);
        adb.Screen_Shot("target/screen.png");
        FeatureDetection found = new FeatureDetection(args[1], "target/screen.png", args[2]);
        System.out.println("x=" + found.x + " y=" + found.y + " sample=" + found.sample);
        // A sample score below 0.93 is treated as "not found", so no tap is sent.
        if (found.sample >= 0.93) adb.touch(found.x, found.y);
        else System.out.println("the template is not on the screen");
    }
}
