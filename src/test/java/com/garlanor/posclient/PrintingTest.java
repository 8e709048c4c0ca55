package com.garlanor.posclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.se4500.SE4500Device;
import com.dralero.smartpos.aidl.printer.AidlPrinter;
import com.dralero.smartpos.aidl.printer.PrinterParams;
import com.dralero.smartpos.aidl.sys.AidlDeviceManager;
import com.garlanor.posclient.dto.response.PayResponse;
import com.garlanor.posclient.dto.response.Transaction;
import com.garlanor.posclient.network.RestClient;
import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.utils.Gc068PrinterUtil;
import com.garlanor.posclient.utils.K9PrinterUtil;
import com.garlanor.posclient.utils.PrinterUtil;
import com.garlanor.posclient.utils.ReceiptConstants;
import com.garlanor.posclient.utils.ReceiptUtil;
import com.garlanor.posclient.utils.SadadSettings;
import com.garlanor.posclient.utils.SunsphorePrinterUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.motorolasolutions.adc.decoder.BarCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android_serialport_api.SerialPort;
import cn.weipass.pos.sdk.LatticePrinter;
import cn.weipass.pos.sdk.impl.WeiposImpl;

/**
 * Printing receipts: a print after a payment; a reprint from the history (refused while printing) and from the
 * thank-you screen; each terminal printer prints a receipt's parts in the code's order through its stand-in, and K9's
 * bind sets printDev; a printer that could not be opened prints nothing and is free
 * again; the scanner decodes joined segments and scans again after a close or a failed start.
 */
public class PrintingTest extends ScreenTestBase {

    @Before
    public void clearDevices() {
        AidlPrinter.Stub.PRINTED.clear();
        LatticePrinter.PRINTED.clear();
        LatticePrinter.paperOut = false;
        synchronized (SerialPort.WRITTEN) {
            SerialPort.WRITTEN.reset();
        }
        SerialPort.status = 0;
        SerialPort.missing = false;
        WeiposImpl.unavailable = false;
        HomeActivity.printDev = null;
        K9PrinterUtil.lastPrintDate = null;
    }

    /** The vendor's printer service answers HomeActivity's bind with its device manager. */
    static void installK9Service() {
        Intent bind = new Intent("com.dralero.smartpos.service.MANAGER_SERVICE").setPackage("com.dralero.smartposservice");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.dralero.smartposservice", "ManagerService"), new AidlDeviceManager.Service());
    }

    /** Signs in on a terminal of the given product and opens the home screen, which picks the printer. */
    private HomeActivity home(String product) throws Exception {
        ShadowBuild.setProduct(product);
        installK9Service();
        return openHome("1001");
    }

    /** Mobile top-up of 2.5 to 36123456 through the app's screens, then Pay on the summary. */
    private static void payTopUp(HomeActivity activity) {
        toSummary(activity);
        activity.findViewById(R.id.ll_pay).performClick();
    }

    /** The lines of the K9 print job, "size:text" each. */
    private static List<String> k9Job(int index) {
        List<String> printed = new ArrayList<>();
        for (PrinterParams line : AidlPrinter.Stub.PRINTED.get(index)) printed.add(line.getTextSize() + ":" + line.getText());
        return printed;
    }

    /** A paid internet voucher (a PIN to print) and its receipt as the app builds it. */
    private ReceiptUtil voucherReceipt(HomeActivity activity) throws Exception {
        return payVoucher().getReceipt(activity, "", true);
    }

    private Transaction payVoucher() throws Exception {
        JsonObject service = new JsonObject();
        service.addProperty("service-id", "103");
        service.addProperty("amount", "5");
        service.add("target", new JsonObject());
        JsonArray services = new JsonArray();
        services.add(service);
        JsonObject body = new JsonObject();
        body.addProperty("session-id", SadadSettings.Companion.getSessionId());
        body.add("services", services);
        PayResponse paid = RestClient.getApiService().pay(API, body).execute().body();
        assertNotNull(paid);
        return paid.getTransactions().get(0);
    }

    private static PrinterUtil printer() {
        return SadadApplication.Companion.getInstance().getPrinter();
    }

    @Test
    public void payingOnATerminalWithAPrinterPrintsTheReceiptAndGoesHome() throws Exception {
        HomeActivity activity = home("k9");
        waitUntil(() -> HomeActivity.printDev != null);
        payTopUp(activity);
        waitUntil(() -> AidlPrinter.Stub.PRINTED.size() == 1 && destination(activity) == R.id.homeServiceFragment);

        List<String> job = k9Job(0);
        assertEquals("24:", job.get(0));
        assertTrue(job.get(1), job.get(1).startsWith("20:Terminal: 1001\n"));
        assertTrue(job.get(1), job.get(1).contains("Transaction ID: 1000\n") && job.get(1).endsWith("Account: 36123456"));
        assertEquals("24:Amount: 2.500 BHD", job.get(2));
        assertEquals("32:", job.get(3));
        assertEquals("1000", backend().data.getAsJsonArray("transactions").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void thankYouPrintsAReprintOnceThePrinterIsKnownAndGoesHome() throws Exception {
        signIn("1001");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        payTopUp(controller.get());
        waitUntil(() -> destination(controller.get()) == R.id.thankYouFragment);
        assertNull(printer());
        // The screen is built again on a K9 terminal: HomeActivity picks the printer, the thank-you screen binds it.
        ShadowBuild.setProduct("k9");
        installK9Service();
        controller.recreate();
        HomeActivity activity = controller.get();
        waitUntil(() -> HomeActivity.printDev != null && activity.findViewById(R.id.btnPrintForCustomer) != null
                && activity.findViewById(R.id.btnPrintForCustomer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_send_sms).getVisibility());

        activity.findViewById(R.id.btnPrintForCustomer).performClick();
        waitUntil(() -> AidlPrinter.Stub.PRINTED.size() == 1 && destination(activity) == R.id.homeServiceFragment);
        assertEquals("24:****Re-Print****", k9Job(0).get(0));
        assertTrue(k9Job(0).get(1).contains("Transaction ID: 1000\n"));
    }

    @Test
    public void historyReprintsAReceiptButNotWhileThePrinterIsBusy() throws Exception {
        HomeActivity activity = home("k9");
        waitUntil(() -> HomeActivity.printDev != null);
        payVoucher();
        fromDrawer(activity, R.id.history);
        View[] row = new View[1];
        waitFrames(() -> {
            RecyclerView rv = activity.findViewById(R.id.rv_history);
            RecyclerView.ViewHolder holder = rv == null ? null : rv.findViewHolderForAdapterPosition(1);
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        View print = row[0].findViewById(R.id.btn_print_receipt);
        assertEquals(View.VISIBLE, print.getVisibility());
        assertEquals(View.GONE, row[0].findViewById(R.id.btn_send_sms).getVisibility());

        print.performClick();
        waitUntil(() -> AidlPrinter.Stub.PRINTED.size() == 1
                && SadadApplication.Companion.getInstance().getPrintingStatus() == ReceiptConstants.PrinterStatus.AVAILABLE);
        assertEquals("24:****Re-Print****", k9Job(0).get(0));
        assertTrue(k9Job(0).get(3), k9Job(0).get(3).endsWith(String.format("%016d", 1000 * 7919L)));

        // While a job is under way a second tap asks the server again but prints nothing. It comes within 7 s of the
        // last print, so the app first waits 5 s for the K9 printer.
        SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.PRINTING);
        print.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> !progress.isShowing());
        assertEquals(1, AidlPrinter.Stub.PRINTED.size());
        assertEquals(ReceiptConstants.PrinterStatus.PRINTING, SadadApplication.Companion.getInstance().getPrintingStatus());
    }

    @Test
    public void k9BindSetsPrintDevAndPrintsPartsWithTheirSizes() throws Exception {
        HomeActivity activity = home("k9");
        waitUntil(() -> HomeActivity.printDev != null);
        assertTrue(printer() instanceof K9PrinterUtil);

        ReceiptUtil receipt = voucherReceipt(activity);
        assertTrue(receipt.getThirdPartInstr().contains(String.format("%016d", 1000 * 7919L)));
        printer().print(receipt);
        waitUntil(() -> AidlPrinter.Stub.PRINTED.size() == 1 && K9PrinterUtil.lastPrintDate != null);

        assertEquals(Arrays.asList("24:" + receipt.getTitlePart(), "20:" + receipt.getFirstPartInstr(),
                "24:" + receipt.getSecondPartInstr(), "32:" + receipt.getThirdPartInstr(),
                "20:" + receipt.getFourthPartInstr()), k9Job(0));
    }

    @Test
    public void weiposPrintsLogoThenPartsAndFreesThePrinterWhenTheJobEndsOrPaperRunsOut() throws Exception {
        HomeActivity activity = home("rk3066");
        assertTrue(printer() instanceof SunsphorePrinterUtil);
        ReceiptUtil receipt = voucherReceipt(activity);

        printWhileMarkedPrinting(receipt);

        List<String> printed = new ArrayList<>(LatticePrinter.PRINTED);
        assertTrue(printed.get(0), printed.get(0).matches("IMAGE \\d+ bytes CENTER"));
        // A first print has an empty title, which this printer leaves out.
        assertEquals(Arrays.asList("MEDIUM BOLD " + receipt.getFirstPartInstr() + "\n",
                "LARGE BOLD " + receipt.getSecondPartInstr() + "\n",
                "EXTRALARGE BOLD " + receipt.getThirdPartInstr() + "\n",
                "MEDIUM BOLD " + receipt.getFourthPartInstr() + "\n", "FEED 1", "SUBMIT"),
                printed.subList(1, printed.size()));

        // Out of paper: the job ends with event 1, which says so and frees the printer as well.
        LatticePrinter.paperOut = true;
        printWhileMarkedPrinting(receipt);
        assertEquals(activity.getString(R.string.printer_out_of_paper), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gc068SendsEscPosCommandsAndPartsOnceThePrinterReportsReadyAndNothingWithoutPaper() throws Exception {
        HomeActivity activity = home("rk3168");
        assertTrue(printer() instanceof Gc068PrinterUtil);
        ReceiptUtil receipt = voucherReceipt(activity);

        printWhileMarkedPrinting(receipt);
        byte[] cut = {0x1D, 0x56, 0x42, 0x20, 0x1D, 0x56, 0x30};

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(new byte[]{0x1B, 0x76, 0x1D, 0x21, 0x01});
        expected.write(receipt.getTitlePart().getBytes());
        expected.write(new byte[]{0x1B, 0x23, 0x23, 0x53, 0x4C, 0x41, 0x4E, 0x0E});
        expected.write(receipt.getFirstPartInstr().getBytes());
        expected.write(new byte[]{0x1D, 0x21, 0x01});
        expected.write(receipt.getSecondPartInstr().getBytes());
        expected.write(new byte[]{0x1B, 0x20, 0x02});
        expected.write(receipt.getThirdPartInstr().getBytes());
        expected.write(new byte[]{0x1B, 0x20, 0x00, 0x1D, 0x21, 0x00});
        expected.write(receipt.getFourthPartInstr().getBytes());
        expected.write(cut);
        assertArrayEquals(expected.toByteArray(), written());

        // No paper: only the status query is sent, and the printer is free again.
        synchronized (SerialPort.WRITTEN) {
            SerialPort.WRITTEN.reset();
        }
        SerialPort.status = 1;
        printWhileMarkedPrinting(receipt);
        assertArrayEquals(new byte[]{0x1B, 0x76}, written());
    }

    /** Prints as the app does after marking the printer busy, and waits until the printer util frees it. */
    private static void printWhileMarkedPrinting(ReceiptUtil receipt) {
        printWhileMarkedPrinting(printer(), receipt);
    }

    private static void printWhileMarkedPrinting(PrinterUtil printer, ReceiptUtil receipt) {
        SadadApplication.Companion.getInstance().setPrintingStatus(ReceiptConstants.PrinterStatus.PRINTING);
        printer.print(receipt);
        waitUntil(() -> SadadApplication.Companion.getInstance().getPrintingStatus() == ReceiptConstants.PrinterStatus.AVAILABLE);
    }

    private static byte[] written() {
        synchronized (SerialPort.WRITTEN) {
            return SerialPort.WRITTEN.toByteArray();
        }
    }

    @Test
    public void aPrinterThatCouldNotBeOpenedPrintsNothingAndIsFreeAgain() throws Exception {
        HomeActivity activity = openHome("1001");
        ReceiptUtil receipt = voucherReceipt(activity);

        // A GC068 whose printer port could not be opened when the printer util was made.
        SerialPort.missing = true;
        printWhileMarkedPrinting(new Gc068PrinterUtil(), receipt);
        assertArrayEquals(new byte[0], written());

        // A Weipos terminal whose SDK service is not there: neither its init nor the print opens the printer.
        WeiposImpl.unavailable = true;
        PrinterUtil weipos = new SunsphorePrinterUtil(activity);
        ShadowLooper.idleMainLooper();
        printWhileMarkedPrinting(weipos, receipt);
        assertTrue(LatticePrinter.PRINTED.isEmpty());
    }

    @Test
    public void scannerJoinsSegmentsAndScansAgainAfterACloseOrAFailedStart() {
        SE4500Device scanner = new SE4500Device();
        BarCodeReader reader = openScanner(scanner);

        // Symbology 153: type, segment count, then for each segment two bytes, a length and the data.
        scanner.startDecode();
        reader.scanned(153, new byte[]{0, 2, 0, 0, 3, 'A', 'B', 'C', 0, 0, 2, 'D', 'E'});
        assertEquals("ABCDE", scanner.readBarcode());

        // Closed while a decode is under way, then opened again: the next scan decodes.
        scanner.startDecode();
        scanner.close();
        reader = openScanner(scanner);
        scanner.startDecode();
        reader.scanned(1, "4006381333931".getBytes());
        assertEquals("4006381333931", scanner.readBarcode());

        // The engine fails to start a decode (a released engine throws): after a close and reopen it scans again.
        reader.release();
        scanner.startDecode();
        scanner.close();
        reader = openScanner(scanner);
        scanner.startDecode();
        reader.scanned(1, "9780201379624".getBytes());
        assertEquals("9780201379624", scanner.readBarcode());
    }

    /**
     * The scanner as open() leaves it where the scan engine is present: open() first reads the terminal's
     * presence file in /sys, which this machine lacks.
     */
    private static BarCodeReader openScanner(SE4500Device scanner) {
        BarCodeReader reader = BarCodeReader.open(0);
        reader.setDecodeCallback(scanner);
        ReflectionHelpers.setField(scanner, "mBarCodeReader", reader);
        ReflectionHelpers.setField(scanner, "mScanEnable", true);
        return reader;
    }

    /** The thank-you reprint finds no transaction in the history: nothing prints, the progress goes. */
    @Test
    public void thankYouReprintWithNoTransactionInTheHistoryHidesTheProgress() throws Exception {
        HomeActivity activity = home("k9");
        waitUntil(() -> HomeActivity.printDev != null);
        Bundle paid = new Bundle();
        paid.putSerializable("payResponse", new Gson().fromJson("{\"error-code\": 0}", PayResponse.class));
        nav(activity).navigate(R.id.thankYouFragment, paid);
        waitUntil(() -> activity.findViewById(R.id.btnPrintForCustomer) != null
                && activity.findViewById(R.id.btnPrintForCustomer).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btnPrintForCustomer).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(() -> !progress.isShowing());
        assertEquals(0, AidlPrinter.Stub.PRINTED.size());
    }
}
