/*
 * Wraps a BarCodeReader scanner. open() first checks a sysfs flag file for "1", then opens the
 * reader and registers itself as its decode callback. startDecode() sets state to STATE_DECODE and
 * raises the mIsDecoding busy flag. The reader later calls onDecodeComplete, which clears both and
 * stores the decoded text, converted by the chosen coding format, in mCodeData for readBarcode()
 * to take. stopDecode() and close() return the scanner to STATE_IDLE, and close() also releases
 * the reader. startDecode and stopDecode do nothing until open() has returned true.
 */
package com.cydaza.se4500;

import android.hardware.Camera;
import android.util.Log;

import com.motorolasolutions.adc.decoder.BarCodeReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class SE4500Device implements BarCodeReader.DecodeCallback {
	private static final String TAG = "SE4500Device";
	private static final boolean DEBUG = true;
	
	private static final boolean saveSnapshot = false;
	public static final String SE4500_EXIST= "/sys/devices/i2c-1/1-000e/se4500_exist";
	
	private static final int SCAN_ID = 1;
	
	private int mNumberOfCameras			= 0;
	/**
	 * Holds the latest decoded text until readBarcode() takes it; a new result overwrites one that
	 * was never read.
	 */
	private String mCodeData				= null;
	private boolean mScanEnable				= false;
	private BarCodeReader mBarCodeReader	= null;
	private boolean beepMode				= true;
	private boolean snapPreview				= false;
	private int trigMode					= 0;
	private boolean atMain					= false;
	private static boolean sigcapImage		= true;

	/* SE4500 internal states */
	private static final int STATE_IDLE = 0;
	private static final int STATE_DECODE = 1;
	private static final int STATE_HANDSFREE = 2;
	private static final int STATE_PREVIEW = 3;
	private static final int STATE_SNAPSHOT = 4;
	private static final int STATE_VIDEO = 5;
	
	private int state						= STATE_IDLE;
	private int decodes						= 0;
	private static int decCount				= 0;
	private int motionEvents				= 0;
	private int modechgEvents				= 0;
	
	private int snapNum						= 0;
	
	private boolean  mIsDecodeFailed 		= false;
	/**
	 * mIsDecoding marks a decode in progress, and while it is set startDecode refuses to start
	 * another.
	 */
	private boolean  mIsDecoding 	 		= false;
	
	public static final int CODING_FORMAT_UNICODE	= 0;
	public static final int CODING_FORMAT_GBK		= 1;
	private int mCodingFormat				= CODING_FORMAT_UNICODE;

	/**
	 * The three native libraries are loaded when the class is first used. A missing library is
	 * only logged, so the class still initialises.
	 */
	static
    {
      try
      {
        System.loadLibrary("IAL");
        System.loadLibrary("SDL");
        System.loadLibrary("barcodereader");
      }
      catch (UnsatisfiedLinkError ex)
      {
    	  		Log.e(TAG, "WARNING: Could not loadLibrary");
      }
    }
	
	public SE4500Device() {
		mNumberOfCameras = Camera.getNumberOfCameras();		
    	return;
	}
	
	public boolean isOpened() {
		return mScanEnable;
	}

	public boolean open() {
		// Passes the camera count read in the constructor as the reader id to open(int).
		return open(mNumberOfCameras);
	}
	
	/**
	 * Returns false without touching the reader unless SE4500_EXIST exists and its first line is
	 * exactly "1". An empty file makes readLine return null, and the resulting exception is caught
	 * and treated as the not-present case.
	 */
	public boolean open(int id) {
		try {
			File seExist = new File(SE4500_EXIST);
			if(seExist.exists()) {
				BufferedReader seExistReader = new BufferedReader(new FileReader(seExist));
				String str =seExistReader.readLine();
				seExistReader.close();
				if(!str.equals("1")) {
					Log.e(TAG, "se4500 does not exist");
					mScanEnable = false;
					return mScanEnable;
				}
			} else {
				Log.e(TAG, "The file does not exist");
				mScanEnable = false;
				return mScanEnable;
			}
		} catch (Exception e) {
			Log.e(TAG, "se4500 does not exist");
			e.printStackTrace();
			mScanEnable = false;
			return mScanEnable;
		}
		
		// A second open() on an enabled device returns true without reopening the reader.
		if (mScanEnable == true) {
			Log.e(TAG, "already opened. mScanEnable = " + mScanEnable);
			return mScanEnable;
		}
		// mScanEnable is set before the reader is opened, and it is cleared again when open
		// returns null or throws.
		mScanEnable = true;
		
		try {
			Log.e(TAG, "scan open scanId = " + id);
			mBarCodeReader = BarCodeReader.open(id);
            if (mBarCodeReader == null) {
                Log.e(TAG, "2D scan open failed");
                mScanEnable = false;
            } else {
            	mBarCodeReader.setDecodeCallback(this);
            }
		} catch (Exception e) {
			Log.e(TAG, "open excp:" + e);
			// close() also resets state and both decode flags, so a failed open leaves the object
			// as if it had never been opened.
			close();
		}
		
		return mScanEnable;
	}
	
	/**
	 * Can be called when not open. It always returns true and releases the reader only if one is
	 * held.
	 */
	public boolean close() {
		state			= STATE_IDLE;
		mScanEnable		= false;
		mIsDecodeFailed = false;
		mIsDecoding		= false;
		
        if(mBarCodeReader != null) {
    		mBarCodeReader.release();
    		mBarCodeReader = null;
    	}
		
		return true;
	}
	
	public void startDecode() {
		if (!mScanEnable) {
			Log.d(TAG, "scan not open: mScanEnable = " + mScanEnable);
			return;
		}
		
		if (state != STATE_IDLE) {
			Log.d(TAG, "state not STATE_IDLE");
			return;
		}
		
		// mIsDecodeFailed is set only by a failed start. It is cleared only by close() or a
		// timeout report in onDecodeComplete, so until then every start and stop is refused.
		if (mIsDecodeFailed == true) {
			Log.d(TAG, "decoding failed, please wait");
			return;
		}
		
		if (mIsDecoding == true) {
			Log.d(TAG, "decoding, please wait");
			return;
		}
		
		try {
			Log.d(TAG, "startDecode");
			state = STATE_DECODE;
			mIsDecoding = true;
			// decCount is static, so resetting it here affects every instance; onDecodeComplete
			// overwrites it when the length is -3.
			decCount = 0;
			mBarCodeReader.startDecode();
		} catch (Exception e) {
			Log.e(TAG, "startDecode failed");
			Log.e(TAG, "excp:" + e);
			// No decode was started, so no callback will reset state and the busy flag.
			state = STATE_IDLE;
			mIsDecoding = false;
			mIsDecodeFailed = true;
		}
	}
	
	public void stopDecode() {
		if (!mScanEnable) {
			Log.d(TAG, "scan not open: mScanEnable = " + mScanEnable);
			return;
		}
		
		if (mIsDecodeFailed == true) {
			Log.d(TAG, "decoding failed, please wait");
			return;
		}
		
		if (mIsDecoding == true) {
			Log.d(TAG, "stopDecode");
			// setIdle stops the reader but leaves mIsDecoding set. That flag clears only in
			// onDecodeComplete, a failed startDecode or close().
			setIdle();
		} else {
			Log.d(TAG, "not Decoding");
		}
	}
	
	/**
	 * Returns each decoded text at most once: the field is cleared, so a second call before the
	 * next result returns null.
	 */
	public String readBarcode() {
		String str = mCodeData;
		mCodeData = null;
		return str;
	}
	
	/**
	 * Any callback during a decode returns the state to idle, whether it carries data, a cancel, a
	 * timeout or another code.
	 */
	@Override
	public void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader) {
		if (state == STATE_DECODE) {
			state = STATE_IDLE;
		}

		if (length == -3) {
			decCount = symbology;
		}
		
		if (length > 0) {
			// Unless trigMode is 7 or 9, the reader is told to stop after the first result.
			if (!isHandsFree() && !isAutoAim()) {
				mBarCodeReader.stopDecode();
			}
			decodes++;
			if(symbology == 105) {
				mCodeData = decodeByteToString(data);
				mIsDecoding = false;
			} else if(symbology == 153) {
				// Layout read here: byte 0 is the type and byte 1 the segment count; each segment
				// then has two skipped bytes, a length byte and its data. For data
				// {t,2,a,b,3,x,y,z,c,d,1,w}, pos goes 2, 4, reads length 3, copies xyz and moves
				// to 8; it then goes to 10, reads 1 and copies w, giving xyzw with outPos 4. A
				// negative count skips the loop and yields an empty string.
				byte type = data.length > 0 ? data[0] : 0;
				byte mSegCnt = data.length > 1 ? data[1] : 0;
				int pos = 0;
				int outPos = 0;
				byte[] newData = new byte[data.length];
				// skip the two header bytes
				pos += 2;
				for(int ix = 0; ix < mSegCnt; ix++) {
					// each segment: two skipped bytes, a length byte, then the segment data
					pos += 2;
					if (pos >= data.length) {
						break;
					}
					byte len = data[pos];
					pos += 1;
					// A negative length byte, or one running past the array, stops parsing and
					// keeps the segments joined so far.
					if (len < 0 || len > data.length - pos) {
						break;
					}
					System.arraycopy(data, pos, newData, outPos, len);
					outPos += len;
					pos += len;
				}
				// newData keeps the full input length, so only its first outPos bytes, the joined
				// segments, are decoded.
				if (outPos < newData.length) {
					newData[outPos] = 0;
				}
				mCodeData = decodeByteToString(Arrays.copyOf(newData, outPos));
				mIsDecoding = false;
			} else {
				// Copies only the reported length, capped at the array size, so trailing bytes in
				// the buffer are not decoded.
				int copyLength = Math.min(length, data.length);
				byte[] newData = new byte[copyLength];
				System.arraycopy(data, 0, newData, 0, copyLength);
				mCodeData = decodeByteToString(newData);
				mIsDecoding = false;
			}
		} else {
			// Negative lengths other than -1, including -3, leave mIsDecoding set.
			switch (length) {
				case -1:
					Log.e(TAG, "decode cancelled");
					mIsDecoding = false;
					break;
				case 0:
					Log.e(TAG, "decode timed out");
					// Besides close(), a timeout is the only thing that clears mIsDecodeFailed and
					// lets startDecode run again after a failed start.
					mIsDecodeFailed = false;
					mIsDecoding = false;
					break;
				default:
					break;
			}
		}
	}
	
	private boolean isHandsFree() {
		return trigMode == 7;
	}
	
	private boolean isAutoAim() {
		return trigMode == 9;
	}
	
	/**
	 * Returns the previous state when leaving it needed a reader call, and 0 when it was idle,
	 * snapshot or unknown. For example, stopping during STATE_DECODE calls stopDecode and returns
	 * 1.
	 */
	private int setIdle() {
		int prevState = state;
		int rval = 0;
		state = STATE_IDLE;
		switch (prevState) {
			case STATE_IDLE:
				break;
			case STATE_DECODE:
			case STATE_HANDSFREE:
				mBarCodeReader.stopDecode();
				rval = prevState;
				break;
			// After stopping the preview, leaving this state also requests a picture with a null
			// callback.
			case STATE_PREVIEW:
				mBarCodeReader.stopPreview();
				mBarCodeReader.takePicture(null);
				rval = prevState;
				break;
			case STATE_SNAPSHOT:
				break;
			case STATE_VIDEO:
				mBarCodeReader.stopPreview();
				rval = prevState;
				break;
			default:
				break;
		}
		return rval;
	}
	
	@Override
	public void onEvent(int id, int event, byte[] data, BarCodeReader reader)    {
		switch (id) {
			case 5:
				// scanner mode change
				modechgEvents++;
				break;
			case 6:
				// scanner motion
				motionEvents++;
				break;
	        default:
				break;
		}
	}

	/**
	 * Requires a successful open(). A NumberFormatException from the reader is swallowed and
	 * reported as -1.
	 */
	public int doGetParam(int id) {
		int ret = -1;
		try {
			ret = mBarCodeReader.getNumParameter(id);
		} catch (NumberFormatException e) {
		}
		return ret;
	}
	
	/**
	 * Same contract as doGetParam: -1 when the reader throws NumberFormatException, otherwise the
	 * reader's own result.
	 */
	public int doSetParam(int id, int value) {
		int ret = -1;
		try {
			ret = mBarCodeReader.setParameter(id, value);
		} catch (NumberFormatException e) {
		}
		return ret;
	}
	
	/**
	 * Returns 0 when the format is one of the two constants. Otherwise it returns -1 and keeps the
	 * current format.
	 */
	public int setCodingFormat(int format) {
		int ret = 0;
		if (format == CODING_FORMAT_UNICODE) {
			mCodingFormat = CODING_FORMAT_UNICODE;
		} else if (format == CODING_FORMAT_GBK) {
			mCodingFormat = CODING_FORMAT_GBK;
		} else {
			ret = -1;
		}
		return ret;
	}
	
	/**
	 * CODING_FORMAT_UNICODE decodes with the platform default charset via new String(byte[]), and
	 * GBK falls back to that default when the charset is unavailable.
	 */
	private String decodeByteToString(byte[] data) {
		String codes = null;
		if (mCodingFormat == CODING_FORMAT_UNICODE) {
			codes = new String(data);
		} else if (mCodingFormat == CODING_FORMAT_GBK) {
			try {
				codes = new String(data, "GBK");  
			} catch(UnsupportedEncodingException e) {  
				codes = new String(data);
			}  
		} else {
			codes = new String(data);
		}	
		
		return codes;
	}
}
