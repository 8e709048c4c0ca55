/*
 * Prints receipts through the weipass SDK. The constructor starts SDK setup, and the listener
 * opens the lattice printer, the plain printer and an authorization manager, ignoring any failure.
 * print(ReceiptUtil) stores the receipt in a field and starts a PrintThread, which runs the
 * no-argument print() to lay out the logo and text on the lattice printer and submit the job. A
 * listener then sets the application's printing status back to AVAILABLE when the job ends or
 * fails. Each print path reopens a printer handle that is still null, so printing does not depend
 * on setup having finished.
 */
package com.garlanor.posclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import cn.weipass.pos.sdk.AuthorizationManager;
import cn.weipass.pos.sdk.IPrint;
import cn.weipass.pos.sdk.LatticePrinter;
import cn.weipass.pos.sdk.Printer;
import cn.weipass.pos.sdk.Weipos;
import cn.weipass.pos.sdk.impl.WeiposImpl;

import com.garlanor.posclient.R;
import com.garlanor.posclient.SadadApplication;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class SunsphorePrinterUtil extends PrinterUtil {

    private static String TAG = "SunphorePrinter";
    /**
     * Set only in onInitOk or lazily by a print path, and stays null if opening fails; the print
     * paths check for null before using it.
     */
    private Printer plainPrinter = null;
    /**
     * Used by both lattice print paths; null until onInitOk runs or a print path manages to open
     * it.
     */
    private LatticePrinter latticePrinter = null;
    /**
     * Written by print(ReceiptUtil) just before the worker thread starts, so the value is visible
     * to print() on that thread.
     */
    private ReceiptUtil receipt;
    /**
     * Stays null when opening throws, because the exception is swallowed.
     */
    private AuthorizationManager mAuthorizationManager;

    /**
     * Handles are assigned only inside the init callback, so they may still be null when the first
     * print runs; the lazy reopen in each print path covers that case.
     */
    public SunsphorePrinterUtil(Context context) {
        initialize(context);
    }

    private void initialize(Context context) {
        WeiposImpl.as().init(context, new Weipos.OnInitListener() {
            @Override
            public void onInitOk() {
                String deviceInfo = WeiposImpl.as().getDeviceInfo();
                System.out.println("deviceInfo ------------------ " + deviceInfo);
                // Lattice opens first: if openLatticePrinter throws, openPrinter is never reached
                // and plainPrinter stays null too.
                try {
                    latticePrinter = WeiposImpl.as().openLatticePrinter();
                    plainPrinter = WeiposImpl.as().openPrinter();
                } catch (Exception e) {
                }

                // Kept in its own try so that a failure here cannot undo the printer handles
                // opened above.
                try {
                    mAuthorizationManager = WeiposImpl.as().openAuthorizationManager();
                } catch (Exception e) {
                }
            }

            // Errors reported here leave the handles null, and the next print attempt tries to
            // open them again.
            @Override
            public void onError(String message) {
            }

            @Override
            public void onDestroy() {
            }
        });
    }

    /**
     * Prints the stored receipt on the plain printer. The title is centered, large and bold, the
     * first and fourth parts are medium and normal, and the second and third are large and bold,
     * all left-aligned.
     */
    private void plainPrint() {
        if (plainPrinter == null) {
            try {
                plainPrinter = WeiposImpl.as().openPrinter();
            } catch (Exception e) {
            }
        }
        // Unlike the lattice paths, this return does not touch the printing status.
        if (plainPrinter == null) {
            return;
        }


        String titlePart = receipt.getTitlePart();
        String firstPartInstr = receipt.getFirstPartInstr();
        String secondPartInstr = receipt.getSecondPartInstr();
        String thirdPartInstr = receipt.getThirdPartInstr();
        String fourthPartInstr = receipt.getFourthPartInstr();

        // Only the title is checked for null or empty. The four parts below are called with
        // endsWith directly, so they must be non-null or a NullPointerException is thrown.
        if (titlePart != null && titlePart.length() > 0) {

            // Removes a single trailing newline only, so "Total\n\n" becomes "Total\n".
            if (titlePart.endsWith("\n")) {
                titlePart = titlePart.substring(0, titlePart.length() - 1);
            }

            plainPrinter.printText(
                    titlePart,
                    Printer.FontFamily.SONG,
                    Printer.FontSize.LARGE,
                    Printer.FontStyle.BOLD,
                    IPrint.Gravity.CENTER
            );
        }

        if (firstPartInstr.endsWith("\n")) {
            firstPartInstr = firstPartInstr.substring(0, firstPartInstr.length() - 1);
        }

        if (secondPartInstr.endsWith("\n")) {
            secondPartInstr = secondPartInstr.substring(0, secondPartInstr.length() - 1);
        }

        if (thirdPartInstr.endsWith("\n")) {
            thirdPartInstr = thirdPartInstr.substring(0, thirdPartInstr.length() - 1);
        }

        if (fourthPartInstr.endsWith("\n")) {
            fourthPartInstr = fourthPartInstr.substring(0, fourthPartInstr.length() - 1);
        }

        plainPrinter.printText(
                firstPartInstr,
                Printer.FontFamily.SONG,
                Printer.FontSize.MEDIUM,
                Printer.FontStyle.NORMAL,
                IPrint.Gravity.LEFT
        );

        plainPrinter.printText(
                secondPartInstr,
                Printer.FontFamily.SONG,
                Printer.FontSize.LARGE,
                Printer.FontStyle.BOLD,
                IPrint.Gravity.LEFT
        );

        plainPrinter.printText(
                thirdPartInstr,
                Printer.FontFamily.SONG,
                Printer.FontSize.LARGE,
                Printer.FontStyle.BOLD,
                IPrint.Gravity.LEFT
        );

        plainPrinter.printText(
                fourthPartInstr,
                Printer.FontFamily.SONG,
                Printer.FontSize.MEDIUM,
                Printer.FontStyle.NORMAL,
                IPrint.Gravity.LEFT
        );
    }

    /**
     * Lattice print of the stored receipt, run on PrintThread. Both printers are reopened only
     * when the lattice handle is null; if it stays null, nothing prints and the printer is free
     * again.
     */
    private void print() {
        // If only openPrinter throws, latticePrinter is already set and printing goes ahead. If
        // openLatticePrinter throws, plainPrinter is left as it was.
        if (latticePrinter == null) {
            try {
                latticePrinter = WeiposImpl.as().openLatticePrinter();
                plainPrinter = WeiposImpl.as().openPrinter();
            } catch (Exception e) {
            }
        }
        // No listener is attached on this path, so this is the only status update.
        if (latticePrinter == null) {
            SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
            return;
        }

        // The logo goes Drawable to Bitmap to PNG bytes and is printed centered above the text.
        if (receipt.getLogo() != null)
            latticePrinter.printImage(bitmap2Bytes(drawableToBitmap(receipt.getLogo())), IPrint.Gravity.CENTER);
        // Each part gets "\n" appended here, unlike plainPrint, which strips one. A null part
        // would print as the text "null", because string concatenation turns null into "null".
        if (receipt.getTitlePart() != null && receipt.getTitlePart().length() > 0)
            latticePrinter.printText(receipt.getTitlePart() + "\n", LatticePrinter.FontFamily.SONG,
                    LatticePrinter.FontSize.LARGE, LatticePrinter.FontStyle.BOLD);
        // All parts are bold: the first and fourth medium, the second large, the third extra
        // large.
        latticePrinter.printText(receipt.getFirstPartInstr() + "\n", LatticePrinter.FontFamily.SONG,
                LatticePrinter.FontSize.MEDIUM, LatticePrinter.FontStyle.BOLD);
        latticePrinter.printText(receipt.getSecondPartInstr() + "\n", LatticePrinter.FontFamily.SONG,
                LatticePrinter.FontSize.LARGE, LatticePrinter.FontStyle.BOLD);
        latticePrinter.printText(receipt.getThirdPartInstr() + "\n", LatticePrinter.FontFamily.SONG,
                LatticePrinter.FontSize.EXTRALARGE, LatticePrinter.FontStyle.BOLD);
        latticePrinter.printText(receipt.getFourthPartInstr() + "\n", LatticePrinter.FontFamily.SONG,
                LatticePrinter.FontSize.MEDIUM, LatticePrinter.FontStyle.BOLD);
        // Feeds one line after the last text before the queued image and text are submitted as one
        // job.
        latticePrinter.feed(1);
        latticePrinter.submitPrint();
        // Each handled code sets the status to AVAILABLE, and codes 1, 2 and 8 also show a short
        // Toast from a string resource. Any other code leaves the status unchanged.
        latticePrinter.setOnEventListener(new IPrint.OnEventListener() {
            @Override
            public void onEvent(int event, String msg) {
                if (event == 3) {
                    // print job ended
                    SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
                } else if (event == 1) {
                    // out of paper
                    Toast.makeText(SadadApplication.Companion.getInstance().getApplicationContext(), SadadApplication.Companion.getInstance().getResources().getString(R.string.printer_out_of_paper), Toast.LENGTH_SHORT)
                            .show();
                    SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
                } else if (event == 2) {
                    // paper jammed
                    Toast.makeText(SadadApplication.Companion.getInstance().getApplicationContext(), SadadApplication.Companion.getInstance().getResources().getString(R.string.printer_paper_jammed), Toast.LENGTH_SHORT)
                            .show();
                    SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
                } else if (event == 8) {
                    // printing failed
                    Toast.makeText(SadadApplication.Companion.getInstance().getApplicationContext(), SadadApplication.Companion.getInstance().getResources().getString(R.string.printing_failed), Toast.LENGTH_SHORT)
                            .show();
                    SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
                }
            }
        });
    }

    @Override
    public void print(ReceiptUtil receipt) {
        this.receipt = receipt;
        new PrintThread().start();
    }
    /**
     * Prints texts[i] in the SONG font with sizes[i] and styles[i]. Text goes out exactly as
     * given, with no newline added and no feed before submitting.
     */
    private void print(List<String> texts,
                                  List<LatticePrinter.FontSize> sizes,
                                  List<LatticePrinter.FontStyle> styles){


        if (latticePrinter == null) {
        try {
            latticePrinter = WeiposImpl.as().openLatticePrinter();
            plainPrinter = WeiposImpl.as().openPrinter();

        } catch (Exception e) {
            Toast.makeText(SadadApplication.Companion.getInstance().getApplicationContext(), "Printer offline, could not print", Toast.LENGTH_SHORT)
                    .show();
        }
    }
        if (latticePrinter == null) {
            SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
            return;
        }

         // The same index reads all three lists, so sizes and styles need at least texts.size()
         // entries or get throws IndexOutOfBoundsException; an empty texts submits an empty job.
         for (int i=0; i<texts.size();i++)
             latticePrinter.printText(texts.get(i),LatticePrinter.FontFamily.SONG, sizes.get(i), styles.get(i));

        latticePrinter.submitPrint();
        latticePrinter.setOnEventListener(new IPrint.OnEventListener() {
            @Override
            public void onEvent(int event, String msg) {

                if (event == 3) {
                    // print job ended
                    SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
                } else if (event == 1) {
                    // out of paper
                    Toast.makeText(SadadApplication.Companion.getInstance().getApplicationContext(), SadadApplication.Companion.getInstance().getResources().getString(R.string.printer_out_of_paper), Toast.LENGTH_SHORT)
                            .show();
                    SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
                } else if (event == 2) {
                    // paper jammed
                    Toast.makeText(SadadApplication.Companion.getInstance().getApplicationContext(), SadadApplication.Companion.getInstance().getResources().getString(R.string.printer_paper_jammed), Toast.LENGTH_SHORT)
                            .show();
                    SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
                } else if (event == 8) {
                    // printing failed
                    Toast.makeText(SadadApplication.Companion.getInstance().getApplicationContext(), SadadApplication.Companion.getInstance().getResources().getString(R.string.printing_failed), Toast.LENGTH_SHORT)
                            .show();
                    SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.AVAILABLE);
                }
            }
        });
    }




    /**
     * Runs the no-argument print() off the calling thread.
     */
    private class PrintThread extends Thread {
        @Override
        public void run() {
            print();
        }
    }

    /**
     * The bitmap is the drawable's intrinsic size; a drawable with no intrinsic size reports -1,
     * and createBitmap rejects that.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // An opaque 200x100 logo takes RGB_565 at 2 bytes per pixel (40,000 bytes); a translucent
        // one takes ARGB_8888 at 4 (80,000).
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;      // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // Without these bounds the drawable would draw at its current bounds, which may be empty
        // or offset, and would not fill the bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
