/*
 * Holds one set of limit parameters as fixed-size fields and converts them between two forms: a
 * 49-byte flat record, read by the byte-array constructor and written by getCmd, and an Android
 * Parcel, written by writeToParcel and read by CREATOR. Both forms use the same field order, from
 * the 16-byte program id through the three 6-byte checked limits to the 2-byte limit_active, which
 * HexUtil converts to and from two bytes. Getters and setters hand over array references directly,
 * so changing a returned array changes this object.
 */
package com.dralero.smartpos.aidl.pboc;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralero.smartpos.util.HexUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * DRL参数
 */
public class DRLParam implements Parcelable{
    /**
     * Arrays are preallocated at their record sizes of 16 and 6 bytes because the constructor and
     * createFromParcel fill them in place rather than replacing them.
     */
    private byte[] appProgramId = new byte[16];
    /**
     * Stored as a separate byte; getCmd and writeToParcel still emit all 16 bytes of appProgramId
     * regardless of this value.
     */
    private byte appProgramIdLength;
    private byte  stausCheck;
    private byte zeroAmountCheck;
    private byte zeroAmountOption;

    private byte contactlessTransLimitCheck;//是否需要判断交易限额
    private byte [] contactlessTransLimit = new byte[6]; //交易限额

    private byte CVMRequireLimitCheck;//是否需要判断CVM 限额
    private byte [] CVMRequiredLimit = new byte[6]; // CVM 限额

    private byte contactlessFloorLimtiCheck;
    private byte [] readerContactlessFloorLimit = new byte[6];//脱机限额

    private byte [] terminaFloorLimit = new byte[6];//终端限额
    private short limit_active;//限额起作用时间
    public DRLParam(){

    }


    public DRLParam(byte[] input_byte){
        // The 49 bytes are 16 for the id, 1 each for the length byte and three check or option
        // bytes, then 1 + 6 three times for the checked limits, 6 for terminaFloorLimit and 2 for
        // limit_active: 16 + 4 + 21 + 6 + 2 = 49. Null or any other length returns early with all
        // fields left zero.
        if(input_byte == null || input_byte.length != 49){
            return;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(input_byte);
        // Reads must follow the exact field order that getCmd writes, or every later field shifts;
        // the length check above guarantees each read finds its bytes.
        bis.read(appProgramId,0,appProgramId.length);

        appProgramIdLength = (byte) bis.read();
        stausCheck = (byte) bis.read();
        zeroAmountCheck = (byte) bis.read();
        zeroAmountOption = (byte) bis.read();
        contactlessTransLimitCheck = (byte) bis.read();
        bis.read(contactlessTransLimit,0,contactlessTransLimit.length);
        CVMRequireLimitCheck =(byte) bis.read();
        bis.read(CVMRequiredLimit,0,CVMRequiredLimit.length);
        contactlessFloorLimtiCheck = (byte) bis.read();
        bis.read(readerContactlessFloorLimit,0,readerContactlessFloorLimit.length);
        bis.read(terminaFloorLimit,0,terminaFloorLimit.length);
        byte[] byteTemp = new byte[2];
        bis.read(byteTemp,0,byteTemp.length);
        limit_active = HexUtil.bytes2shortHigh(byteTemp);
        try {
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] getAppProgramId() {
        return appProgramId;
    }

    public void setAppProgramId(byte[] appProgramId) {
        this.appProgramId = appProgramId;
    }

    public byte getAppProgramIdLength() {
        return appProgramIdLength;
    }

    public void setAppProgramIdLength(byte appProgramIdLength) {
        this.appProgramIdLength = appProgramIdLength;
    }

    public byte getStausCheck() {
        return stausCheck;
    }

    public void setStausCheck(byte stausCheck) {
        this.stausCheck = stausCheck;
    }

    public byte getZeroAmountCheck() {
        return zeroAmountCheck;
    }

    public void setZeroAmountCheck(byte zeroAmountCheck) {
        this.zeroAmountCheck = zeroAmountCheck;
    }

    public byte getZeroAmountOption() {
        return zeroAmountOption;
    }

    public void setZeroAmountOption(byte zeroAmountOption) {
        this.zeroAmountOption = zeroAmountOption;
    }

    public byte getContactlessTransLimitCheck() {
        return contactlessTransLimitCheck;
    }

    public void setContactlessTransLimitCheck(byte contactlessTransLimitCheck) {
        this.contactlessTransLimitCheck = contactlessTransLimitCheck;
    }

    public byte[] getContactlessTransLimit() {
        return contactlessTransLimit;
    }

    public void setContactlessTransLimit(byte[] contactlessTransLimit) {
        this.contactlessTransLimit = contactlessTransLimit;
    }

    public byte getCVMRequireLimitCheck() {
        return CVMRequireLimitCheck;
    }

    public void setCVMRequireLimitCheck(byte CVMRequireLimitCheck) {
        this.CVMRequireLimitCheck = CVMRequireLimitCheck;
    }

    public byte[] getCVMRequiredLimit() {
        return CVMRequiredLimit;
    }

    public void setCVMRequiredLimit(byte[] CVMRequiredLimit) {
        this.CVMRequiredLimit = CVMRequiredLimit;
    }

    public byte getContactlessFloorLimtiCheck() {
        return contactlessFloorLimtiCheck;
    }

    public void setContactlessFloorLimtiCheck(byte contactlessFloorLimtiCheck) {
        this.contactlessFloorLimtiCheck = contactlessFloorLimtiCheck;
    }

    public byte[] getReaderContactlessFloorLimit() {
        return readerContactlessFloorLimit;
    }

    public void setReaderContactlessFloorLimit(byte[] readerContactlessFloorLimit) {
        this.readerContactlessFloorLimit = readerContactlessFloorLimit;
    }

    public byte[] getTerminaFloorLimit() {
        return terminaFloorLimit;
    }

    public void setTerminaFloorLimit(byte[] terminaFloorLimit) {
        this.terminaFloorLimit = terminaFloorLimit;
    }

    public short getLimit_active() {
        return limit_active;
    }

    public void setLimit_active(short limit_active) {
        this.limit_active = limit_active;
    }

    /**
     * Produces the same 49-byte layout that the byte-array constructor parses as long as the
     * arrays keep their original sizes; a longer array given to a setter makes the output longer
     * by the same amount.
     */
    public byte[] getCmd(){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        bos.write(appProgramId,0,appProgramId.length);
        bos.write(appProgramIdLength);
        bos.write(stausCheck);
        bos.write(zeroAmountCheck);
        bos.write(zeroAmountOption);
        bos.write(contactlessTransLimitCheck);
        bos.write(contactlessTransLimit,0,contactlessTransLimit.length);
        bos.write(CVMRequireLimitCheck);
        bos.write(CVMRequiredLimit,0,CVMRequiredLimit.length);
        bos.write(contactlessFloorLimtiCheck);
        bos.write(readerContactlessFloorLimit,0,readerContactlessFloorLimit.length);
        bos.write(terminaFloorLimit,0,terminaFloorLimit.length);
        // Only the first two bytes of the converted short are written, matching the 2-byte field
        // the constructor reads.
        byte[] result = HexUtil.shortToBytesHigh(limit_active);
        bos.write(result, 0, 2);
        result = bos.toByteArray();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeByteArray prefixes each array with its length, and the order here must match
     * createFromParcel field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(appProgramId);
        dest.writeByte(appProgramIdLength);
        dest.writeByte(stausCheck);
        dest.writeByte(zeroAmountCheck);
        dest.writeByte(zeroAmountOption);
        dest.writeByte(contactlessTransLimitCheck);
        dest.writeByteArray(contactlessTransLimit);
        dest.writeByte(CVMRequireLimitCheck);
        dest.writeByteArray(CVMRequiredLimit);
        dest.writeByte(contactlessFloorLimtiCheck);
        dest.writeByteArray(readerContactlessFloorLimit);
        dest.writeByteArray(terminaFloorLimit);
        // limit_active goes in as a length-prefixed 2-byte array, not as a parcel short, so the
        // reader must use readByteArray as well.
        dest.writeByteArray(HexUtil.shortToBytesHigh(limit_active));
    }

    public static final Creator<DRLParam> CREATOR = new Creator<DRLParam>() {
        @Override
        public DRLParam[] newArray(int i) {
            return new DRLParam[i];
        }

        @Override
        public DRLParam createFromParcel(Parcel parcel) {

            DRLParam drlParam = new DRLParam();
            // readByteArray into an existing array throws if the parcelled length differs from
            // that array's length, so arrays written by writeToParcel must still be 16, 6 and 2
            // bytes long for this to succeed.
            parcel.readByteArray(drlParam.appProgramId);
            drlParam.appProgramIdLength = parcel.readByte();
            drlParam.stausCheck = parcel.readByte();
            drlParam.zeroAmountCheck = parcel.readByte();
            drlParam.zeroAmountOption = parcel.readByte();
            drlParam.contactlessTransLimitCheck = parcel.readByte();
            parcel.readByteArray(drlParam.contactlessTransLimit);
            drlParam.CVMRequireLimitCheck = parcel.readByte();
            parcel.readByteArray(drlParam.CVMRequiredLimit);
            drlParam.contactlessFloorLimtiCheck = parcel.readByte();
            parcel.readByteArray(drlParam.readerContactlessFloorLimit);
            parcel.readByteArray(drlParam.terminaFloorLimit);
            // The 2-byte buffer matches the array written for limit_active and is turned back into
            // a short with HexUtil.bytes2shortHigh, the same helper the byte-array constructor
            // uses.
            byte[] tempBytes = new byte[2];
            parcel.readByteArray(tempBytes);
            drlParam.limit_active = HexUtil.bytes2shortHigh(tempBytes);
            return drlParam;
        }
    };
}
