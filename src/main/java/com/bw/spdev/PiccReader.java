/*
 * Each public method of the eagerly built singleton forwards its arguments unchanged to one native
 * function and returns that function's result. The class keeps no state beyond the instance, so
 * any required order of calls, and the meaning of every return code, rests with the native layer.
 */
package com.bw.spdev;

public class PiccReader {
	private static PiccReader picc = new PiccReader();
	public static PiccReader getInstance(){
		return picc;
	}
	public int WriteBlk_M1(int iSec, int iKeyIndex, byte[] pBuf) {
		return M1_WriteBlk(iSec, iKeyIndex, pBuf);
	}

	public int ReadBlk_M1(int iBlk, byte[] pBuf) {
		return M1_ReadBlk(iBlk, pBuf);
	}

	public int KeyAuth_M1(int iSec, int iACMode, int iKeyIndex, byte[] pKey,
			int KeyLen, byte[] cdCardID) {
		return M1_KeyAuth(iSec, iACMode, iKeyIndex, pKey, KeyLen, cdCardID);
	}

	public int OperateBlk_M1(int BlkAddr, int OperatMode, int OperateValue,
			int BackBlkAddr) {
		return M1_OperateBlk(BlkAddr, OperatMode, OperateValue, BackBlkAddr);
	}

	public int Open() {
		return OpenPicc();
	}

	public int Close() {
		return ClosePicc();
	}

	public int Detect(byte bMode) {
		return DetectPicc(bMode);
	}

	public int Remove(byte ucCardType, byte bPiccSlot) {
		return RemovePicc(ucCardType, bPiccSlot);
	}

	/**
	 * SendLen is passed apart from InBuf, so it, not InBuf.length, is what the native side is
	 * given; OutBuf and RetLen are arrays, so native code can write into them.
	 */
	public int ApduTransmit(byte[] InBuf, int SendLen, byte[] OutBuf,
			byte[] RetLen) {
		return ApduTransmitPicc(InBuf, SendLen, OutBuf, RetLen);
	}

	/**
	 * Returns a Java byte, so a native value above 127 arrives negative; masking with 0xFF reads
	 * it unsigned, e.g. -126 becomes 130.
	 */
	public byte GetCardTypeFunction() {
		return GetCardType();
	}

	public byte GetCardChanleFunction() {
		return GetCardChanle();
	}

	public int GetCardSNFunction(byte[] pbSN) {
		return GetCardSN(pbSN);
	}

	public int GetCardInfoFunction(byte[] pbCardInfo) {
		return GetCardInfo(pbCardInfo);
	}
	
	private static native int ApduTransmitPicc(byte[] InBuf, int SendLen,byte[] OutBuf, byte[] RetLen);

	private static native int ClosePicc();

	private static native int DetectPicc(byte bMode);

	private static native byte GetCardChanle();

	private static native int GetCardInfo(byte[] pbCardInfo);

	private static native int GetCardSN(byte[] pbSN);

	private static native byte GetCardType();

	private static native int M1_KeyAuth(int iSec, int iACMode, int iKeyIndex, byte[] pKey, int KeyLen, byte[] cdCardID);

	private static native int M1_OperateBlk(int BlkAddr, int OperatMode, int OperateValue, int BackBlkAddr);

	private static native int M1_ReadBlk(int iBlk, byte[] pBuf);

	private static native int M1_WriteBlk(int iSec, int iKeyIndex, byte[] pBuf);

	private static native int OpenPicc();

	private static native int RemovePicc(byte ucCardType, byte bPiccSlot);

}
