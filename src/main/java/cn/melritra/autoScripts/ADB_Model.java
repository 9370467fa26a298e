/*
 * Drives an Android device by building adb command strings and running each through the shared
 * Cmd_Ctrl. Each method returns what that command printed to standard output, or null if running
 * it failed. Taps, swipes, key presses and text entry use adb shell input, and a screenshot needs
 * two commands in sequence.
 */
package cn.melritra.autoScripts;

import java.io.IOException;

/**
 * 专用安卓应用控制类
 * 通过ADB命令控制安卓设备
 */


public class ADB_Model {

    public ADB_Model() {
    }

    /**
     * Runs every command built below, so all calls go through one Runtime.
     */
    public Cmd_Ctrl cmd_ctrl = new Cmd_Ctrl();

    public String connect_WIFI_ROOT(String ip) {

        String order = "adb connect " + ip + ":5555";
        return cmd_ctrl.order(order);
    }

    public String start() {
        String order = "adb";
        return cmd_ctrl.order(order);
    }

    public String touch(point point) throws IOException {

        String order = "adb shell input tap " + point.x + " " + point.y;

        return cmd_ctrl.order(order);
    }

    public String touch(int x, int y) throws IOException {

        String order = "adb shell input tap " + x + " " + y;

        return cmd_ctrl.order(order);
    }

    public String input_string(String message) throws IOException {
        // String.valueOf turns a null message into the text null before escaping.
        String order = " adb shell input text " + escapeShellText(String.valueOf(message));
        return cmd_ctrl.order(order);
    }

    /**
     * Puts a backslash before every character that is not a letter, digit or whitespace, then
     * writes spaces as %s, so a b! becomes a%sb\!.
     */
    private static String escapeShellText(String text) {
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (char c : text.toCharArray()) {
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString().replace(" ", "%s");
    }

    public String swipe(point start, point end, int time_m) throws IOException {
        String order = "adb shell input swipe " + start.x + " " + start.y + " "
                + end.x + " " + end.y + " " + time_m;
        return cmd_ctrl.order(order);
    }

    public String swipe(int start_x, int start_y, int end_x, int end_y,int time_m) throws IOException {
        String order = "adb shell input swipe " + start_x + " " + start_y + " "
                + end_x + " " + end_y + " " + time_m;
        return cmd_ctrl.order(order);
    }

    public String home() throws IOException {
        String order = "adb shell input keyevent 3";
        return cmd_ctrl.order(order);
    }

    public String back() throws IOException {
        String order = "adb shell input keyevent 4";
        return cmd_ctrl.order(order);
    }

    public String turnRight() {
        String order = "adb shell input keyevent 22";
        return cmd_ctrl.order(order);
    }

    public String turnLeft() {
        String order = "adb shell input keyevent 21";
        return cmd_ctrl.order(order);
    }

    /**
     * The capture runs on the device first and must finish before the pull copies the file to
     * save_path; only the pull's output is returned.
     */
    public String Screen_Shot(String save_path) throws IOException {
        String order = "adb shell /system/bin/screencap -p /sdcard/screenshot.jpg";
        String order2 = "adb pull  /sdcard/screenshot.jpg " + save_path;
        cmd_ctrl.order(order);
        return cmd_ctrl.order(order2);
    }

    public static void main(String[] args) {
    }
}
