// Stand-in for the ODM board's GPIO control device (com.cydaza.misc.MiscDevice, an ioctl on e.g. /dev/rfidctl).
// It only remembers the level of each pin; 0 means done.
package com.cydaza.misc;

import java.util.HashMap;
import java.util.Map;

public class MiscDevice {
    private final Map<Integer, Boolean> pins = new HashMap<>();

    public MiscDevice(String path, int magic) {
    }

    public synchronized int setPinHigh(int pin) {
        pins.put(pin, true);
        return 0;
    }

    public synchronized int setPinLow(int pin) {
        pins.put(pin, false);
        return 0;
    }
}
