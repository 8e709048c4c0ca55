package com.bw.spdev;

/**
 * Result of a printer operation run by Printer/WorkThread: 0 on success, -40001..-40006 on failure.
 */
public interface SpDevOpRspCallBack {
	int onPrinterPrint(int result);
}
