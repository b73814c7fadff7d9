/*
 * Converts SMS content between Java strings and bytes, choosing a charset from the message format
 * code. The public encode and decode methods switch on the format and delegate to private helpers
 * that take a charset name. For the long-message and WAPPUSH formats, decoding first turns the
 * bytes into an uppercase hex string, checks it for a known leading header and strips that header,
 * then decodes the remaining bytes. Failures never throw: encoding returns an empty array, and
 * decoding returns the bytes as hex. No state is kept apart from the constant HEXINDEX lookup
 * string.
 */
package com.altaza.base.protocol;

import java.io.UnsupportedEncodingException;

/**
 * 短消息字符处理工具
 */
public class ProtocolUtil {

    // 十六进制每一字节符合对应表
    private final static String HEXINDEX = "0123456789abcdef          ABCDEF";

    /**
     * GBK格式编码，编码失败时返回空数组
     *
     * @param content 短信内容
     * @return 转换后的字节数组
     */
    public static byte[] str2BytesGBK(String content, byte msgFmt) {
        // Every case, the default included, calls the GBK helper, so the result is GBK bytes
        // whatever msgFmt is; even a UCS2 format gets one byte per ASCII character here, not two.
        byte[] b = null;

        switch (msgFmt) {
            case ProtocolConstants.MESSAGEFORMAT_UCS2:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_GBK:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_MMS:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_WAPPUSH:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_LONGSMS:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_DES_SMS:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_DES_LONGSMS:
                b = str2Bytes(content, "GBK");
                break;
            default:
                b = str2Bytes(content, "GBK");
        }

        return b;
    }

    /**
     * 根据短信消息格式判断对消息内容进行处理<br>
     * UCS2及长短信格式使用UCS2编码，其余使用GBK编码<br>
     *
     * @param content 收到的消息内容
     * @return 转换后的消息内容
     */
    public static byte[] str2Bytes(String content, byte msgFmt) {
        byte[] b = null;
        // UCS2, LONGSMS and DES_LONGSMS (8, 32 and 42) use the JDK alias iso-10646-ucs-2, which is
        // big-endian UTF-16 with no byte-order mark, so "AB" becomes 00 41 00 42. Every other
        // value, including unknown ones, is encoded as GBK.
        switch (msgFmt) {
            case ProtocolConstants.MESSAGEFORMAT_UCS2:
                b = str2Bytes(content, "iso-10646-ucs-2");
                break;
            case ProtocolConstants.MESSAGEFORMAT_GBK:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_MMS:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_WAPPUSH:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_LONGSMS:
                b = str2Bytes(content, "iso-10646-ucs-2");
                break;
            case ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_DES_SMS:
                b = str2Bytes(content, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_DES_LONGSMS:
                b = str2Bytes(content, "iso-10646-ucs-2");
                break;
            default:
                b = str2Bytes(content, "GBK");
        }

        return b;
    }

    /**
     * 协议辅助接口
     *
     * @param content 短信内容
     * @param encode  编码格式
     * @return 编码后的字节数组
     */
    private static byte[] str2Bytes(String content, String encode) {
        try {
            // Content must not be null, because length() would throw and only
            // UnsupportedEncodingException is caught. Empty content returns a new zero-length
            // array at once.
            if (content.length() == 0) {
                return new byte[0];
            }

            //短信的编码方式需要根据MSGFORMAT进行判断
            return content.getBytes(encode);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name also yields an empty array, so a caller cannot tell a failed
            // encode from empty content.
            return new byte[0];
        }
    }

    /**
     * 根据短信消息格式判断对消息内容进行处理<br>
     * 消息内容转换使用GBK码进行转换<br>
     *
     * @param byteArr 收到的消息内容
     * @return 转换后的消息内容
     */
    public static String bytes2StrGBK(byte[] byteArr, byte msgFmt) {
        String string;
        // The value -128 decodes with the platform default charset; every other value, known or
        // not, ends up read as GBK.
        switch (msgFmt) {
            case -128:
                string = new String(byteArr);
                break;
            case ProtocolConstants.MESSAGEFORMAT_UCS2:
                string = bytes2Str(byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_GBK:
                string = bytes2Str(byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_MMS:
                string = bytes2Str(byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_WAPPUSH:
                // With "GBK" as the code, decodeWithoutHeader matches none of its header branches.
                // It decodes the whole array as GBK, so header bytes stay in the text.
                string = decodeWithoutHeader(bytesToHexString(byteArr), byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_LONGSMS:
                string = decodeWithoutHeader(bytesToHexString(byteArr), byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL:
                string = bytes2Str(byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_DES_SMS:
                string = bytes2Str(byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_DES_LONGSMS:
                string = decodeWithoutHeader(bytesToHexString(byteArr), byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_BINARY:
                string = bytes2Str(byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_ASCII:
                string = bytes2Str(byteArr, "GBK");
                break;
            default:
                string = bytes2Str(byteArr, "GBK");
        }

        // trim() strips leading and trailing characters at or below U+0020, NUL included, so
        // content that starts or ends with spaces or control characters comes back shorter.
        return string.trim();
    }

    /**
     * 根据短信消息格式判断对消息内容进行处理<br>
     * 消息内容按消息格式对应的编码进行转换<br>
     *
     * @param byteArr 收到的消息内容
     * @return 转换后的消息内容
     */
    public static String bytes2Str(byte[] byteArr, byte msgFmt) {
        String string;
        // WAPPUSH, LONGSMS and DES_LONGSMS go through header stripping, UCS2 decodes the whole
        // array as UCS-2, and -128 uses the platform default charset. All other values, including
        // ASCII (0) and BINARY, decode as GBK.
        switch (msgFmt) {
            case ProtocolConstants.MESSAGEFORMAT_UCS2:
                string = bytes2Str(byteArr, "iso-10646-ucs-2");
                break;
            case ProtocolConstants.MESSAGEFORMAT_GBK:
                string = bytes2Str(byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_MMS:
                string = bytes2Str(byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_WAPPUSH:
                // WAPPUSH content is decoded as UTF-8, and only when the hex form starts with the
                // fixed prefix checked in decodeWithoutHeader. Otherwise it falls back to GBK.
                string = decodeWithoutHeader(bytesToHexString(byteArr), byteArr, "UTF8");
                break;
            case ProtocolConstants.MESSAGEFORMAT_LONGSMS:
                string = decodeWithoutHeader(bytesToHexString(byteArr), byteArr, "iso-10646-ucs-2");
                break;
            case ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL:
                string = bytes2Str(byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_DES_SMS:
                string = bytes2Str(byteArr, "GBK");
                break;
            case ProtocolConstants.MESSAGEFORMAT_DES_LONGSMS:
                string = decodeWithoutHeader(bytesToHexString(byteArr), byteArr, "iso-10646-ucs-2");
                break;
            case ProtocolConstants.MESSAGEFORMAT_BINARY:
                string = bytes2Str(byteArr, "GBK");
                break;
            case -128:
                string = new String(byteArr);
                break;
            default:
                string = bytes2Str(byteArr, "GBK");
        }

        return string.trim();
    }

    /**
     * 协议辅助接口
     *
     * @param byteArr 收到的消息内容
     * @param encode  编码格式
     * @return 转换后的消息内容
     */
    private static String bytes2Str(byte[] byteArr, String encode) {

        // Any failure, such as an unknown charset name, returns the bytes as an uppercase hex
        // string instead of text.
        try {
            return new String(byteArr, encode);
        } catch (Exception e) {
            // 无法进行转换
            return bytesToHexString(byteArr);
        }
    }


    private static String bytesToHexString(byte[] src) {

        StringBuffer hex = new StringBuffer(src.length);

        for (byte aSrc : src) {

            // Masking with 0xFF turns a negative byte into 0 to 255, so -1 becomes FF rather than
            // a sign-extended ffffffff.
            int v = aSrc & 0xFF;

            String sTemp = Integer.toHexString(v);

            // toHexString drops leading zeros, so 0x0B gives "b". The appended 0 and the
            // upper-casing make it "0B", which keeps two digits per byte and matches the uppercase
            // prefixes checked in decodeWithoutHeader.
            if (sTemp.length() < 2) {
                hex.append(0);
            }
            hex.append(sTemp.toUpperCase());
        }
        return hex.toString();
    }


    /**
     * 去掉长短信或WAPPUSH的头部后按指定编码解析内容，失败时返回十六进制串
     *
     * @param string  消息内容的十六进制串
     * @param byteArr 收到的消息内容
     * @param code    编码格式
     * @return 转换后的消息内容
     */
    private static String decodeWithoutHeader(String string, byte[] byteArr, String code) {


        try {

            // 按头部类型跳过对应长度的头部
            if (string.startsWith("050003") && code.equals("iso-10646-ucs-2")) {
                // Skipping 12 hex digits drops 6 bytes: the three bytes of the matched prefix and
                // the three that follow. The rest is decoded as UCS-2.
                String content = string.substring(12);
                string = new String(hexToByte(content), code);
            } else if (string.startsWith("060804") && code.equals("iso-10646-ucs-2")) {
                // Here 14 hex digits, which is 7 bytes, are skipped.
                String content = string.substring(14);
                string = new String(hexToByte(content), code);
            } else if (string.startsWith("0605040B8423F0DC0601AE02056A0045C60C03") && code.equals("UTF8")) {
                // Unlike the two branches above, this removes the prefix and both six-digit
                // patterns wherever they occur in the hex string, not only at the start, and then
                // decodes what remains as UTF-8.
                String content = string.replaceAll("0605040B8423F0DC0601AE02056A0045C60C03", "")
                        .replaceAll("000103", "").replaceAll("000101", "");
                string = new String(hexToByte(content), code);

            } else if (!string.startsWith("050003") && !string.startsWith("060804") && code.equals("iso-10646-ucs-2")) {
                // When UCS-2 is requested and neither prefix is present, the whole original array
                // is decoded as UCS-2 and nothing is removed.
                string = new String(byteArr, code);

            } else {
                // Any other request, including GBK and UTF8 without the WAPPUSH prefix, reads the
                // whole original array as GBK.
                string = new String(byteArr, "GBK");
            }

        } catch (Exception e) {
            //异常处理
            string = bytesToHexString(byteArr);
        }
        return string;
    }

    /**
     * 将十六进制的字符串转为字节数组
     *
     * @param s 十六进制字符串
     * @return 转换后的字节数组
     */
    private static byte[] hexToByte(String s) {
        // Halving the length means an odd trailing hex digit is ignored. Each pair becomes one
        // byte, high digit first, so "3A" gives 3 << 4 plus 10, which is 0x3A.
        int l = s.length() / 2;
        byte[] data = new byte[l];
        int j = 0;
        for (int i = 0; i < l; i++) {
            char c = s.charAt(j++);
            int n, b;

            // '0'-'9' and 'a'-'f' sit at indexes 0 to 15, and after ten spaces 'A'-'F' sit at 26
            // to 31. Masking with 0xf maps both letter cases to 10 to 15.
            n = HEXINDEX.indexOf(c);
            b = (n & 0xf) << 4;

            c = s.charAt(j++);
            n = HEXINDEX.indexOf(c);
            b += (n & 0xf);
            data[i] = (byte) b;
        }
        return data;
    }

    /**
     * 是否为彩信协议（彩信或个性化格式）
     *
     * @param msgfmt 消息格式
     * @return 是否为彩信
     */
    public static boolean isMms(short msgfmt) {
        // Only formats 30 and 33 count, so MESSAGEFORMAT_INDIVIDUAL_SMS (34) returns false. The
        // parameter is a short, unlike the byte format arguments of the conversion methods.
        return msgfmt == ProtocolConstants.MESSAGEFORMAT_MMS
                || msgfmt == ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL;

    }
}
