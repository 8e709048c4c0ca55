// Stand-in for the Weipos (rk3066) SDK's plain text printer: records "SIZE STYLE GRAVITY text" lines in PRINTED.
package cn.weipass.pos.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Printer implements IPrint {
    public static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());

    public enum FontFamily {SONG}

    public enum FontSize {SMALL, MEDIUM, LARGE}

    public enum FontStyle {NORMAL, BOLD}

    public void printText(String text, FontFamily family, FontSize size, FontStyle style, Gravity gravity) {
        PRINTED.add(size + " " + style + " " + gravity + " " + text);
    }
}
