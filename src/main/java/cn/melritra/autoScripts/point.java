/*
 * Mutable pixel coordinate pair used for taps and swipes.
 */
package cn.melritra.autoScripts;

class point {
    int x = -1;
    int y = -1;

    public point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
