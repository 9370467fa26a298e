/*
 * Runs one command line and collects its standard output as text.
 */
package cn.melritra.autoScripts;

import java.io.BufferedReader;
import java.io.InputStreamReader;

class Cmd_Ctrl {

    private Runtime runtime = null;

    public Cmd_Ctrl() {
        runtime = Runtime.getRuntime();
    }

    /**
     * Runtime.exec splits the string on whitespace without a shell. Each output line gets a
     * trailing newline, no output gives an empty string, and any exception gives null.
     */
    public String order(String order) {
        try {
            Process process = runtime.exec(order);
            BufferedReader bis = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String readLine = "";
            StringBuffer sBuffer = new StringBuffer();

            while ((readLine = bis.readLine()) != null) {
                sBuffer.append(readLine + "\n");
            }
            bis.close();
            return sBuffer.toString();
        } catch (Exception e) {
            return null;
        }
    }


}
