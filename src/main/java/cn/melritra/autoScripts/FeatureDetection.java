/*
 * Loads the native library, runs one match between two images at construction and keeps the
 * reported x, y and score in public fields.
 */
package cn.melritra.autoScripts;

public class FeatureDetection {
    Detection detection = null;
    public int x;
    public int y;
    public float sample;

    public FeatureDetection(String full_path, String primary_image_path, String match_image_path) throws Exception {

        Detection.set_TALK_DLL_PATH(full_path);
        detection = Detection.getInstance();
        // The getters below are read only after input_Image has run on these two paths.
        detection.input_Image(primary_image_path, match_image_path);

        this.x = detection.get_x();
        this.sample = detection.get_sample();
        this.y = detection.get_y();
    }

    public void Image_Cap(int x, int y, int width, int height,  String read_path, String save_path) {
        detection.Image_Cap(x, y, width, height, read_path, save_path);
    }

    public void showImage() {
        detection.debug_show_Image();
    }


    public static void main(String[] args) {
    }
}
