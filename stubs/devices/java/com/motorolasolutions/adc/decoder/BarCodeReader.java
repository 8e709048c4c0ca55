// Stand-in for the SE4500 scan engine's decoder API (com.motorolasolutions.adc.decoder.BarCodeReader, JNI in the
// vendor SDK). There is no camera: it keeps its parameters and decode state; a decode completes only when
// scanned(...) hands it a code, which goes to the decode callback like the engine's result.
package com.motorolasolutions.adc.decoder;

import java.util.HashMap;
import java.util.Map;

public class BarCodeReader {

    public interface DecodeCallback {
        void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader);

        void onEvent(int id, int event, byte[] data, BarCodeReader reader);
    }

    public interface PictureCallback {
        void onPictureTaken(int format, int width, int height, byte[] data, BarCodeReader reader);
    }

    private final Map<Integer, Integer> parameters = new HashMap<>();
    private DecodeCallback decodeCallback;
    private boolean decoding;
    private boolean released;

    public static BarCodeReader open(int cameraId) {
        return new BarCodeReader();
    }

    public void setDecodeCallback(DecodeCallback cb) {
        decodeCallback = cb;
    }

    public void release() {
        released = true;
        decoding = false;
    }

    public void startDecode() {
        if (released) throw new RuntimeException("BarCodeReader released");
        decoding = true;
    }

    public void stopDecode() {
        decoding = false;
    }

    public void stopPreview() {
    }

    public void takePicture(PictureCallback cb) {
    }

    /** A code in front of the engine: delivered only while decoding. */
    public void scanned(int symbology, byte[] data) {
        if (decoding && decodeCallback != null) decodeCallback.onDecodeComplete(symbology, data.length, data, this);
    }

    public int getNumParameter(int id) {
        Integer value = parameters.get(id);
        return value == null ? -1 : value;
    }

    public int setParameter(int id, int value) {
        parameters.put(id, value);
        return 0;
    }
}
