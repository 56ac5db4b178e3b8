/*
 * Encrypts strings into uppercase hex and decrypts hex back into strings with
 * DES/CBC/PKCS5Padding. The key and IV come from the two static fields. Each call builds a fresh
 * Cipher and key, so nothing is shared between calls. Null or empty input returns null instead of
 * throwing.
 */
package app.settings;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import app.codec.HexCodec;

public class DesCipher {
	
    /**
     * DESKeySpec reads the first 8 bytes of the UTF-8 key and throws if there are fewer. For CBC
     * mode, the IV must be exactly 8 bytes.
     */
    public static String desKey = "YOUR_KEY";
    public static String desIv = "YOUR_IV_";


    /**
     * 解密
     */
    public static String decrypt(String desString) throws Exception{
        if(desString==null || desString.length()==0)return null;
        // The input must be hex text, as produced by encrypt.
        byte[] buffer = HexCodec.hexToBytes(desString);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(desKey.getBytes("UTF-8"));//获取Key
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(desIv.getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        buffer = cipher.doFinal(buffer);
        // The plaintext bytes are decoded with the platform default charset.
        return new String(buffer);
    }

    /**
     * 加密
     */
    public static String encrypt(String desString) throws Exception{
        if(desString==null || desString.length()==0)return null;
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(desKey.getBytes("UTF-8"));//获取Key
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(desIv.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        // Padding rounds the ciphertext up to whole 8-byte blocks. For example, a 5-byte input
        // becomes 8 bytes, which is 16 hex characters.
        return HexCodec.bytesToHex(cipher.doFinal(desString.getBytes("UTF-8"))).toUpperCase();
    }
}
