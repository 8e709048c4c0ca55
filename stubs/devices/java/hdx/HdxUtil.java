// Stand-in for the GC068 (rk3168) terminal's board helper (hdx.HdxUtil): names the printer's serial port and
// switches the serial function / printer power, which it only remembers here.
package hdx;

public class HdxUtil {
    public static final String PRINTER_PORT = "/dev/ttyS3";
    public static volatile int serialFunction = -1;
    public static volatile int printerPower;

    public static String GetPrinterPort() {
        return PRINTER_PORT;
    }

    public static void SwitchSerialFunction(int function) {
        serialFunction = function;
    }

    public static void SetPrinterPower(int on) {
        printerPower = on;
    }
}
