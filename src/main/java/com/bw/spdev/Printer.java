/*
 * Builds a print job through native calls and runs it on a separate thread. Init must run first:
 * it fetches the SysCmd and SpDev singletons, keeps the response callback, clears buffered print
 * data and hands the app context to SpDev. Layout calls such as AddString, AddBmpData and the font
 * and spacing setters go to native code without touching the port, while device queries and some
 * settings open the SpDev port around the call when it is closed. Print, PrintString and PrintBmp
 * check paper status, then start a new WorkThread with a Bundle whose op_Key selects the job, and
 * report early failures through the callback.
 */
package com.bw.spdev;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class Printer{
	private SpDevOpRspCallBack callback;
	private SysCmd syscmd;
	private SpDev spdev;
	private static Printer printer = new Printer();
	public static Printer getInstance(){
		return printer;
	}
	/**
	 * Must run before any method that reads spdev or callback; SpDev.getInstance, called here, is
	 * also where the shown code loads the native libraries.
	 */
	public void Init(SpDevOpRspCallBack prtcallback,Context appcontext)
    {
        syscmd = SysCmd.getInstance();
        spdev = SpDev.getInstance();
        callback = prtcallback;
        ClearPrintData();
        spdev.SpDevSetAppContext(appcontext);
    }
	public int GetPrinterType(){
		return GetPrinterTypeFun();
	}
    public int GetPrinterName(byte[] pbPrinterName){
    	return GetPrinterNameFun(pbPrinterName);
    }
	/**
	 * Returns null when the native call reports 0 or -1; otherwise the result is taken as a byte
	 * count, so a result of 5 decodes buf[0..4] as UTF-8.
	 */
	public String GetPrinterName(){
		int ret;
        // Records whether the port was already open so it is released afterwards only if this call
        // opened it; a caller that opened it keeps it open. The getters and setters below repeat
        // this pattern.
        boolean isOpen = spdev.isOpened;
        spdev.SpDevCreate();
		byte[] buf = new byte[512];
		Arrays.fill(buf, (byte)0);
		ret = GetPrinterNameFun(buf);
		if(isOpen == false)
			spdev.SpDevRelease();
		if(ret == 0||ret==-1)
			return null;
		try {
			return new String(buf, 0, ret, "utf8");
		} catch (UnsupportedEncodingException e) {
		}
		return null;
	}
	public int GetPrinterPix_X(){
		int ret;
        boolean isOpen;
        isOpen = spdev.isOpened;
        spdev.SpDevCreate();
        ret = GetPrinterPix_XFun();
        if(isOpen == false)
            spdev.SpDevRelease();
        return ret;
	}

	public int GetPrinterPix_Y(){
        int ret;
        boolean isOpen;
        isOpen = spdev.isOpened;
        spdev.SpDevCreate();
        ret = GetPrinterPix_YFun();
        if(isOpen == false)
            spdev.SpDevRelease();
        return ret;
	}
	
	public int GetPrinterTemp(){
        int ret;
        boolean isOpen;
        isOpen = spdev.isOpened;
        spdev.SpDevCreate();
        ret = GetPrinterTempFun();
        if(isOpen == false)
            spdev.SpDevRelease();
        return ret;
	}

	public int GetPrinterPaperStatus(){
        int ret;
        boolean isOpen;
        isOpen = spdev.isOpened;
        spdev.SpDevCreate();
        ret = GetPrinterPaperStatusFun();
        if(isOpen == false)
            spdev.SpDevRelease();
        return ret;
	}

	public int PrinterCheck(int testmode,int para){
        int ret;
        boolean isOpen;
        isOpen = spdev.isOpened;
        spdev.SpDevCreate();
        ret = PrinterCheckFun(testmode,para);
        if(isOpen == false)
            spdev.SpDevRelease();
        return ret;
	}

    public int SetPrinterPara(short nConstStrength){
        int ret;
        boolean isOpen;
        isOpen = spdev.isOpened;
        spdev.SpDevCreate();
        ret = SetPrinterParaFun(nConstStrength);
        if(isOpen == false)
            spdev.SpDevRelease();
        return ret;
    }

	public int SetFontPath(String pbPath){
	    // pbPath is a file name under /system/fonts, e.g. "a.ttf" is checked as
	    // /system/fonts/a.ttf; a missing file returns -60014 without calling native code.
	    if(!new File("/system/fonts/" + pbPath).exists()) return -60014;
		return SetFontPathFun(pbPath);
	}
	
	public int SetFontSize(int nFontSize){
		return SetFontFun(nFontSize);
	}
	
	public int SetFont(String pbPath,int nFontSize){
		return SetFontFun(pbPath,nFontSize);
	}
	
	public int SetLineSpace(int nLineSpace){
		return SetLineSpaceFun(nLineSpace);
	}
	
	public int SetProperty(int nProperty){
		return SetPropertyFun(nProperty);
	}
	
	public int SetCharSpace(int nCharSpace){
		return SetCharSpaceFun(nCharSpace);
	}
	
	/**
	 * Init also runs this, so the buffer starts empty after Init.
	 */
	public void ClearPrintData(){
		ClearPrintDataFun();
	}
	
	public int GetCursorX(){
		return GetCursorXFun();
	}
	
	public int GetCursorY(){
		return GetCursorYFun();
	}
	
	public int AddString(String pbContext,int nAlign,int nOffset){
		return AddStringFun(pbContext,nAlign,nOffset);
	}
	
	public int AddString(String pbContext){
		return AddStringFun(pbContext);
	}
	
	public int AddBmpData(String pbPath,int nAlign,int nOffset){
	    // Here pbPath is a full path; a missing file returns -60014 before AddBmp runs.
	    if(!new File(pbPath).exists()) return -60014;
		return AddBmp(pbPath,nAlign,nOffset);
	}

    public int AddBmpData(byte[] pbBitMapData, int dataLen, int nAlign, int nOffset) {
        // A null array returns -40006 directly, while a failed write returns whatever
        // callback.onPrinterPrint(-40006) returns.
        if (null == pbBitMapData)
            return -40006;
        // Every byte-array bitmap is written to this one fixed file on external storage, and
        // AddBmp receives that path, so a later call writes to the same file.
        String pbBmpPath = Environment.getExternalStorageDirectory()
                + "/BwPrintBmp.bmp";

        try {
            Util.writeSDFile(pbBmpPath, pbBitMapData, dataLen);
        } catch (IOException e) {
            return callback.onPrinterPrint(-40006);
        }
        return AddBmp(pbBmpPath,nAlign,nOffset);
    }
	
	public int AddBmpData(String pbPath){
		if(!new File(pbPath).exists()) return -60014;
		return AddBmp(pbPath);
	}

	private static native int AddBmp(String pbPath);
	private static native int AddBmp(String pbPath,int nAlign,int nOffset);
	private static native int AddStringFun(String pbContext);
	private static native int AddStringFun(String pbContext,int nAlign,int nOffset);
	private static native void ClearPrintDataFun();
	private static native int GetCharSpaceFun();
	private static native int GetCursorXFun();
	private static native int GetCursorYFun();
	private static native int GetFontFun();
	private static native int GetLastPosX();
	private static native int GetLastPosY();
	private static native int GetLineSpaceFun();
	private static native int GetPrinterNameFun(byte[] pbPrinterName);
	private static native int GetPrinterPaperStatusFun();
	private static native int GetPrinterPix_XFun();
	private static native int GetPrinterPix_YFun();
	private static native int GetPrinterTempFun();
	private static native int GetPrinterTypeFun();
	private static native int PrintBmpFun(String path,int offset_left,int offset_top);
	private static native int PrintDataFun(String path);
	private static native int PrintFun();
	private static native int PrintStringFun(String path);
	private static native int PrinterCheckFun(int testmode,int para);
	private static native int SetCharSpaceFun(int nCharSpace);
	private static native int SetCursorFun(int x,int y);
	private static native int SetFontFun(int nFontSize);
	private static native int SetFontFun(String pbPath,int nFontSize);
	private static native int SetFontPathFun(String pbPath);
	private static native int SetHeatPointFun(int nBlackLevel);
	private static native int SetLineSpaceFun(int nLineSpace);
	private static native int SetPrinterParaFun(short nConstStrength);
	private static native int SetPropertyFun(int nProperty);
	private static native int SetStepFun(int nBlackLevel);

	/**
	 * These static package-private methods call the native print functions directly, with no paper
	 * check, port handling or callback.
	 */
	static int DoPrint()
    {
        return PrintFun();
    }
	
	public void Print()
    {
        // GetPrinterPaperStatus opens and releases the port if it was closed; status 0 reports
        // -40002 and starts nothing, otherwise the method returns at once and the job runs on a
        // fresh WorkThread given the callback and op_Key 5.
        if (GetPrinterPaperStatus() == 0) {
            callback.onPrinterPrint(-40002);
            return;
        }
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("op_Key", 5);
        msg.setData(data);
        WorkThread thread = new WorkThread(callback, msg);
        thread.start();
    }
	
	static int DoPrintString(String str)
    {
        return PrintStringFun(str);
    }
	
	public void PrintString(String stString)
    {
        // Paper is checked before the string, so with no paper even a null string reports -40002;
        // a null string with paper reports -40006.
        if(GetPrinterPaperStatus() == 0){
            callback.onPrinterPrint(-40002);
            return;
        }
        if (null == stString) {
            callback.onPrinterPrint(-40006);
            return;
        }
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("op_Key", 2);
        data.putString("data", stString);
        msg.setData(data);
        WorkThread thread = new WorkThread(callback, msg);
        thread.start();
    }
	private void Sleep(int xms)
    {
        try{
            Thread.currentThread().sleep(xms);
        }catch(InterruptedException e){
            e.printStackTrace();
        }
    }
	static int DoPrintData(String fileName)
    {
        return PrintDataFun(fileName);
    }
	static int DoPrintBmp(String fileName,int offset_left,int offset_top)
    {
        return PrintBmpFun(fileName,offset_left,offset_top);
    }
	
	public void PrintBmp(String xBmpFilePath, int offset_left,int offset_top)
    {
        if(GetPrinterPaperStatus() == 0) {
            callback.onPrinterPrint(-40002);
            return;
        }

        // A missing file reports -40004 through the callback; the job is op_Key 3 with the path
        // under "bmppath" and the offsets under "x" and "y".
        if(!new File(xBmpFilePath).exists()) {
            callback.onPrinterPrint(-40004);
            return;
        }
        Message msg =new Message();
        Bundle data = new Bundle();
        data.putInt("op_Key", 3);
        data.putString("bmppath", xBmpFilePath);
        data.putInt("x", offset_left);
        data.putInt("y", offset_top);
        msg.setData(data);
        WorkThread thread = new WorkThread(callback, msg);
        thread.start();
    }
	
	/**
	 * pbBitMapData holds the image bytes, of which dataLen are written to the same fixed file
	 * AddBmpData(byte[]) uses. The worker receives that path.
	 */
	public void PrintBmp(byte[] pbBitMapData,int dataLen,int offset_left,int offset_top) {
        if(GetPrinterPaperStatus() == 0) {
            callback.onPrinterPrint(-40002);
            return;
        }
        if (null == pbBitMapData) {
            callback.onPrinterPrint(-40006);
            return;
        }
        String pbBmpPath = Environment.getExternalStorageDirectory()
                + "/BwPrintBmp.bmp";
        // A failed write reports -40006 through the callback and starts no thread; on success the
        // job Bundle has the same keys as the path-based PrintBmp.
        try {
            Util.writeSDFile(pbBmpPath, pbBitMapData, dataLen);
        } catch (IOException e) {
            callback.onPrinterPrint(-40006);
            return;
        }
        Message msg =new Message();
        Bundle data = new Bundle();
        data.putInt("op_Key", 3);
        data.putString("bmppath", pbBmpPath);
        data.putInt("x", offset_left);
        data.putInt("y", offset_top);
        msg.setData(data);
        WorkThread thread = new WorkThread(callback, msg);
        thread.start();
    }
	
	public int GetLineSpace(){
		return GetLineSpaceFun();
	}
	
	public int GetCharSpace(){
		return GetCharSpaceFun();
	}
	
	public int GetFontSize(){
		return GetFontFun();
	}
	
	public int GetLastCursor_X(){
		return GetLastPosX();
	}
	
	public int GetLastCursor_Y(){
		return GetLastPosY();
	}
	
	public int SetCursor(int xPos, int yPos)
    {
        return SetCursorFun(xPos, yPos);
    }
	
	/**
	 * Like the device getters, opens the port only for this native call when no caller already had
	 * it open; SetStep below does the same.
	 */
	public int SetHeatPoint(int nBlackLevel){
        boolean isOpen;
        int ret;
        isOpen = spdev.isOpened;
        spdev.SpDevCreate();
        ret = SetHeatPointFun(nBlackLevel);
        if(isOpen == false)spdev.SpDevRelease();
        return ret;
    }

    public int SetStep(int nBlackLevel){
        boolean isOpen;
        int ret;
        isOpen = spdev.isOpened;
        spdev.SpDevCreate();
        ret = SetStepFun(nBlackLevel);
        if(isOpen == false)spdev.SpDevRelease();
        return ret;
    }

 }
