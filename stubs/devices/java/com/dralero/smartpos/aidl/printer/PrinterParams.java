// Stand-in for the K9/Q60 vendor SDK's printer line parameters (com.dralero.smartpos.aidl.printer.PrinterParams):
// one line of text with its size, as handed to AidlPrinter.printDatas.
package com.dralero.smartpos.aidl.printer;

public class PrinterParams {
    private String text;
    private int textSize;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
