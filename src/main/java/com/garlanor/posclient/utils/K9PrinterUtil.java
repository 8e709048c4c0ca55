/*
 * Prints a receipt through the printer device held in HomeActivity.printDev. print(receipt) stores
 * the receipt and starts PrintThread, which builds one PrinterParams per receipt part, each with
 * its own text size. It hands the list to printDatas with a listener that shows a toast on finish,
 * error or out-of-paper. After the hand-off the app's printing status is set to AVAILABLE, and
 * lastPrintDate records the time.
 */
package com.garlanor.posclient.utils;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import com.dralero.smartpos.aidl.printer.AidlPrinterStateChangeListener;
import com.dralero.smartpos.aidl.printer.PrinterParams;
import com.garlanor.posclient.SadadApplication;
import com.garlanor.posclient.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class K9PrinterUtil extends PrinterUtil {

    private static final String TAG = K9PrinterUtil.class.getSimpleName();
    /**
     * Because it is static, it holds the time of the last hand-off by any instance, and it stays
     * null until a print thread gets past printDatas without an exception.
     */
    public static Date lastPrintDate;

    private AidlPrinterStateChangeListener callback;
    private Context context;
    private ReceiptUtil receipt;

    public K9PrinterUtil(final Context context) {
        this.context = context;

        this.callback = new AidlPrinterStateChangeListener() {
            @Override
            public void onPrintFinish() throws RemoteException {
                Toast.makeText(context, "Finished", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPrintError(int code) throws RemoteException {
                Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPrintOutOfPaper() throws RemoteException {
                Toast.makeText(context, "Out of paper", Toast.LENGTH_LONG).show();
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
    }

    @Override
    public void print(ReceiptUtil receipt) {
        this.receipt = receipt;
        new K9PrinterUtil.PrintThread().start();
    }

    public class PrintThread extends Thread {
        @Override
        public void run() {
            print();
        }
    }

    private void print() {

        List<PrinterParams> printerParamsList = new ArrayList<>();
        // The sizes in order are title 24, first part 20, second 24, third 32 and fourth 20; the
        // list order is the order passed to the printer.
        printerParamsList.add(getPrinterParam(receipt.getTitlePart(), 24));
        printerParamsList.add(getPrinterParam(receipt.getFirstPartInstr(), 20));
        printerParamsList.add(getPrinterParam(receipt.getSecondPartInstr(), 24));
        printerParamsList.add(getPrinterParam(receipt.getThirdPartInstr(), 32));
        printerParamsList.add(getPrinterParam(receipt.getFourthPartInstr(), 20));

        try {
            if (HomeActivity.printDev != null) {
                HomeActivity.printDev.printDatas(printerParamsList, callback);
            }

            // Reached whether or not printDev was set. The status becomes AVAILABLE once the list
            // is handed off, not when the finish callback arrives.
            SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
            lastPrintDate = new Date();
        } catch (Exception e) {
            e.printStackTrace();
            SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
        }
    }

    private PrinterParams getPrinterParam(String text, int textSize) {
        PrinterParams params = new PrinterParams();
        params.setTextSize(textSize);
        // If setText throws, the exception is printed and the params are returned with only the
        // size set.
        try {
            params.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
