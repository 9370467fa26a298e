/*
 * Exposes native image capture and matching through one shared instance, handed out only after a
 * native library path has been loaded.
 */
package cn.melritra.autoScripts;

import java.io.File;
import java.io.FileNotFoundException;

public class Detection {

    private static String TALK_DLL_PATH = null;
    private static Detection detection = new Detection();

    //导入功能
    public native void Image_Cap(int x, int y, int width, int height, String primary_path, String save_path);

    public native void input_Image(String primary_path, String match_path);

    public native void debug_show_Image();

    public native float get_sample();

    public native int get_x();

    public native int get_y();

    private Detection() {
    }


    /**
     * A missing file only prints a stack trace; the path is still recorded and System.load still
     * runs, throwing its own error if loading fails.
     */
    public static void set_TALK_DLL_PATH(String path) {

        File file = new File(path);
        if (!file.exists()) try {
            throw new FileNotFoundException();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        TALK_DLL_PATH = path;
        System.load(path);

    }

    /**
     * Returns null, after printing a stack trace, until set_TALK_DLL_PATH has stored a path.
     */
    public static Detection getInstance() {
        if (TALK_DLL_PATH != null) return detection;
        try {
            throw new Exception("not load talk.dll");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void main(String[] args) {
    }
}
