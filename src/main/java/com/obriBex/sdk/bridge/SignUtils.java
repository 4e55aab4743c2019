/*
 * Signs a text by returning SdkUtils.md5 of it, which the tests show as 32 lowercase hex
 * characters.
 */
package com.obriBex.sdk.bridge;

public class SignUtils {

    /** 签名：文本的 MD5，密钥由调用方拼接在末尾 */
    public static String sign(String text) {
        return SdkUtils.md5(text);
    }
}
