/*
 * Static helpers for the byte layout of the wifilive messages. Ints are written and read most
 * significant byte first, in widths of 1, 2 or 4 bytes at an offset the caller chooses. The
 * writers swallow exceptions, so an index out of range ends the write at that byte with no error.
 * The readers return 0, or null for strings and slices, when the array is too short. Command
 * builds its packets with intToCPPByteArray1 and intToCPPByteArray4. The class also covers string
 * conversion with the platform default charset, a reader for length-prefixed slices and byte
 * reversal.
 */
package com.prilalio.cartools.wifilive;

import java.io.UnsupportedEncodingException;

public class ByteOperation {


    /**
     * Keeps only the low 8 bits, so 300 (0x12C) is stored as 0x2C.
     */
    public static  void intToCPPByteArray1(int m_int, byte[] arr, int offset) {
        byte val = (byte) ((m_int & 0x000000ff));
        try{
            arr[0 + offset] = val;
        }catch(Exception e){

        }
    }

    /**
     * Stores the low 16 bits big-endian, so 0x1234 becomes arr[offset]=0x12 and
     * arr[offset+1]=0x34; any higher bits are dropped.
     */
    public static  void intToCPPByteArray2(int m_int, byte[] arr, int offset) {
        byte val = (byte) ((m_int & 0x0000FF00) >> 8);
        try {
            arr[0 + offset] =  val;
            val = (byte) ((m_int & 0x000000FF));
            arr[1 + offset] = val;
        } catch (Exception e) {

        }
    }

    /**
     * Big-endian 4 bytes: 15 becomes 00 00 00 0F. The sign-extending shift on the top byte is
     * harmless because the cast keeps only 8 bits. If the array ends early, the bytes before that
     * point are still written.
     */
    public static  void intToCPPByteArray4(int m_int, byte[] arr, int offset) {
        byte val = (byte) ((m_int & 0xFF000000) >> 24);
        try {
            arr[0 + offset] =  val;
            val = (byte) ((m_int & 0x00FF0000) >> 16);
            arr[1 + offset] =  val;
            val = (byte) ((m_int & 0x0000FF00) >> 8);
            arr[2 + offset] =  val;
            val = (byte) ((m_int & 0x000000FF));
            arr[3 + offset] =  val;
        } catch (Exception e) {

        }
    }

    /**
     * Uses the platform default charset; a null argument throws NullPointerException.
     */
    public static  byte[] parserStringByteArray(String Sendstre) {
        byte[] strbyte = null;
        strbyte = Sendstre.getBytes();
        return strbyte;
    }


    /**
     * The & 0xFF gives 0 to 255 instead of a sign-extended value, so byte 0xFF reads as 255. A
     * short array returns 0, which looks the same as a real zero byte.
     */
    public static  int parser1ByteToInt(byte[] CmpByteArray, int index) {
        if (CmpByteArray.length < index + 1) {
            return 0;
        }
        int tmp = 0;
        try{
            tmp = CmpByteArray[0 + index] & 0xFF;
        }catch(Exception e){

        }
        return tmp;
    }

    /**
     * Reverse of intToCPPByteArray2: bytes 0x12 0x34 read as 0x1234, which is 4660.
     */
    public static  int parser2ByteToInt(byte[] CmpByteArray, int index) {
        if (CmpByteArray.length < index + 2) {
            return 0;
        }
        int tmp = 0;
        try{
            tmp = CmpByteArray[1 + index] & 0xFF;
            tmp += (CmpByteArray[0 + index] & 0xFF) << 8;
        }catch(Exception e){
            tmp = 0;
        }

        return tmp;
    }

    /**
     * Big-endian read. A first byte of 0x80 or above gives a negative int; FF FF FF FF reads as
     * -1.
     */
    public static  int parser4ByteToInt(byte[] CmpByteArray, int index) {
        if (CmpByteArray.length < index + 4) {
            return 0;
        }
        int tmp = 0;
        try{
            tmp = CmpByteArray[3 + index] & 0xFF;
            tmp += (CmpByteArray[2 + index] & 0xFF) << 8;
            tmp += (CmpByteArray[1 + index] & 0xFF) << 16;
            tmp += (CmpByteArray[0 + index] & 0xFF) << 24;
        }catch(Exception e){
            tmp = 0;
        }
        return tmp;
    }

    /**
     * Reads the same 16-bit big-endian value as a char, so 00 41 gives 'A'.
     */
    public static  char parser2ByteTochar(byte[] CmpByteArray, int index) {
        if (CmpByteArray.length < index + 2) {
            return 0;
        }
        int tmp = 0;
        try {
            tmp = CmpByteArray[1 + index] & 0xFF;
            tmp += (CmpByteArray[0 + index] & 0xFF) << 8;
        }catch (Exception e){
            tmp = 0;
        }
        return (char)tmp;
    }

    public static  char parser1ByteTochar(byte[] CmpByteArray, int index) {
        if (CmpByteArray.length < index + 1) {
            return 0;
        }
        int tmp = 0;
        try {
            tmp = CmpByteArray[0 + index] & 0xFF;
        }catch (Exception e){
        }
        return (char)tmp;
    }

    /**
     * Returns null when the array is null, when index is past its end, or when fewer than len
     * bytes follow index. A len below 1 gives "" only after the index check passes. The bytes are
     * decoded with the platform default charset.
     */
    public static  String parserByteTostring(byte[] CmpByteArray, int index, int len) throws UnsupportedEncodingException {
        if (CmpByteArray == null || CmpByteArray.length < index + 1) {
            return null;
        }
        if (len < 1) {
            return "";
        }
        if (CmpByteArray.length < index + len) {
            return null;
        }
        byte[] bs = new byte[len];
        System.arraycopy(CmpByteArray, index, bs, 0, len);
        return new String(bs);
    }

    /**
     * Has no bounds checks: System.arraycopy throws when index+len runs past the source, and a
     * negative len fails when the array is allocated.
     */
    public static  byte[] getSubBytes(byte[] CmpByteArray, int index, int len) {
        byte[] bs = new byte[len];
        System.arraycopy(CmpByteArray, index, bs, 0, len);
        return bs;
    }

    /**
     * Reads a 2-byte length that counts itself and returns the body after it, so a header of 00 05
     * yields the next 3 bytes. A length of 2 or less gives an empty array.
     */
    public static  byte[] parserByteTobyte(byte[] CmpByteArray, int index) {
        if (CmpByteArray == null || CmpByteArray.length < index + 2) {
            return null;
        }
        int bodylen = ByteOperation.parser2ByteToInt(CmpByteArray, index);
        if (bodylen <= 2) {
            return new byte[0];
        }
        bodylen = bodylen - 2;
        byte[] tmp = new byte[bodylen];
        System.arraycopy(CmpByteArray, 2 + index, tmp, 0, bodylen);
        return tmp;
    }

    /**
     * Unlike System.arraycopy, this copies in reverse order: source bytes 1 2 3 land as 3 2 1
     * starting at nDestPos. Null arrays or a range that does not fit leave aDest unchanged.
     */
    public static  void arraycopy(byte[] aSrc, int nSrcPos, byte[] aDest, int nDestPos, int len) {
        if (aSrc == null || aDest == null) {
            return;
        }
        if (aSrc.length - nSrcPos < len || aDest.length - nDestPos < len) {
            return;
        }
        int j = nDestPos;
        for (int i = nSrcPos + len - 1; i >= nSrcPos; i--) {
            aDest[j++] = aSrc[i];
        }
    }

    /**
     * Reverses the array in place by swapping the two ends and moving toward the middle; with an
     * odd length the centre byte stays where it is.
     */
    public static  void swpt(byte[] aDest) {
        if (aDest == null) {
            return;
        }
        int m = aDest.length;
        if (m <= 0) {
            return;
        }
        for (int i = 0; i < m / 2; i++) {
            byte b = aDest[i];
            aDest[i] = aDest[m - i - 1];
            aDest[m - i - 1] = b;
        }
    }

    /**
     * Only the low 8 bits of the char survive.
     */
    public static  byte[] parserChar11ByteArray(char cont) {
        byte[] item = new byte[1];
        byte val = (byte) ((cont & 0x000000ff));
        try{
            item[0] = val;
        }catch (Exception e){

        }
        return item;
    }

    /**
     * Big-endian: 'A' (0x0041) becomes 00 41.
     */
    public static  byte[] parserChar22ByteArray(char cont) {
        byte[] item = new byte[2];
        byte val = (byte) ((cont & 0x0000FF00) >> 8);
        try {
            item[0] = val;
            val = (byte) ((cont & 0x000000FF));
            item[1] = val;
        } catch (Exception e) {

        }
        return item;
    }
}
