/*
 * Turns an image URI into a file-name key. The MD5 digest of the URI's bytes is read as a signed
 * BigInteger, made non-negative and then written in base 36.
 */
package naming;

import com.nostra13.universalimageloader.utils.L;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Generates keys for file names using MD5 hash.
 */
public class Md5KeyGenerator implements KeyGenerator {

	private static final String ALGORITHM = "MD5";

	private static final int RADIX = 10 + 26; // 10 digits + 26 letters

	@Override
	public String generate(String imageUri) {
		byte[] md5 = md5(imageUri.getBytes());
		BigInteger bi = new BigInteger(md5).abs();
		// Base 36 output uses only digits and lowercase letters, and after abs() no minus sign
		// appears.
		return bi.toString(RADIX);
	}

	private byte[] md5(byte[] data) {
		byte[] hash = null;
		try {
			MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
			digest.update(data);
			hash = digest.digest();
		} catch (NoSuchAlgorithmException e) {
			L.e(e);
		}
		return hash;
	}
}
