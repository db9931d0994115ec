/*
 * RSA helpers that work on encoded key bytes: generate a key pair, export its X.509 public and
 * PKCS#8 private encodings, encrypt with the public bytes and decrypt with the private ones. Keys
 * are rebuilt from bytes on every call. Both ciphers use PKCS#1 v1.5 padding in ECB mode, so each
 * call handles a single block.
 */
package com.dalralix.tcwkit.sceure

import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

object TcwRsa {

    /**
     * 公钥加密
     *
     * @param publicKey 公钥（X.509编码）
     */
    @Throws(Exception::class)
    fun encryptByPublicKey(data: ByteArray, publicKey: ByteArray): ByteArray {
        // Bytes not in X.509 form make generatePublic throw.
        val x509KeySpec = X509EncodedKeySpec(publicKey)
        val kf = KeyFactory.getInstance("RSA")
        val keyPublic = kf.generatePublic(x509KeySpec)
        // 数据加密
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keyPublic)
        // Data may be at most the key size in bytes minus 11; for a 2048-bit key that is 256 - 11
        // = 245 bytes, and longer input throws.
        return cipher.doFinal(data)
    }

    /**
     * 私钥解密
     *
     * @param privateKey 私钥(PKCS#8编码)
     */
    @Throws(Exception::class)
    fun decryptByPrivateKey(encrypted: ByteArray, privateKey: ByteArray): ByteArray {
        // Expects PKCS#8 bytes, as returned by getPrivateKey.
        val pkcs8KeySpec = PKCS8EncodedKeySpec(privateKey)
        val kf = KeyFactory.getInstance("RSA")
        val keyPrivate = kf.generatePrivate(pkcs8KeySpec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, keyPrivate)
        return cipher.doFinal(encrypted)
    }

    /**
     * 获取密钥对 keyPair.getPublic().getEncoded():公钥 keyPair.getPrivate().getEncoded():私钥
     *
     * @return 密钥对
     */
    @Throws(NoSuchAlgorithmException::class)
    fun generateRSAKeyPair(keyLength: Int): KeyPair {
        val kpg = KeyPairGenerator.getInstance("RSA")
        // keyLength is the modulus size in bits, for example 2048.
        kpg.initialize(keyLength)
        return kpg.genKeyPair()
    }

    /**
     * 得到公钥
     *
     * @param keyPair 密钥对
     *
     * @return 公钥
     */
    fun getPublicKey(keyPair: KeyPair): ByteArray {
        // The cast needs a pair from an RSA generator such as generateRSAKeyPair; any other key
        // type throws ClassCastException.
        val publicKey = keyPair.public as RSAPublicKey
        return publicKey.encoded
    }

    /**
     * 得到私钥
     *
     * @param keyPair 密钥对
     *
     * @return 私钥
     */
    fun getPrivateKey(keyPair: KeyPair): ByteArray {
        val privateKey = keyPair.private as RSAPrivateKey
        return privateKey.encoded
    }
}
