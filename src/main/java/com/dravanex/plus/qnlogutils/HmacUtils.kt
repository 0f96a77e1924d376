package com.dravanex.plus.qnlogutils

import android.util.Base64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacUtils {
    /**
     * 生成 HMAC 签名，并对结果进行 URL 安全的 Base64 编码。
     *
     * @param data 待签名的数据
     * @param key  签名密钥
     * @return 签名后的 Base64 编码字符串（URL 安全，无换行），失败时返回 null
     */
    fun hmac(data: String, key: String): String? {
        // Stays null if the algorithm is unavailable or the key is rejected, and the method then
        // returns null. An empty key makes SecretKeySpec throw IllegalArgumentException, which is
        // not caught.
        var hash: ByteArray? = null
        try {
            val algorithm: String = LogConfig.hmacAlgorithm
            val mac = Mac.getInstance(algorithm)
            val signingKey = SecretKeySpec(key.toByteArray(), mac.algorithm)
            mac.init(signingKey)
            hash = mac.doFinal(data.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }

        return hash?.let {
            // URL_SAFE uses '-' and '_' in place of '+' and '/'. NO_WRAP drops line breaks, and
            // '=' padding is kept.
            val base64 = Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_WRAP)
            LogUtil.d("QNLogStringUtils", "genHMAC:$base64")
            base64
        }

    }

    /**
     * 将字符串转换为 URL 安全的 Base64 编码。
     *
     * @param s 待编码的字符串
     * @return Base64 编码后的字符串（URL 安全，无换行）
     */
    fun base64Encode(s: String): String {
        return Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    }

}
