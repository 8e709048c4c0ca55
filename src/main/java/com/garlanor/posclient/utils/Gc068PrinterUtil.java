/*
 * Drives a receipt printer over a serial port. The constructor opens the port, starts a background
 * reader and powers the printer on. print(receipt) stores the receipt and starts a thread that
 * queries the printer status, then writes command sequences and the receipt's five text parts in a
 * fixed order. ReadThread passes incoming bytes to onDataReceived, and isPrinterReady polls the
 * volatile data_was_received flag to see the reply. Whether printing runs, is skipped or stops on
 * an I/O or interrupt error, the print thread sets the app's printing status to AVAILABLE.
 */
package com.garlanor.posclient.utils;

import android_serialport_api.SerialPort;

import com.garlanor.posclient.SadadApplication;

import hdx.HdxUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gc068PrinterUtil extends PrinterUtil {
    private static String TAG = "PrinterGc068";

    private static final byte HDX_ST_NO_PAPER1 = 1; ///< no paper mode 1
	private static final byte HDX_ST_HOT = 16; ///< temperature too high mode

    private ReceiptUtil receipt;
	private SerialPort serialPort = null;

    private boolean reading_from_serial = false;
    private volatile boolean data_was_received = false;

    private int bufferPointer = 0;
    private byte[] innerBuffer;

    public Gc068PrinterUtil() {
        initialize();
    }

    private void initialize(){
        try{
            reading_from_serial = true;
            innerBuffer = new byte[512];
            serialPort = new SerialPort(new File(HdxUtil.GetPrinterPort()), 115200, 0);
            Thread.sleep(500);
            // The reader starts before any command goes out, so the status reply that
            // isPrinterReady waits for is captured.
            new ReadThread().start();
            HdxUtil.SwitchSerialFunction(0);
            HdxUtil.SetPrinterPower(1);
            Thread.sleep(500); //wait at least 0.5s
        }
        catch (Exception ex){
        }
    }

    private void switchOff(){
        reading_from_serial = false;
        HdxUtil.SetPrinterPower(0);
    }

    private void onDataReceived(byte[] buffer, int length) {
        // Replies are appended after earlier bytes until clearBuffer resets the pointer, so
        // innerBuffer[0] holds the first byte received since the last clear.
        System.arraycopy(buffer, 0, innerBuffer, bufferPointer, length);
        bufferPointer += length;
        data_was_received = true;
    }

    private void clearBuffer() {
        data_was_received = false;
        bufferPointer = 0;
    }

    /**
     * For example, a first reply byte of 0x11 has the no-paper bit set and 0x10 has the
     * temperature bit set, so both give false, as does 0xFF, while 0x00 gives true. No reply
     * within 5 seconds, or an interrupt during the wait, also gives false.
     */
    private boolean isPrinterReady() {
        // The buffer is cleared before the query is sent; otherwise a stale earlier reply would be
        // read as the answer.
        clearBuffer();
        sendCommand(0x1b, 0x76);
        //check 5s timeout otherwise never return.
        final long timeout = System.currentTimeMillis() + 5000;

        while(System.currentTimeMillis() < timeout) {
            if(data_was_received) {
                if(innerBuffer[0] == (byte)0xFF){
                    return false;
                }

                if((innerBuffer[0] & HDX_ST_NO_PAPER1) > 0){
                    return false;
                }

                if((innerBuffer[0] & HDX_ST_HOT) > 0){
                    return false;
                }

                return true;
            }
            else{
                // wait for the read thread to receive the status reply
                try {
                    Thread.sleep(50);
                }
                catch (InterruptedException ex)
                {
                    LogUtils.Companion.d(TAG, "isPrinterReady: Printer isn't ready");
                    break;
                }
            }
        }
        return false;
    }

    private void sendCommand(int... bytes) {
        // An IOException stops the rest of this sequence and is only logged, and print carries on
        // with its next write.
        OutputStream mOutputStream = serialPort.getOutputStream();
        try {
            for (int aByte : bytes) {
                mOutputStream.write(aByte);
            }
        } catch (IOException e) {
            LogUtils.Companion.d(TAG, "sendCommand: An exception occurred while sending command to printer");
        }
    }

    private void print() {

        // serialPort stays null when initialize() could not open the port.
        if (serialPort == null || !isPrinterReady()) {
            SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
            return;
        }

        OutputStream mOutputStream = serialPort.getOutputStream();
        try {

            // Each receipt part is written after its command sequence, in the same order on every
            // print.
            sendCommand(0x1D, 0x21, 0x01);
            Thread.sleep(500);

            // getBytes uses the platform default charset.
            mOutputStream.write(receipt.getTitlePart().getBytes());

            sendCommand(0x1b, 0x23, 0x23, 0x53, 0x4c, 0x41, 0x4e, 0x0e);
            mOutputStream.write(receipt.getFirstPartInstr().getBytes());

            sendCommand(0x1D, 0x21, 0x01);
            mOutputStream.write(receipt.getSecondPartInstr().getBytes());

            sendCommand(0x1B, 0x20, 0x02);
            mOutputStream.write(receipt.getThirdPartInstr().getBytes());

            sendCommand(0x1B, 0x20, 0x00);
            sendCommand(0x1D, 0x21, 0x00);

            mOutputStream.write(receipt.getFourthPartInstr().getBytes());

            sendCommand(0x1D, 0x56, 0x42, 0x20);
            sendCommand(0x1D, 0x56, 0x30);

            SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
        } catch (IOException | InterruptedException e) {
            SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
        }
    }

    private class PrintThread extends Thread {
        @Override
        public void run() {
            print();
        }
    }

    private class ReadThread extends Thread {
        @Override
        public void run() {
            // Runs until reading_from_serial is cleared. A read error is logged and the loop tries
            // again, while a null input stream ends the thread.
            while (reading_from_serial) {
                try {
                    byte[] buffer = new byte[64];
                    InputStream mInputStream = serialPort.getInputStream();
                    if (mInputStream == null) return;

                    int size_read = mInputStream.read(buffer);
                    if (size_read > 0) {
                        onDataReceived(buffer, size_read);
                    }
                } catch (Exception e) {
                    LogUtils.Companion.d(TAG, "run: An error occurred in read thread");
                }

            }

        }
    }

    @Override
    public void print(ReceiptUtil receipt) {
       this.receipt = receipt;
       new PrintThread().start();
    }
}
