/*
 * Builds, checks and decodes the frames of a card reader protocol. Each frame has a fixed
 * five-byte header, a big-endian two-byte length counting every byte after it, command or status
 * bytes, a payload and a trailing XOR checksum. The checks build on one another: getDataLength
 * feeds getPacketLength, which feeds getPacket, isChecksumValid and isValidPacket. getRspCode
 * copies out one frame and classifies it against known replies. IDCardInfo.parseFromPacket uses
 * both to turn a successful read reply into text fields and raw portrait bytes. Most of the (buf,
 * offset, size) methods have a one-argument overload passing offset 0 and the array length, and
 * the only shared state is the two lookup maps filled at class load.
 */
package com.cydaza.samrfid;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SamRfidUtil {
    private static final String TAG = "SamRfidUtil";
    private static final boolean DEBUG = true;

    /**
     * PACKET_MIN_LENGTH sums to 5 + 2 + 1 + 1 + 1 = 10, the size of the shortest frame, such as
     * each of the three command frames below.
     */
    public static final int PACKET_HEADER_LENGTH = 5;
    public static final int PACKET_LENTOKEN_LENGTH = 2;
    public static final int PACKET_CHECKSUM_LENGTH = 1;
    public static final int PACKET_CMD_LENGTH = 1;
    public static final int PACKET_CMDDATA_LENGTH = 1;
    public static final int PACKET_MIN_LENGTH = PACKET_HEADER_LENGTH + PACKET_LENTOKEN_LENGTH + PACKET_CMD_LENGTH
            + PACKET_CMDDATA_LENGTH + PACKET_CHECKSUM_LENGTH;
    public static final byte[] PACKET_HEADER = new byte[] {
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69
    };

    /**
     * The length at bytes 5 and 6 counts everything after it, checksum included, so a whole frame
     * is data length + 7 bytes long.
     */
    public static final int DATA_LENGTH_HIGH_OFFSET = 5;
    public static final int DATA_LENGTH_LOW_OFFSET = 6;
    /**
     * Commands carry the command byte at 7 and its argument at 8. Responses reuse those positions
     * for three status bytes at 7, 8 and 9, with response data from byte 10.
     */
    public static final int CMD_OFFSET = PACKET_HEADER_LENGTH + PACKET_LENTOKEN_LENGTH;
    public static final int CMDARG_OFFSET = CMD_OFFSET + PACKET_CMD_LENGTH;
    public static final int RSP_SW1_OFFSET = CMD_OFFSET;
    public static final int RSP_SW2_OFFSET = RSP_SW1_OFFSET + PACKET_CMD_LENGTH;
    public static final int RSP_SW3_OFFSET = RSP_SW2_OFFSET + PACKET_CMD_LENGTH;
    public static final int RSPDATA_OFFSET = RSP_SW3_OFFSET + PACKET_CMDDATA_LENGTH;

    /**
     * Complete request frames with the checksum already in place; here the data length is 3 and
     * the checksum 0x22 equals 0x00 ^ 0x03 ^ 0x20 ^ 0x01, exactly as getChecksum computes it.
     */
    public static final byte[] CMD_SEARCH_IDCARD = new byte[] {
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, 
        (byte) 0x00, (byte) 0x03,
        (byte) 0x20, (byte) 0x01, (byte) 0x22
    };

    public static final byte[] CMD_SELECT_IDCARD = new byte[] {
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, 
        (byte) 0x00, (byte) 0x03,
        (byte) 0x20, (byte) 0x02, (byte) 0x21
    };

    public static final byte[] CMD_READ_IDCARD = new byte[] {
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, 
        (byte) 0x00, (byte) 0x03,
        (byte) 0x30, (byte) 0x01, (byte) 0x32 
    };

    /**
     * Fixed replies that getRspCode compares byte for byte, length, status, payload and checksum
     * alike; here length 8 gives a 15-byte frame, and a reply with any other payload bytes would
     * not match.
     */
    public static final byte[] RSP_SEARCH_GET_IDCARD = new byte[] {
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, 
        (byte) 0x00, (byte) 0x08,
        (byte) 0x00, (byte) 0x00, (byte) 0x9F,
        (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x97
    };

    public static final byte[] RSP_SEARCH_NO_IDCARD = new byte[] {
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, 
        (byte) 0x00, (byte) 0x04,
        (byte) 0x00, (byte) 0x00, (byte) 0x80, (byte) 0x84
    };

    /**
     * Length 0x0C gives a 19-byte frame, and its checksum is 0x0C ^ 0x90 = 0x9C since every other
     * byte is zero.
     */
    public static final byte[] RSP_SELECT_GET_IDCARD = new byte[] {
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, 
        (byte) 0x00, (byte) 0x0C,
        (byte) 0x00, (byte) 0x00, (byte) 0x90,
        (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
        (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x9C
    };

    public static final byte[] RSP_SELECT_NO_IDCARD = new byte[] {
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69,
        (byte) 0x00, (byte) 0x04,
        (byte) 0x00, (byte) 0x00, (byte) 0x81, (byte) 0x85
    };

    public static final byte[] RSP_READ_NO_IDCARD = new byte[] {
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69,
        (byte) 0x00, (byte) 0x04,
        (byte) 0x00, (byte) 0x00, (byte) 0x41, (byte) 0x45
    };

    /* Card status */
    public static final int SAM_READ_BUF_LENGTH = 2048;

    /**
     * Codes returned by getRspCode and named by getRspCodeStr; 0 covers both an invalid frame and
     * a valid one matching no known reply.
     */
    public static final int RSP_CODE_READ_NOCARD = 6;
    public static final int RSP_CODE_READ_OK = 5;
    public static final int RSP_CODE_SEARCH_NOCARD = 2;
    public static final int RSP_CODE_SELECT_NOCARD = 4;
    public static final int RSP_CODE_SELECT_OK = 3;
    public static final int RSP_CODE_SEARCH_OK = 1;
    public static final int RSP_CODE_UNKNOW = 0;

    /**
     * A read reply must carry exactly this data length: 3 status bytes + 4 length bytes + 256 info
     * bytes + 1024 image bytes + 1 checksum = 1288, making the whole frame 1295 bytes.
     */
    public static final int PACKET_READ_OK_MAX_LENGTH = 1288;

    /* IDCard Info data */
    public static final int NAME_BYTES = 30; // 15 CJK
    public static final int GENDER_BYTES = 2; // 1 char
    public static final int NATION_NO_BYTES = 4; // 2 char
    public static final int BORN_BYTES = 16; // 8 char
    public static final int ADDRESS_BYTES = 70; // 35 CJK
    public static final int NUMBER_BYTES = 36; // 18 char
    public static final int AGENCY_BYTES = 30; // 15 CJK
    public static final int PERIOD_BYTES = 32; // 16 char
    public static final int RESERVE_BYTES = 36; // 18 char

    /**
     * The nine field widths above add up to 256, this block size; parseFromPacket decodes only the
     * first eight (220 bytes) and never reads the reserved 36.
     */
    public static final int INFO_MAX_LENGTH = 256;
    public static final int RAW_IMAGE_MAX_LENGTH = 1024;
    public static final int BMP_IMAGE_MAX_LENGTH = 38862;
    public static final int BMP_IMAGE_WIDTH = 102;
    public static final int BMP_IMAGE_HEIGHT = 126;

    /**
     * Keyed by the two-character code decoded from the nation field; parseFromPacket stores the
     * looked-up value, so a code missing here yields a null mNation.
     */
    public static Map<String, String> mNationMap = new HashMap<String, String> ();

    static {
        mNationMap.put("01", "汉");	
        mNationMap.put("02", "蒙古");
        mNationMap.put("03", "回");
        mNationMap.put("04", "藏");
        mNationMap.put("05", "维吾尔");
        mNationMap.put("06", "苗");
        mNationMap.put("07", "彝");
        mNationMap.put("08", "壮");
        mNationMap.put("09", "布依");
        mNationMap.put("10", "朝鲜");
        mNationMap.put("11", "满");
        mNationMap.put("12", "侗");
        mNationMap.put("13", "瑶");
        mNationMap.put("14", "白");
        mNationMap.put("15", "土家");
        mNationMap.put("16", "哈尼");
        mNationMap.put("17", "哈萨克");
        mNationMap.put("18", "傣");
        mNationMap.put("19", "黎");
        mNationMap.put("20", "傈僳");
        mNationMap.put("21", "佤");
        mNationMap.put("22", "畲");
        mNationMap.put("23", "高山");
        mNationMap.put("24", "拉祜");
        mNationMap.put("25", "水");
        mNationMap.put("26", "东乡");
        mNationMap.put("27", "纳西");
        mNationMap.put("28", "景颇");
        mNationMap.put("29", "柯尔克孜");
        mNationMap.put("30", "土");
        mNationMap.put("31", "达斡尔");
        mNationMap.put("32", "仫佬");
        mNationMap.put("33", "羌");
        mNationMap.put("34", "布朗");
        mNationMap.put("35", "撒拉");
        mNationMap.put("36", "毛南");
        mNationMap.put("37", "仡佬");
        mNationMap.put("38", "锡伯");
        mNationMap.put("39", "阿昌");
        mNationMap.put("40", "普米");
        mNationMap.put("41", "塔吉克");
        mNationMap.put("42", "怒");
        mNationMap.put("43", "乌孜别克");
        mNationMap.put("44", "俄罗斯");
        mNationMap.put("45", "鄂温克");
        mNationMap.put("46", "德昂");
        mNationMap.put("47", "保安");
        mNationMap.put("48", "裕固");
        mNationMap.put("49", "京");
        mNationMap.put("50", "塔塔尔");
        mNationMap.put("51", "独龙");
        mNationMap.put("52", "鄂伦春");
        mNationMap.put("53", "赫哲");
        mNationMap.put("54", "门巴");
        mNationMap.put("55", "珞巴");
        mNationMap.put("56", "基诺");
    }
    /**
     * Looked up the same way for the one-character gender field; any other code leaves mGender
     * null.
     */
    public static Map<String, String> mGenderMap = new HashMap<String, String> ();
    static {
        mGenderMap.put("1", "男");
        mGenderMap.put("2", "女");
        mGenderMap.put("9", "其他");
    }
    
    /**
     * Returns a copy of the five bytes at offset, or null when buf is null or fewer than 10 bytes
     * are available.
     */
    public static byte[] getPacketHeader(byte[] buf, int offset, int size) {
        if (buf == null || size < PACKET_MIN_LENGTH) 
            return null;

        return Arrays.copyOfRange(buf, offset, offset + PACKET_HEADER_LENGTH);
    }

    /**
     * Whole-array overloads like this read buf.length first, so a null buf throws
     * NullPointerException instead of reaching the null check of the three-argument form.
     */
    public static byte[] getPacketHeader(byte[] buf) {
        return getPacketHeader(buf, 0, buf.length);
    }

    /**
     * Copies one frame sized from its length field, without checking header or checksum;
     * getRspCode validates the copy afterwards. It returns null when the length is absent or too
     * small, e.g. a data length of 2 gives 9 bytes, below the minimum of 10.
     */
    public static byte[] getPacket(byte[] buf, int offset, int size) {
        int packetLength = getPacketLength(buf, offset, size);
        if (packetLength < PACKET_MIN_LENGTH)
            return null;

        return Arrays.copyOfRange(buf, offset, offset + packetLength);
    }

    /**
     * Masking with 0xFF keeps high bytes such as 0x96 from sign-extending; 0x05, 0x08 gives 1288.
     * Returns 0 when buf is null or fewer than 7 bytes are available, which callers read as no
     * frame.
     */
    public static int getDataLength(byte[] buf, int offset, int size) {
        if (buf == null || size < DATA_LENGTH_LOW_OFFSET + 1)
            return 0;

        return ((buf[offset + DATA_LENGTH_HIGH_OFFSET] & 0xFF) << 8) +
            (buf[offset + DATA_LENGTH_LOW_OFFSET] & 0xFF);
    }

    public static int getDataLength(byte[] buf) {
        return getDataLength(buf, 0, buf.length);
    }

    /**
     * A zero data length stays 0 rather than becoming 7, so callers can test the result for
     * greater than zero.
     */
    public static int getPacketLength(byte[] buf, int offset, int size) {
        int packetLength = getDataLength(buf, offset, size);

        return packetLength > 0 ? packetLength + PACKET_HEADER_LENGTH + PACKET_LENTOKEN_LENGTH : 0;
    }

    /**
     * XORs 2 + dataLength − 1 bytes starting at the high length byte, stopping just before the
     * checksum; byte 5 seeds the value, so the loop starts at 1. For the search command that
     * covers bytes 5 to 8 and gives 0x22. Returns 0 when the data length is 0.
     */
    public static int getChecksum(byte[] buf, int offset, int size) {
        int index;
        int dataLength = getDataLength(buf, offset, size);
        int checksum = 0;

        if (dataLength > 0) {
            checksum = buf[offset + PACKET_HEADER_LENGTH] & 0xFF;
            // XOR from the length field up to the byte before the checksum
            for (index = 1; index < PACKET_LENTOKEN_LENGTH + dataLength 
                    - PACKET_CHECKSUM_LENGTH; index++) {
                checksum ^= (buf[index + offset + PACKET_HEADER_LENGTH] & 0xFF);
                checksum &= 0xFF;
            }
        }
        return (checksum & 0xFF);
    }

    public static int getChecksum(byte[] buf) {
        return getChecksum(buf, 0, buf.length);
    }

    /**
     * The length must be positive and fit in size before the last byte at offset + packetLength −
     * 1 is read and compared with the computed checksum.
     */
    public static boolean isChecksumValid(byte[] buf, int offset, int size) {
        int packetLength = getPacketLength(buf, offset, size);

        return (packetLength > 0 && packetLength <= size) &&
                getChecksum(buf, offset, size) == (buf[offset + packetLength - 1] & 0xFF);
    }

    public static boolean isChecksumValid(byte[] buf) {
        return isChecksumValid(buf, 0, buf.length);
    }

    /**
     * A null from getPacketHeader makes Arrays.equals return false, so too-short or null input
     * fails here.
     */
    public static boolean startWithHeader(byte[] buf, int offset, int size) {
        if (Arrays.equals(PACKET_HEADER, getPacketHeader(buf, offset, size)))
            return true;
        else
            return false;
    }

    public static boolean startWithHeader(byte[] buf) {
        return startWithHeader(buf, 0, buf.length);
    }

    /**
     * Checks run in order, so the header is matched before the length is trusted and the checksum
     * is only computed over a frame that fits in size.
     */
    public  static boolean isValidPacket(byte[] buf, int offset, int size) {
        if (buf == null || size < PACKET_MIN_LENGTH) 
            return false;

        if (!startWithHeader(buf, offset, size))
            return false;
        
        if (getPacketLength(buf, offset, size) > size)
            return false;

        if (!isChecksumValid(buf, offset, size))
            return false;

        return true;
    }

    public static boolean isValidPacket(byte[] buf) {
        return isValidPacket(buf, 0, buf.length);
    }

    /**
     * Copies the first frame at offset, so bytes after it in buf are ignored, then validates the
     * copy by itself. Known replies are compared whole; any other valid frame whose data length is
     * exactly 1288 counts as READ_OK without its status bytes being looked at.
     */
    public static int getRspCode(byte[] buf, int offset, int size) {
        byte[] rspPacket = getPacket(buf, offset, size);

        if (rspPacket == null || !isValidPacket(rspPacket)) 
            return RSP_CODE_UNKNOW;

        if (Arrays.equals(RSP_SEARCH_GET_IDCARD, rspPacket)) {
            return RSP_CODE_SEARCH_OK;
        } else if (Arrays.equals(RSP_SEARCH_NO_IDCARD, rspPacket)) {
            return RSP_CODE_SEARCH_NOCARD;
        } else if (Arrays.equals(RSP_SELECT_GET_IDCARD, rspPacket)) {
            return RSP_CODE_SELECT_OK; 
        } else if (Arrays.equals(RSP_SELECT_NO_IDCARD, rspPacket)) {
            return RSP_CODE_SELECT_NOCARD;
        } else if (Arrays.equals(RSP_READ_NO_IDCARD, rspPacket)) {
            return RSP_CODE_READ_NOCARD;
        } else if (PACKET_READ_OK_MAX_LENGTH == getDataLength(rspPacket)) {
            return RSP_CODE_READ_OK;
        }
        return RSP_CODE_UNKNOW;
    }

    public static int getRspCode(byte[] buf) {
        return getRspCode(buf, 0, buf.length);
    }

    public static String getRspCodeStr(int rspCode) {
        switch(rspCode) {
            case RSP_CODE_READ_NOCARD:
                return "READ_NOCARD";
            case RSP_CODE_READ_OK:
                return "READ_OK";
            case RSP_CODE_SEARCH_NOCARD:
                return "SEARCH_NOCARD";
            case RSP_CODE_SELECT_NOCARD:
                return "SELECT_NOCARD";
            case RSP_CODE_SELECT_OK:
                return "SELECT_OK";
            case RSP_CODE_SEARCH_OK:
                return "SEARCH_OK";
            default:
                return "UNKNOW";
        }
    }

    /**
     * Decoded card fields as strings, with the birth date and validity period also split into
     * year, month and day parts, plus the undecoded portrait bytes.
     */
    public static class IDCardInfo {
        public String mName;
        public String mGender;
        public String mNation;
        public String mBorn;
        public String mBornYear;
        public String mBornMonth;
        public String mBornDay;
        public String mAddress;
        public String mNumber;
        public String mAgency;
        public String mPeriod;
        public String mPeriodStartYear;
        public String mPeriodStartMonth;
        public String mPeriodStartDay;
        public String mPeriodEndYear;
        public String mPeriodEndMonth;
        public String mPeriodEndDay;
        public byte[] mRawPortrait;
        
        public IDCardInfo() {
            mName = null;
            mGender = null;
            mNation = null;
            mBorn = null;
            mBornYear = null;
            mBornMonth = null;
            mBornDay = null;
            mAddress = null;
            mNumber = null;
            mAgency = null;
            mPeriod = null;
            mPeriodStartYear = null;
            mPeriodStartMonth = null;
            mPeriodStartDay = null;
            mPeriodEndYear = null;
            mPeriodEndMonth = null;
            mPeriodEndDay = null;
            mRawPortrait = null;
        }

        /**
         * Returns null unless the frame is valid and classified READ_OK, which already pins its
         * data length to 1288 and its frame to 1295 bytes.
         */
        public static IDCardInfo parseFromPacket(byte[] buf, int offset, int size) {
            IDCardInfo info = null;
            int offsetMoved;
            int infoOffset;
            int strLength;
            int imgLength;
            byte[] name;
            byte[] gender;
            byte[] nation;
            byte[] born;
            byte[] address;
            byte[] number;
            byte[] agency;
            byte[] period;
            /* Packet at least as long as header and packet data length*/
            if (!isValidPacket(buf, offset, size))
                return null;

            /* RSP_CODE_READ_OK*/
            if (RSP_CODE_READ_OK != getRspCode(buf, offset, size))
                return null;
            /* Packet data length */
            if (PACKET_READ_OK_MAX_LENGTH < getDataLength(buf, offset, size))
                return null;

            info = new IDCardInfo();

            // Response data begins 10 bytes in with two big-endian lengths, info then image, so
            // the text fields start at offset + 14.
            offsetMoved = offset + RSPDATA_OFFSET;

            /* INFO DATA length*/
            strLength = ((buf[offsetMoved + 0] & 0xFF) << 8) +
                (buf[offsetMoved + 1] & 0xFF); 
            offsetMoved += 2;
            // These bounds keep fields and image inside the 1295-byte frame: 14 + 256 + 1024 =
            // 1294, leaving only the checksum byte after them.
            if (strLength > INFO_MAX_LENGTH)
                return null;

            /* RAW IMAGE length*/
            imgLength = ((buf[offsetMoved + 0] & 0xFF) << 8) +
                (buf[offsetMoved + 1] & 0xFF); 
            offsetMoved += 2;

            if (imgLength > RAW_IMAGE_MAX_LENGTH)
                return null;

            /* The raw image follows the info data */
            infoOffset = offsetMoved;

            /* NAME */
            try {
                // Each field is a fixed-width UTF-16LE run read at the running offsetMoved,
                // whatever strLength says. The strings are not trimmed, so any fill characters in
                // a field stay in the result.
                name = Arrays.copyOfRange(buf, offsetMoved, offsetMoved + NAME_BYTES); 
                info.mName = new String(name, "UTF-16LE");
                offsetMoved += NAME_BYTES;

                /* GENDER */
                gender = Arrays.copyOfRange(buf, offsetMoved, offsetMoved + GENDER_BYTES); 
                info.mGender = new String(gender, "UTF-16LE");
                // The decoded text is replaced by the map value, so an unknown code leaves null
                // rather than the raw code.
                info.mGender = mGenderMap.get(info.mGender);
                offsetMoved += GENDER_BYTES;

                /* NATION_NO */
                nation = Arrays.copyOfRange(buf, offsetMoved, offsetMoved + NATION_NO_BYTES); 
                info.mNation = new String(nation, "UTF-16LE");
                info.mNation = mNationMap.get(info.mNation);
                offsetMoved += NATION_NO_BYTES;

                /* BORN */
                born = Arrays.copyOfRange(buf, offsetMoved, offsetMoved + BORN_BYTES); 
                info.mBorn = new String(born, "UTF-16LE");
                // The 16-byte field decodes to 8 characters, split at characters 4 and 6 into a
                // four-digit year, a two-digit month and a two-digit day.
                info.mBornYear = info.mBorn.substring(0, 4);
                info.mBornMonth = info.mBorn.substring(4, 6);
                info.mBornDay = info.mBorn.substring(6, 8);
                offsetMoved += BORN_BYTES;

                /* ADDRESS */
                address = Arrays.copyOfRange(buf, offsetMoved, offsetMoved + ADDRESS_BYTES); 
                info.mAddress = new String(address, "UTF-16LE");
                offsetMoved += ADDRESS_BYTES;

                /* NUMBER */
                number = Arrays.copyOfRange(buf, offsetMoved, offsetMoved + NUMBER_BYTES); 
                info.mNumber = new String(number, "UTF-16LE");
                offsetMoved += NUMBER_BYTES;
                /* AGENCY */
                agency = Arrays.copyOfRange(buf, offsetMoved, offsetMoved + AGENCY_BYTES); 
                info.mAgency = new String(agency, "UTF-16LE");
                offsetMoved += AGENCY_BYTES;
                /* PERIOD */
                period = Arrays.copyOfRange(buf, offsetMoved, offsetMoved + PERIOD_BYTES); 
                info.mPeriod = new String(period, "UTF-16LE");
                // The 32-byte field decodes to 16 characters: the start date in characters 0–7 and
                // the end date in 8–15, each split like the birth date.
                info.mPeriodStartYear = info.mPeriod.substring(0, 4);
                info.mPeriodStartMonth = info.mPeriod.substring(4, 6);
                info.mPeriodStartDay = info.mPeriod.substring(6, 8);
                info.mPeriodEndYear = info.mPeriod.substring(8, 12);
                info.mPeriodEndMonth = info.mPeriod.substring(12, 14);
                info.mPeriodEndDay = info.mPeriod.substring(14, 16);
            } catch (UnsupportedEncodingException e) {
                // The checked exception has to be caught; UTF-16LE is one of the charsets every
                // Java platform must provide.
                return null;
            }

            /* Raw Image*/
            info.mRawPortrait = Arrays.copyOfRange(buf, infoOffset + strLength, infoOffset + strLength + imgLength);

            // mRawPortrait holds imgLength bytes starting at infoOffset + strLength, i.e. after
            // the info block as its declared length places it, not after the 220 decoded bytes.
            return info;
        }

        public static IDCardInfo parseFromPacket(byte[] buf) {
            return parseFromPacket(buf, 0, buf.length);
        }

        /**
         * Prints only the whole fields, not the split date parts or portrait; fields that were
         * never set print as null.
         */
        @Override
        public String toString() {
            return "IDCard Info: " + mName + ", " + mGender + ", " + mNation + ", " + mBorn
                + ", " + mNumber + ", " + mPeriod + ", " + mAddress + ", " + mAgency;
        }
    }
}
