/*
 * Holds a flag and the first of any extra strings; text stays null when no strings are given.
 */
package app.util;

public class ArgsHolder {
    public int flag;
    public String text;

    public ArgsHolder(int flag, String... args) {
        this.flag = flag;
        if (args != null && args.length > 0) {
            text = args[0];
        }
    }
}
